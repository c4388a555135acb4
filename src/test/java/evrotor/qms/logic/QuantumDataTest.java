package evrotor.qms.logic;

import static org.junit.Assert.*;

import org.junit.Test;

public class QuantumDataTest {
	static final double E = 1e-9;

	// Example 4 on a 4x4 board: states {1,8} {7,13} {5,8}.
	static QuantumData ex4() {
		QuantumData q = new QuantumData(4, 4, 2, 3);
		q.InitExample(4);
		return q;
	}

	static QuantumData ex(int n) {
		QuantumData q = new QuantumData(3, 3, 2, 2);
		q.InitExample(n);
		return q;
	}

	// Weight of the states with a mine at pos, read from the layout.
	static double p(QuantumData q, int n, int m, int pos) {
		double s = 0;
		for (int k = 0; k < n; k++)
			for (int j = 0; j < m; j++)
				if (q.getState(k, j) == pos) {
					s += Math.pow(q.getAlpha(k) * q.getAmplitude(), 2);
					break;
				}
		return s;
	}

	@Test
	public void errorsGiveMinusOneAndSpendNoTimeStep() {
		int[][] off = {{-1, 0}, {5, 0}, {0, 3}, {0, -1}};
		for (int i = 0; i < 40; i++) {
			QuantumData q = new QuantumData(5, 3, 2, 2);
			for (int[] c : off) {
				assertEquals(-1, q.ClassicalMeasurement(c[0], c[1]), 0);
				assertEquals(-1, q.IFMeasurement(c[0], c[1]), 0);
				assertEquals(-1, q.LinearEntropy(c[0], c[1]), 0);
			}
			// Mined in state 0 only (p = 0.5): still the first click, so never -2.
			int a = q.getState(0, 1), x = a % 5, y = a / 5;
			assertTrue(q.ClassicalMeasurement(x, y) >= 0);
			double a0 = q.getAlpha(0), a1 = q.getAlpha(1), amp = q.getAmplitude();
			assertEquals(-1, q.ClassicalMeasurement(x, y), 0);
			assertEquals(-1, q.IFMeasurement(x, y), 0);
			assertEquals(-1, q.LinearEntropy(x, y), 0);
			assertEquals(1, q.getStatus(y, x));
			assertEquals(a0, q.getAlpha(0), 0);
			assertEquals(a1, q.getAlpha(1), 0);
			assertEquals(amp, q.getAmplitude(), 0);
		}
	}

	@Test
	public void classicalMeasurementReadsNeighbourWeights() {
		QuantumData q = new QuantumData(5, 3, 2, 3);
		int c = q.getState(0, 0);
		assertEquals(-2, q.ClassicalMeasurement(c % 5, c / 5), 0);

		// Neighbours 1, 5 (1/3 each) and 8 (2/3); a wrap past the left edge would add 7.
		assertEquals(4 / 3.0, ex4().ClassicalMeasurement(0, 1), E);

		// No mine around (3,3): its neighbours open, their non-zero readings stop the spread.
		q = ex4();
		assertEquals(0, q.ClassicalMeasurement(3, 3), 0);
		for (int pos = 0; pos < 16; pos++)
			assertEquals(pos == 10 || pos == 11 || pos >= 14 ? 1 : 0, q.getStatus(pos / 4, pos % 4));
	}

	@Test
	public void measuringAMineOfSomeStatesRemovesThemAndRenormalises() {
		QuantumData q = ex4();
		// Square 1 is mined in state 0 only; the reading (square 5) is weighed over the survivors.
		assertEquals(0.5, q.ClassicalMeasurement(1, 0), E);
		assertEquals(0, q.getAlpha(0), 0);
		assertEquals(2, q.getDisplayedSuperpositionCount());
		double s = 0;
		for (int k = 0; k < 3; k++)
			s += Math.pow(q.getAlpha(k) * q.getAmplitude(), 2);
		assertEquals(1, s, E);
	}

