/*
 * Drives the game screen end to end under Robolectric through the Game helper: launch and startup
 * dialog, new game, sensor selection, each measurement kind and its budget, losing, best scores,
 * menus, the store page and level selection in the lite and full builds. Each test starts its own
 * activity. Some tests rely on state that outlives an activity, namely the stored scores and the
 * shared preferences. Budget labels are compared with the level's resource values through count,
 * so the expectations follow the resources rather than fixed numbers.
 */
package evrotor.qms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.Spinner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import evrotor.qms.lite.QuantumMineSweeperGameLite;
import evrotor.qms.lite.R;
import evrotor.qms.logic.DifficultyLevel;
import evrotor.qms.view.BestScoresDialog;
import evrotor.qms.view.CellContent;
import evrotor.qms.view.GameUtils;
import evrotor.qms.view.MainBoard;
import evrotor.qms.view.MainBoardCell;

import static evrotor.qms.Game.dialog;
import static evrotor.qms.Game.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Formats a budget resource with the same count format the labels use.
	 */
	private String count(int budgetId) {
		return String.format(app.getString(R.string.board_ui_count_format), GameUtils.getInt(app, budgetId));
	}

	/**
	 * Returns the drawable resource an image button currently shows, read through Robolectric's
	 * shadow; it tells pressed sensor buttons from unpressed ones.
	 */
	private static int image(Game game, int buttonId) {
		return shadowOf(((ImageButton) game.activity.findViewById(buttonId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherShowsStartupDialogAndNewGameBuildsBeginnerBoard() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<String> entries = new ArrayList<>();
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0))
			entries.add(entry.activityInfo.name);
		// The lite class must be registered as a launcher entry in the manifest.
		assertTrue(entries.contains(QuantumMineSweeperGameLite.class.getName()));

		Game game = new Game(QuantumMineSweeperGameLite.class);
		Dialog startup = dialog();
		assertTrue(startup.isShowing());
		game.newGameFromStartup();
		assertFalse(startup.isShowing());

		assertEquals(5, GameUtils.getInt(app, R.string.beginner_level_settings_rows));
		assertEquals(5, GameUtils.getInt(app, R.string.beginner_level_settings_cols));
		MainBoard board = game.mainBoard();
		// The expected child count is 2*rows-1, which is 9 for the five-row beginner board.
		assertEquals(2 * 5 - 1, board.getChildCount());
		assertNotNull(board.getCell(4, 4));
		assertEquals(count(R.string.beginner_level_settings_maxClassical), game.text(R.id.lblClassicCount));
		assertEquals(count(R.string.beginner_level_settings_maxEntropy), game.text(R.id.lblEntropyCount));
		assertEquals(count(R.string.beginner_level_settings_maxIFM), game.text(R.id.lblIFCount));
		// The mine label shows the raw resource string, not the count format.
		assertEquals(app.getString(R.string.beginner_level_settings_mineNum), game.text(R.id.lblMineCount));
	}

	@Test
	public void menuNewGameStartsAFreshGameWithClassicSelected() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		// positionWithMinedStates(0) finds a cell that no state mines, so an interaction-free
		// measurement there cannot lose. On the 5-wide board, position p is row p/5 and column
		// p%5; for example, 13 is row 2, column 3.
		int safe = game.positionWithMinedStates(0);
		game.measure(R.id.btnIF, safe / 5, safe % 5);
		MainBoard oldBoard = game.mainBoard();
		// The clock moves 30 seconds so that the chronometer check below shows the new game set
		// its base to the current time.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(30));

		game.menu(Game.NEW_GAME);
		assertNotSame(oldBoard, game.mainBoard());
		assertEquals("", game.cell(safe / 5, safe % 5).getText().toString());
		assertEquals(count(R.string.beginner_level_settings_maxIFM), game.text(R.id.lblIFCount));
		// Superposition board 1 is expected to be rebuilt with its cells hidden.
		assertEquals(CellContent.Hidden, game.boards().getBoard(1).getCell(4, 4).getContent());
		assertEquals("You may start playing...", ShadowToast.getTextOfLatestToast());
		assertTrue(SystemClock.elapsedRealtime() - ((Chronometer) game.activity.findViewById(R.id.chron)).getBase() < 1000);
		assertEquals(R.drawable.measure_classic_pressed, image(game, R.id.btnClassic));
		assertEquals(R.drawable.measure_quant_unpressed, image(game, R.id.btnIF));
	}

	@Test
	public void selectingASensorPressesItsButtonAndTellsOnce() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		tap(game.activity.findViewById(R.id.btnEntropy));
		assertEquals("Selected 'Entropy' measurement.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.measure_classic_unpressed, image(game, R.id.btnClassic));
		assertEquals(R.drawable.measure_entropy_pressed, image(game, R.id.btnEntropy));

		// Classic and Entropy have each been selected once already, so selecting them again must
		// add no toast; the first IF selection below still shows one.
		int toasts = ShadowToast.shownToastCount();
		tap(game.activity.findViewById(R.id.btnClassic));
		tap(game.activity.findViewById(R.id.btnEntropy));
		assertEquals(toasts, ShadowToast.shownToastCount());

		tap(game.activity.findViewById(R.id.btnIF));
		assertEquals("Selected 'InteractionFree' measurement.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.measure_entropy_unpressed, image(game, R.id.btnEntropy));
		assertEquals(R.drawable.measure_quant_pressed, image(game, R.id.btnIF));
	}

	@Test
	public void eachSensorMeasuresACellAndSpendsOneUse() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		// A new game is started again and again until it has a cell mined in exactly one state and
		// a cell with no mine on it or around it in any state.
		while (game.positionWithMinedStates(1) < 0 || game.clearArea() < 0)
			game.menu(Game.NEW_GAME);
		int clear = game.clearArea(), split = game.positionWithMinedStates(1);
		// This is the first mine of state 0.
		int mine = game.algo().getState(0, 0);

		game.measure(R.id.btnEntropy, split / 5, split % 5);
		MainBoardCell cell = game.cell(split / 5, split % 5);
		// A cell mined in exactly one state is expected to read "1.00", in red.
		assertEquals("1.00", cell.getText().toString());
		assertEquals(Color.RED, cell.getCurrentTextColor());

		game.measure(R.id.btnIF, clear / 5, clear % 5);
		assertEquals("?", game.cell(clear / 5, clear % 5).getText().toString());

		// After InitExample(4), an IF measurement on state 0's mine is expected to show Mine on
		// the main board and on board 1, and the game goes on.
		game.algo().InitExample(4);
		game.measure(R.id.btnIF, mine / 5, mine % 5);
		assertEquals(CellContent.Mine, game.cell(mine / 5, mine % 5).getContent());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("InteractionFree: Mine!!! Continue... ("));
		assertEquals(CellContent.Mine, game.boards().getBoard(1).getCell(mine / 5, mine % 5).getContent());
		assertFalse(game.activity.isFinishing());

		// No state has a mine around this cell: it reads 0 and opens its neighbours.
		game.measure(R.id.btnClassic, clear / 5, clear % 5);
		// The bounds are clamped to 0..4, so a corner cell checks 4 cells, an edge cell 6 and an
		// inner cell 9.
		for (int r = Math.max(clear / 5 - 1, 0); r <= Math.min(clear / 5 + 1, 4); r++)
			for (int c = Math.max(clear % 5 - 1, 0); c <= Math.min(clear % 5 + 1, 4); c++) {
				assertEquals(CellContent.NoMine, game.cell(r, c).getContent());
				assertFalse(game.cell(r, c).isEnabled());
				assertEquals(CellContent.NoMine, game.boards().getBoard(1).getCell(r, c).getContent());
			}
		assertEquals("0.00", game.cell(clear / 5, clear % 5).getText().toString());

		// One Classic, one Entropy and two IF measurements at one use each give these labels,
		// which implies budgets of 15, 5 and 3.
		assertEquals(String.format("%d left", 14), game.text(R.id.lblClassicCount));
		assertEquals(String.format("%d left", 4), game.text(R.id.lblEntropyCount));
		assertEquals(String.format("%d left", 1), game.text(R.id.lblIFCount));
	}

	@Test
	public void anEmptyBudgetOrAnErrorSpendsNothing() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		// other is the next position, wrapping from 24 back to 0.
		int safe = game.positionWithMinedStates(0), other = (safe + 1) % 25;
		tap(game.activity.findViewById(R.id.btnEntropy));
		// Five Entropy taps on one cell use up a budget of five. A further tap on another cell
		// must leave its status at 0 and its text empty.
		for (int i = 0; i < 5; i++)
			tap(game.cell(safe / 5, safe % 5));
		assertEquals("0 left", game.text(R.id.lblEntropyCount));
		tap(game.cell(other / 5, other % 5));
		assertEquals(0, game.algo().getStatus(other / 5, other % 5));
		assertEquals("", game.cell(other / 5, other % 5).getText().toString());

		game.measure(R.id.btnClassic, safe / 5, safe % 5);
		tap(game.activity.findViewById(R.id.btnIF));
		// After a Classic measurement the cell is disabled, so checkedPerformClick would fail. The
		// IF error must leave the IF budget full.
		game.cell(safe / 5, safe % 5).performClick(); // a measured cell is disabled: only code reaches it
		Game.idle();
		assertEquals("InteractionFree: Error!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(count(R.string.beginner_level_settings_maxIFM), game.text(R.id.lblIFCount));
	}

	@Test
	public void settingOffAMineVibratesAndLosesThenNewGameOrQuit() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		int mine = game.algo().getState(0, 0);
		game.measure(R.id.btnClassic, mine / 5, mine % 5);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// Setting off a mine is expected to vibrate for 500 ms and then show the lost dialog.
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		AlertDialog lost = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(lost.isShowing());
		assertEquals(app.getString(R.string.game_lost_dialog_message), shadowOf(lost).getMessage());

		// The positive button starts a new game: the cell is hidden again and the Classic budget
		// is full.
		tap(lost.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(lost.isShowing());
		assertEquals(CellContent.Hidden, game.cell(mine / 5, mine % 5).getContent());
		assertEquals(count(R.string.beginner_level_settings_maxClassical), game.text(R.id.lblClassicCount));

		// A new game selects Classic, so tapping state 0's new mine directly loses again, and the
		// same dialog instance is expected to show.
		mine = game.algo().getState(0, 0);
		tap(game.cell(mine / 5, mine % 5));
		assertTrue(lost.isShowing());
		tap(lost.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void bestScoresShowTheLevelsTimesFastestFirstAndAreKept() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		// The scores are added through the activity's own dialog. A second activity must show
		// them, so they persist beyond this instance.
		BestScoresDialog scores = (BestScoresDialog) game.field("bestScoresDialog");
		scores.addScore(0, 75);
		scores.addScore(0, 30);
		scores.addScore(1, 3725);

		Game again = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		again.menu(Game.SCORES);
		Dialog shown = dialog();
		assertEquals(app.getString(R.string.best_scores_dialog_title), shadowOf(shown).getTitle());
		// 30 s formats as 00:00:30 and 75 s as 00:01:15. Below, 3725 s is 1 h 2 min 5 s, which
		// gives 01:02:05.
		assertEquals("00:00:30", again.text(shown, R.id.txtBestScore0));
		assertEquals("00:01:15", again.text(shown, R.id.txtBestScore1));
		assertFalse(again.text(shown, R.id.txtBestScoreDate1).isEmpty());
		assertEquals("", again.text(shown, R.id.txtBestScore2));

		((Spinner) shown.findViewById(R.id.spnBestScoresLevels)).setSelection(1);
		Game.idle();
		assertEquals("01:02:05", again.text(shown, R.id.txtBestScore0));
		assertEquals("", again.text(shown, R.id.txtBestScore1));
	}

	@Test
	public void aboutOpensTheAboutBoxAndQuitClosesTheScreen() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		game.menu(Game.ABOUT);
		assertEquals(app.getString(R.string.game_about_title), shadowOf(dialog()).getTitle());
		assertTrue(dialog().isShowing());
		game.menu(Game.QUIT);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void liteDonateButtonAndMessageOpenTheStorePage() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.llCustomMessageContainer).getVisibility());
		// The donate button and the message text must each open the same store page with
		// ACTION_VIEW.
		for (int id : new int[] { R.id.btnDonate, R.id.lblCustomMessage }) {
			tap(game.activity.findViewById(id));
			Intent store = shadowOf(game.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=evrotor.qms", store.getDataString());
		}
	}

	@Test
	public void fullGameSelectsALevelAndKeepsIt() {
		// IS_LITE is set to false before launch so that the full game offers the level menu.
		QuantumMineSweeperGame.IS_LITE = false;
		Game game = new Game(QuantumMineSweeperGame.class).newGameFromStartup();
		assertNotNull(game.menu(Game.SELECT_LEVEL));
		// Item 1, the second entry in the level list, is the intermediate level; the board must be
		// rebuilt with its rows, mines and budgets.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Game.idle();
		int rows = GameUtils.getInt(app, R.string.intermediate_level_settings_rows);
		assertEquals(2 * rows - 1, game.mainBoard().getChildCount());
		assertEquals(app.getString(R.string.intermediate_level_settings_mineNum), game.text(R.id.lblMineCount));
		assertEquals(count(R.string.intermediate_level_settings_maxClassical), game.text(R.id.lblClassicCount));

		// A later launch must keep the chosen level, and the scores spinner must preselect it.
		Game next = new Game(QuantumMineSweeperGame.class).newGameFromStartup();
		assertEquals(2 * rows - 1, next.mainBoard().getChildCount());
		next.menu(Game.SCORES);
		assertEquals(1, ((Spinner) dialog().findViewById(R.id.spnBestScoresLevels)).getSelectedItemPosition());
	}

	@Test
	public void liteGameIsAlwaysBeginnerAndHasNoLevelMenu() {
		// EXPERT is stored in the preferences before launch, yet the lite game still builds the
		// five-row beginner board, and its menu has no level item.
		app.getSharedPreferences(QuantumMineSweeperGame.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(QuantumMineSweeperGame.LEVEL_KEY_NAME, DifficultyLevel.EXPERT.name()).commit();
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		assertEquals(2 * 5 - 1, game.mainBoard().getChildCount());
		assertNull(game.menu(Game.SELECT_LEVEL));
	}
}
