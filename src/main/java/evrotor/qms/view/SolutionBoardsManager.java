/*
 * Lays out a horizontal row of SolutionBoard views, one per board index, and passes per-board
 * updates on to them. The constructor only stores the sizes. buildBoards must run before setCell
 * or setBoardAmplitute, because both index the boards array that buildBoards creates.
 */
package evrotor.qms.view;

import android.content.Context;
import android.widget.LinearLayout;

import evrotor.qms.lite.R;

/**
 * Row of solution boards, one per superposition, each showing that superposition's mines and its
 * weight.
 */
public class SolutionBoardsManager extends LinearLayout {

	private int boardsNum;
	private int rows;
	private int cols;
	private SolutionBoard[] boards;
	private Context ctx;

	public SolutionBoardsManager(Context context, int numBoards, int numRows, int numCols) {
		super(context);

		ctx = context;
		boardsNum = numBoards;
		rows = numRows;
		cols = numCols;
	}

	public void buildBoards() {
		setOrientation(LinearLayout.HORIZONTAL);

		boards = new SolutionBoard[boardsNum];
		// Every board except the first gets this separator as its left margin, so gaps fall only
		// between boards: three boards give two gaps.
		int separatorWidth = GameUtils.getInt(ctx, R.string.board_ui_superposition_board_separator_width);

		for (int k = 0; k < boardsNum; k++) {
			boards[k] = new SolutionBoard(ctx, rows, cols);
			boards[k].buildBoard();

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = k > 0 ? separatorWidth : 0;
			addView(boards[k], params);
		}
	}

	/**
	 * Board indices outside 0..boardsNum-1 are ignored here, while the row and column pass through
	 * unchecked.
	 */
	public void setCell(int board, int row, int col, CellContent content) {
		if (board >= 0 && board < boardsNum)
			boards[board].setCell(row, col, content);
	}

	public void setBoardAmplitute(int board, double amplitude) {
		if (board >= 0 && board < boardsNum)
			boards[board].setAmplitude(amplitude);
	}
}