	@Test
	public void linearEntropyIsFourPOneMinusPWithoutCollapse() {
		QuantumData q = ex4();
		for (int pos = 0; pos < 16; pos++) {
			double pm = p(q, 3, 2, pos), e = q.LinearEntropy(pos % 4, pos / 4);
			assertEquals(4 * pm * (1 - pm), e, E);
			assertTrue(e >= 0 && e <= 1);
			assertEquals(2, q.getStatus(pos / 4, pos % 4));
		}
		for (int k = 0; k < 3; k++)
			assertEquals(1, q.getAlpha(k), 0);
		assertEquals(3, q.getDisplayedSuperpositionCount());

		q = ex(3); // {2,8} {2,6}
		assertEquals(0, q.LinearEntropy(2, 0), E);
		assertEquals(1, q.LinearEntropy(2, 2), E);
	}

	@Test
	public void examplesSteerInteractionFreeMeasurement() {
		QuantumData q = ex(1); // {3,5} {5,8}: collapses onto {5,8}, square 5 is beside (2,2)
		assertEquals(1, q.IFMeasurement(2, 2), E);
		assertEquals(3, q.getStatus(2, 2));
		assertEquals(0, q.getAlpha(0), 0);
		assertEquals(1, q.getDisplayedSuperpositionCount());

		q = ex(3); // {2,8} {2,6}
		assertEquals(-3, q.IFMeasurement(2, 2), 0);
		assertEquals(-0.5, q.getAlpha(0), 0);
		assertEquals(1, q.getAlpha(1), 0);
		assertEquals(0, q.getStatus(2, 2));
		q.IFMeasurement(2, 2);
		assertEquals(-3, q.IFMeasurement(2, 2), 0); // 0.125 falls below 0.2
		assertEquals(0, q.getAlpha(0), 0);
		assertEquals(1, q.getDisplayedSuperpositionCount());
		assertEquals(1, q.getStatus(2, 2));

		q = ex(2); // {2,8} {7,8}
		assertEquals(0, q.IFMeasurement(2, 2), 0);
		assertEquals(2, q.getDisplayedSuperpositionCount());

		q = new QuantumData(3, 3, 2, 3);
		int[] before = new int[6];
		for (int i = 0; i < 6; i++)
			before[i] = q.getState(i / 2, i % 2);
		q.InitExample(1);
		for (int i = 0; i < 6; i++)
			assertEquals(before[i], q.getState(i / 2, i % 2));
	}

	@Test
	public void checkSolutionNeedsEachSurvivingStateOnce() {
		QuantumData q = ex4();
		assertTrue(q.CheckSolution(new int[][] {{8, 5}, {13, 7}, {8, 1}}));
		assertFalse(q.CheckSolution(new int[][] {{1, 8}, {7, 13}}));
		assertFalse(q.CheckSolution(new int[][] {{1, 8}, {7, 13}, {5, 9}}));
		assertFalse(q.CheckSolution(new int[][] {{1, 8}, {8, 1}, {7, 13}}));
		q.ClassicalMeasurement(1, 0); // removes {1,8}
		assertTrue(q.CheckSolution(new int[][] {{13, 7}, {5, 8}}));
		assertFalse(q.CheckSolution(new int[][] {{1, 8}, {7, 13}}));
	}

	@Test(timeout = 10000)
	public void asksForMoreStatesThanTheBoardHoldsGetAsManyAsThereAre() {
		// One mine: every state is the shared first mine.
		assertEquals(1, new QuantumData(3, 3, 1, 2).getDisplayedSuperpositionCount());
		// 2x2 with 3 mines: the shared first mine, then 3*2 orderings of the rest.
		assertEquals(6, new QuantumData(2, 2, 3, 10).getDisplayedSuperpositionCount());

		// 25 equal states would each scale to 0.2 and all be dropped; 24 remain, summing to one.
		QuantumData q = new QuantumData(9, 9, 10, 25);
		assertEquals(24, q.getDisplayedSuperpositionCount());
		assertEquals(1, 24 * Math.pow(q.getAlpha(23) * q.getAmplitude(), 2), E);
	}
}
