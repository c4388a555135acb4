/*
 * Tests tutorial mode and the tutorial slide dialog on the lite activity. tutorialGame picks
 * tutorial mode in the startup dialog and presses Finish, which starts a tutorial game;
 * tutorialText reads the hint in the additional container, or null if there is none. The tests
 * check 25 uses per sensor and the hints after a classic reading and a mark. They also check that
 * quitting gives a normal game with 15 classic uses and hides the quit item, that help reopens at
 * slide 1, that the dialog spans 16 slides with the ends disabled, and that Hebrew slides appear
 * under the iw qualifier.
 */
package evrotor.qms;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import evrotor.qms.lite.QuantumMineSweeperGameLite;
import evrotor.qms.lite.R;
import evrotor.qms.view.TutorialDialog;

import static evrotor.qms.Game.dialog;
import static evrotor.qms.Game.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** Takes the startup dialog's tutorial, closes it with Finish, and so starts a tutorial game. */
	private Game tutorialGame() {
		Game game = new Game(QuantumMineSweeperGameLite.class);
		tap(dialog().findViewById(R.id.btnGameStartTutorialMode));
		Dialog tutorial = dialog();
		assertTrue(tutorial instanceof TutorialDialog && tutorial.isShowing());
		// Takes the toast count first, so only the toasts raised by Finish are compared.
		int toasts = ShadowToast.shownToastCount();
		tap(tutorial.findViewById(R.id.btnGameTutorialFinish));
		assertFalse(tutorial.isShowing());
		// One game starts: its message and the Classic sensor's, which a second game would not repeat.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		return game;
	}

	private String tutorialText(Game game) {
		ViewGroup extra = (ViewGroup) game.activity.findViewById(R.id.llAdditionalContainer);
		// Returns null when no hint view is attached, as in a normal game.
		return extra.getChildCount() == 0 ? null : ((TextView) extra.getChildAt(0)).getText().toString();
	}

	@Test
	public void tutorialGameGivesEverySensorOneUsePerCellAndExplainsEachStep() {
		Game game = tutorialGame();
		assertEquals("25 left", game.text(R.id.lblClassicCount));
		assertEquals("25 left", game.text(R.id.lblEntropyCount));
		assertEquals("25 left", game.text(R.id.lblIFCount));
		assertEquals(app.getString(R.string.tutorial_classic_sensor_selection_string), tutorialText(game));

		int safe = 0;
		// Picks the first cell reported as mined in no state that is also off the diagonal, where
		// the row equals the column. For example, cell 0 is skipped and cell 1 is taken if it is
		// safe.
		while (game.minedStates(2, safe) > 0 || safe / 5 == safe % 5)
			safe++;
		int row = safe / 5, col = safe % 5;
		game.measure(R.id.btnClassic, row, col);
		// The hint shows the reading to three decimals in parentheses and the cell as 1-based
		// (column, row), so row 0, column 1 becomes (2, 1).
		String value = String.format("(%2.3f)", game.algo().DisplayInformation(col, row));
		assertEquals(app.getString(R.string.tutorial_classic_measure_string)
				.replace("cell_id", "(" + (col + 1) + ", " + (row + 1) + ")").replace("tut_value", value), tutorialText(game));
		assertEquals("24 left", game.text(R.id.lblClassicCount));

		tap(game.boards().getBoard(0).getCell(row, col));
		// After the measured cell, the mark at row 4, column 0 is named (1, 5) in the hint, column
		// first and 1-based.
		tap(game.boards().getBoard(0).getCell(4, 0));
		assertEquals(app.getString(R.string.tutorial_markcell_string).replace("cell_id", "(1, 5)"), tutorialText(game));
	}

	@Test
	public void quitTutorialModeStartsANormalGame() {
		Game game = tutorialGame();
		assertNotNull(game.menu(Game.QUIT_TUTORIAL_MODE));
		assertEquals("15 left", game.text(R.id.lblClassicCount));
		assertNull(tutorialText(game));
		assertFalse(((Menu) game.field("mainMenu")).findItem(Game.QUIT_TUTORIAL_MODE).isVisible());
	}

	@Test
	public void helpShowsTheTutorialFromItsFirstSlideEachTime() {
		Game game = new Game(QuantumMineSweeperGameLite.class).newGameFromStartup();
		for (int i = 0; i < 2; i++) {
			game.menu(Game.HELP);
			Dialog help = dialog();
			assertTrue(help instanceof TutorialDialog && help.isShowing());
			assertEquals(app.getString(R.string.game_tutorial_dialog_title), shadowOf(help).getTitle());
			assertEquals("1", game.text(help, R.id.tvGameTutorialCurrentSlide));
			tap(help.findViewById(R.id.btnGameTutorialNextSlide));
			// Skip closes the dialog from slide 2; the next pass of the loop checks that help
			// starts again at slide 1.
			tap(help.findViewById(R.id.btnGameTutorialSkip));
			assertFalse(help.isShowing());
		}
	}

	private static int slide(Dialog tutorial) {
		// Identifies the shown slide by the drawable resource the image was created from.
		return shadowOf(((ImageView) tutorial.findViewById(R.id.ivGameTutorialSlides)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tutorialDialogStepsBetweenItsFirstAndLastSlide() {
		Game game = new Game(QuantumMineSweeperGameLite.class);
		TutorialDialog tutorial = new TutorialDialog(game.activity);
		tutorial.show();
		assertEquals(R.drawable.img_tutorial_slide01, slide(tutorial));
		assertFalse(tutorial.findViewById(R.id.btnGameTutorialPrevSlide).isEnabled());
		assertEquals("16", game.text(tutorial, R.id.tvGameTutorialTotalSlides));
		// Fifteen Next taps move from slide 1 to the last slide, 16.
		for (int i = 0; i < 15; i++)
			tap(tutorial.findViewById(R.id.btnGameTutorialNextSlide));
		assertEquals("16", game.text(tutorial, R.id.tvGameTutorialCurrentSlide));
		assertEquals(R.drawable.img_tutorial_slide16, slide(tutorial));
		assertFalse(tutorial.findViewById(R.id.btnGameTutorialNextSlide).isEnabled());
		tap(tutorial.findViewById(R.id.btnGameTutorialPrevSlide));
		assertEquals(R.drawable.img_tutorial_slide15, slide(tutorial));
	}

	@Test
	@Config(qualifiers = "iw")
	public void tutorialShowsTheHebrewSlidesInHebrew() {
		TutorialDialog tutorial = new TutorialDialog(new Game(QuantumMineSweeperGameLite.class).activity);
		tutorial.show();
		assertEquals(R.drawable.img_tutorial_slide01_heb, slide(tutorial));
	}
}
