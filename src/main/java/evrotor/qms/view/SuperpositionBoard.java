package evrotor.qms.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import evrotor.qms.lite.R;

/**
 * The player's board for one superposition: a grid of SuperpositionBoardCell buttons. Taps and long
 * presses on its cells go to the board listener. The active board is framed in a colour.
 */
public class SuperpositionBoard extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	private int boardID;
	private int cols;
	private int rows;
	private SuperpositionBoardListener boardListener;
	private SuperpositionBoardCell[][] cells;
	private Context ctx;

	public SuperpositionBoard(Context context, int id, int numRows, int numCols) {
		super(context);

		ctx = context;
		boardID = id;
		rows = numRows;
		cols = numCols;
	}

	public void buildBoard() {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setPadding(3, 3, 3, 3);
		setActive(false);

		cells = new SuperpositionBoardCell[rows][cols];

		int cellSeparatorSize = GameUtils.getInt(ctx, R.string.board_ui_small_board_cell_separator_size);

		for (int row = 0; row < rows; row++) {
			LinearLayout rowLayout = new LinearLayout(ctx);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			// Rows are spaced by a top margin, cells by a left margin, so separators fall only
			// between them.
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rowParams.topMargin = row > 0 ? cellSeparatorSize : 0;

			for (int col = 0; col < cols; col++) {
				cells[row][col] = new SuperpositionBoardCell(ctx, this, row, col);
				cells[row][col].format();
				cells[row][col].setOnClickListener(this);
				cells[row][col].setOnLongClickListener(this);

				LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				cellParams.leftMargin = col > 0 ? cellSeparatorSize : 0;
				rowLayout.addView(cells[row][col], cellParams);
			}

			addView(rowLayout, rowParams);
		}
	}

	public int getBoardID() {
		return boardID;
	}

	/**
	 * Returns null before buildBoard. The indices are not bounds-checked here.
	 */
	public SuperpositionBoardCell getCell(int row, int col) {
		return cells != null ? cells[row][col] : null;
	}

	public void setCell(int row, int col, CellContent content) {
		if (col >= 0 && col < cols && row >= 0 && row < rows)
			cells[row][col].setContent(content);
	}

	public void setActive(boolean active) {
		setBackgroundResource(active ? R.drawable.board_ui_selected_sensor : R.drawable.board_ui_transparent);
	}

	public void setBoardListener(SuperpositionBoardListener listener) {
		this.boardListener = listener;
	}

	/**
	 * Only cells register these listeners, so the casts hold.
	 */
	@Override
	public void onClick(View v) {
		if (boardListener != null)
			boardListener.cellClicked((SuperpositionBoardCell) v);
	}

	@Override
	public boolean onLongClick(View v) {
		if (boardListener != null)
			boardListener.cellLongClicked((SuperpositionBoardCell) v);
		return true;
	}
}
