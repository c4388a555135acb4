package evrotor.qms.view;

import android.content.Context;
import android.widget.LinearLayout;

import evrotor.qms.lite.R;

/**
 * Row of the player's superposition boards, one per superposition. At most one board is active,
 * the one whose cells take the player's marks; getActiveBoard gives -1 when none is.
 */
public class SuperpositionBoardsManager extends LinearLayout {

	private int boardsNum;
	private int rows;
	private int cols;
	private int activeBoard = -1;
	private SuperpositionBoard[] boards;
	private Context ctx;

	public SuperpositionBoardsManager(Context context, int numBoards, int numRows, int numCols) {
		super(context);

		ctx = context;
		boardsNum = numBoards;
		rows = numRows;
		cols = numCols;
	}

	public void buildBoards() {
		setOrientation(LinearLayout.HORIZONTAL);

		boards = new SuperpositionBoard[boardsNum];
		int separatorWidth = GameUtils.getInt(ctx, R.string.board_ui_superposition_board_separator_width);

		for (int k = 0; k < boardsNum; k++) {
			boards[k] = new SuperpositionBoard(ctx, k, rows, cols);
			boards[k].buildBoard();

			// The separator is the board's left margin, so a hidden board takes its separator along.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = k > 0 ? separatorWidth : 0;
			addView(boards[k], params);
		}
	}

	public void setBoardListener(SuperpositionBoardListener listener) {
		for (SuperpositionBoard board : boards)
			board.setBoardListener(listener);
	}

	public SuperpositionBoard getBoard(int board) {
		return boards[board];
	}

	public void setCell(int board, int row, int col, CellContent content) {
		if (isBoardValid(board))
			boards[board].setCell(row, col, content);
	}

	public void setBoardVisible(int board, boolean visible) {
		if (isBoardValid(board))
			boards[board].setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Activating a board deactivates the one active before it.
	 */
	public void activateBoard(int board) {
		if (isBoardValid(board)) {
			if (activeBoard != -1)
				boards[activeBoard].setActive(false);
			boards[board].setActive(true);
			activeBoard = board;
		}
	}

	public void deactivateBoard(int board) {
		if (isBoardActive(board)) {
			boards[board].setActive(false);
			activeBoard = -1;
		}
	}

	public boolean isBoardActive(int board) {
		return board != -1 && board == activeBoard;
	}

	public int getActiveBoard() {
		return activeBoard;
	}

	private boolean isBoardValid(int board) {
		return board >= 0 && board < boardsNum;
	}
}
