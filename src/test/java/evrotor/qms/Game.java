package evrotor.qms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import evrotor.qms.lite.R;
import evrotor.qms.logic.QuantumData;
import evrotor.qms.view.CellContent;
import evrotor.qms.view.MainBoard;
import evrotor.qms.view.MainBoardCell;
import evrotor.qms.view.SuperpositionBoardCell;
import evrotor.qms.view.SuperpositionBoardsManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the running game screen as a player would, for the tests.
 */
final class Game {

	// The game's menu item ids.
	static final int NEW_GAME = 0, SELECT_LEVEL = 1, CONTROL_SOLUTION = 2, QUIT_TUTORIAL_MODE = 3, ABOUT = 4,
			SCORES = 5, HELP = 6, QUIT = 7;

	final Activity activity;

	/** Starts the launcher entry of the given class, as Android starts it. */
	Game(Class<? extends Activity> type) {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), type);
		activity = Robolectric.buildActivity(type, launch).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a view; the tap must reach an enabled, shown view. */
	static void tap(View view) {
		assertTrue(shadowOf(view).checkedPerformClick());
		idle();
	}

	Game newGameFromStartup() {
		tap(dialog().findViewById(R.id.btnGameStartNewGame));
		return this;
	}

	/** Opens the options menu and picks the item, or returns null when the menu lacks it. */
	MenuItem menu(int itemId) {
		activity.openOptionsMenu();
		idle();
		Menu menu = (Menu) field("mainMenu");
		MenuItem item = menu.findItem(itemId);
		if (item != null) {
			menu.performIdentifierAction(itemId, 0);
			idle();
		}
		return item;
	}

	String text(int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	String text(Dialog dialog, int viewId) {
		return ((TextView) dialog.findViewById(viewId)).getText().toString();
	}

	QuantumData algo() {
		return (QuantumData) field("algo");
	}

	Object field(String name) {
		try {
			Field f = QuantumMineSweeperGame.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	MainBoard mainBoard() {
		return (MainBoard) ((ViewGroup) activity.findViewById(R.id.llMainBoard)).getChildAt(0);
	}

	MainBoardCell cell(int row, int col) {
		return mainBoard().getCell(row, col);
	}

	SuperpositionBoardsManager boards() {
		return (SuperpositionBoardsManager) ((ViewGroup) activity.findViewById(R.id.llSuperpositionScrollContainer)).getChildAt(0);
	}

	/** Taps a cell of the main board with the given sensor button. */
	void measure(int sensorButtonId, int row, int col) {
		tap(activity.findViewById(sensorButtonId));
		tap(cell(row, col));
	}

	boolean isMine(int state, int pos) {
		for (int j = 0; j < mines(); j++)
			if (algo().getState(state, j) == pos)
				return true;
		return false;
	}

	/** Number of states, among the first n, with a mine at the position. */
	int minedStates(int n, int pos) {
		int count = 0;
		for (int k = 0; k < n; k++)
			count += isMine(k, pos) ? 1 : 0;
		return count;
	}

	int mines() {
		return (Integer) field("mineNum");
	}

	int states() {
		return (Integer) field("superposNum");
	}

	int cols() {
		return (Integer) field("cols");
	}

	/** First position whose mine count over all states is the given one, or -1. */
	int positionWithMinedStates(int count) {
		for (int pos = 0; pos < (Integer) field("rows") * cols(); pos++)
			if (minedStates(states(), pos) == count)
				return pos;
		return -1;
	}

	/** First position with no mine in any state on it or around it, or -1. */
	int clearArea() {
		int rows = (Integer) field("rows");
		for (int pos = 0; pos < rows * cols(); pos++) {
			boolean clear = true;
			for (int r = pos / cols() - 1; r <= pos / cols() + 1; r++)
				for (int c = pos % cols() - 1; c <= pos % cols() + 1; c++)
					if (r >= 0 && r < rows && c >= 0 && c < cols() && minedStates(states(), r * cols() + c) > 0)
						clear = false;
			if (clear)
				return pos;
		}
		return -1;
	}

	/**
	 * Marks on the shown boards, one board per surviving state in order, that state's mines: taps
	 * the board to activate it, then turns each hidden mine cell into a flag.
	 */
	void markSolution() {
		List<Integer> surviving = new ArrayList<>();
		for (int k = 0; k < states(); k++)
			if (algo().getAlpha(k) != 0.0)
				surviving.add(k);
		for (int b = 0; b < surviving.size(); b++) {
			if (!boards().isBoardActive(b))
				tap(boards().getBoard(b).getCell(0, 0));
			for (int j = 0; j < mines(); j++) {
				int pos = algo().getState(surviving.get(b), j);
				SuperpositionBoardCell cell = boards().getBoard(b).getCell(pos / cols(), pos % cols());
				if (cell.getContent() == CellContent.Hidden)
					tap(cell);
			}
		}
	}
}
