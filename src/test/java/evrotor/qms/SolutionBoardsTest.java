/*
 * Drives the lite game activity through the Game helper to test the solution view. The test opens
 * the solution from the menu and checks that its area shows, the item reads "Hide solution", no
 * board is active, and each of the two solution boards shows weight 0.500 and matches that state's
 * mines. It then hides the solution, marks it, confirms the win, and expects an empty best score,
 * so a win after viewing the solution is not recorded. Finally, a new game started while the
 * solution is shown hides it again.
 */
package evrotor.qms;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import evrotor.qms.lite.QuantumMineSweeperGameLite;
import evrotor.qms.lite.R;
import evrotor.qms.view.CellContent;
import evrotor.qms.view.SolutionBoard;

import static evrotor.qms.Game.dialog;
import static evrotor.qms.Game.tap;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SolutionBoardsTest {

	@Test
	public void showSolutionShowsTheMineLayoutAndAWinAfterItIsNotRecorded() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		View area = game.activity.findViewById(R.id.llSuperpositionSolution);
		assertEquals(View.INVISIBLE, area.getVisibility());
		tap(game.boards().getBoard(0).getCell(0, 0));

		MenuItem item = game.menu(Game.CONTROL_SOLUTION);
		assertEquals(View.VISIBLE, area.getVisibility());
		assertEquals("Hide solution", item.getTitle().toString());
		// Showing the solution leaves no board active (-1), even though the earlier tap on board 0
		// activated it.
		assertEquals(-1, game.boards().getActiveBoard());
		ViewGroup shown = (ViewGroup) ((ViewGroup) game.activity.findViewById(R.id.llSuperpositionSolutionScrollContainer)).getChildAt(0);
		assertEquals(2, shown.getChildCount());
		for (int k = 0; k < 2; k++) {
			SolutionBoard board = (SolutionBoard) shown.getChildAt(k);
			assertEquals("Weight 0.500", ((TextView) board.getChildAt(0)).getText().toString());
			// Cells run row-major on the 5x5 board, so pos 7 is row 1, column 2.
			for (int pos = 0; pos < 25; pos++)
				assertEquals(game.isMine(k, pos) ? CellContent.Mine : CellContent.NoMine, board.getCell(pos / 5, pos % 5).getContent());
		}

		game.menu(Game.CONTROL_SOLUTION);
		assertEquals(View.INVISIBLE, area.getVisibility());
		assertEquals("Show solution", item.getTitle().toString());

		game.markSolution();
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		game.menu(Game.SCORES);
		assertEquals("", game.text(dialog(), R.id.txtBestScore0));
		dialog().dismiss();

		game.menu(Game.CONTROL_SOLUTION);
		game.menu(Game.NEW_GAME);
		assertEquals(View.INVISIBLE, area.getVisibility());
		assertEquals("Show solution", item.getTitle().toString());
	}
}
