/*
 * Checks that BestScoresDialog keeps at most ten times per level, fastest first and each once, and
 * that a new dialog reads them back.
 */
package evrotor.qms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evrotor.qms.lite.QuantumMineSweeperGameLite;
import evrotor.qms.lite.R;
import evrotor.qms.view.BestScoresDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BestScoresDialogTest {

	private static final int[] SCORE_VIEWS = { R.id.txtBestScore0, R.id.txtBestScore1, R.id.txtBestScore2,
			R.id.txtBestScore3, R.id.txtBestScore4, R.id.txtBestScore5, R.id.txtBestScore6, R.id.txtBestScore7,
			R.id.txtBestScore8, R.id.txtBestScore9 };

	@Test
	public void keepsTheTenFastestOnceEachAndReadsThemBackFromTheFile() {
		Game game = new Game(QuantumMineSweeperGameLite.class);
		BestScoresDialog scores = new BestScoresDialog(game.activity);
		// Twelve times from 120 down to 10, plus repeats of 50 and 110, should leave exactly 10 to
		// 100 for level 2; the level 3 score must not appear.
		for (int seconds = 120; seconds >= 10; seconds -= 10)
			scores.addScore(2, seconds);
		scores.addScore(2, 50);
		scores.addScore(2, 110);
		scores.addScore(3, 1);

		BestScoresDialog read = new BestScoresDialog(game.activity);
		read.selectLevel(2);
		read.show();
		// Entry i expects (i+1)*10 seconds. For i = 5 the minutes are 6/6 = 1 and the seconds
		// 6%6*10 = 0, giving "00:01:00".
		for (int i = 0; i < 10; i++)
			assertEquals(String.format("00:%02d:%02d", (i + 1) / 6, (i + 1) % 6 * 10), game.text(read, SCORE_VIEWS[i]));
	}
}
