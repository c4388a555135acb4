/*
 * Plays a lite game through the Game helper, from the first guesses to a recorded win. The test
 * starts new games until some cell is mined in exactly one state, checks that every cell of both
 * 5x5 boards starts hidden, and cycles the guess marks on board 0. It then takes a classic reading
 * at that cell, which removes the second state. Next it loads example 4 into the logic, takes an
 * interaction-free reading of a mine, and marks the solution. It expects the win dialog, a reset
 * board and a best time of zero.
 */
package evrotor.qms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import evrotor.qms.lite.QuantumMineSweeperGameLite;
import evrotor.qms.lite.R;
import evrotor.qms.view.CellContent;
import evrotor.qms.view.SuperpositionBoardCell;
import evrotor.qms.view.SuperpositionBoardsManager;

import static evrotor.qms.Game.dialog;
import static evrotor.qms.Game.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuperpositionBoardsTest {

	@Test
	public void playerMarksGuessesOnTheBoardsAndWinsOnTheRealLayout() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		// A negative result means no cell has exactly one mined state yet, so new games are
		// started until one does.
		while (game.positionWithMinedStates(1) < 0)
			game.menu(Game.NEW_GAME);
		SuperpositionBoardsManager boards = game.boards();
		for (int k = 0; k < 2; k++)
			for (int pos = 0; pos < 25; pos++)
				assertEquals(CellContent.Hidden, boards.getBoard(k).getCell(pos / 5, pos % 5).getContent());

		SuperpositionBoardCell cell = boards.getBoard(0).getCell(0, 0);
		tap(cell);
		assertTrue(boards.isBoardActive(0));
		assertEquals(CellContent.Hidden, cell.getContent());
		// The first tap only made board 0 active; further taps cycle Hidden to Flag to NoMine and
		// back to Hidden.
		CellContent[] cycle = { CellContent.Flag, CellContent.NoMine, CellContent.Hidden };
		for (CellContent next : cycle) {
			tap(cell);
			assertEquals(next, cell.getContent());
		}
		tap(boards.getBoard(1).getCell(0, 0));
		assertEquals(1, boards.getActiveBoard());
		// The long click reports it was handled and leaves no board active.
		assertTrue(boards.getBoard(1).getCell(0, 0).performLongClick());
		assertEquals(-1, boards.getActiveBoard());

		// A classic reading where one state has a mine is safe on the first click, and removes
		// that state: the second board hides.
		int split = game.positionWithMinedStates(1);
		game.measure(R.id.btnClassic, split / 5, split % 5);
		assertEquals(CellContent.NoMine, boards.getBoard(0).getCell(split / 5, split % 5).getContent());
		assertEquals(View.GONE, boards.getBoard(1).getVisibility());

		int mine = game.algo().getState(0, 0);
		// Example 4 is loaded before the interaction-free reading at state 0's first mine, which
		// the board then shows as a mine.
		game.algo().InitExample(4);
		game.measure(R.id.btnIF, mine / 5, mine % 5);
		cell = boards.getBoard(0).getCell(mine / 5, mine % 5);
		assertEquals(CellContent.Mine, cell.getContent());
		tap(boards.getBoard(0).getCell(0, 0));
		// A measured mine stays Mine when tapped on the active board, unlike a guessed cell.
		tap(cell);
		assertEquals(CellContent.Mine, cell.getContent());

		game.markSolution();
		AlertDialog win = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(win.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.game_win_dialog_message), shadowOf(win).getMessage());
		tap(win.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(CellContent.Hidden, game.boards().getBoard(0).getCell(mine / 5, mine % 5).getContent());

		game.menu(Game.SCORES);
		// The win counts this time, so a best time of zero is stored.
		assertEquals("00:00:00", game.text(dialog(), R.id.txtBestScore0));
	}
}
