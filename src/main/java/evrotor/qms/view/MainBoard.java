/*
 * Builds a rows by cols grid of MainBoardCell buttons as vertical and horizontal LinearLayouts,
 * with spacer views between cells. The click on any cell is passed to one listener. The
 * constructor only stores sizes, so buildBoard must run before getCell or setCellState can find
 * any cells.
 */
package evrotor.qms.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import evrotor.qms.lite.R;
import evrotor.qms.logic.QuantumMeasure;

public class MainBoard extends LinearLayout implements View.OnClickListener {

	private int cols;
	private int rows;
	private MainBoardListener boardListener;
	private MainBoardCell[][] cells;
	private Context ctx;

	public MainBoard(Context context, int numRows, int numCols) {
		super(context);

		ctx = context;
		rows = numRows;
		cols = numCols;
	}

	public void buildBoard() {
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		cells = new MainBoardCell[rows][cols];

		// Both sizes are read from string resources through GameUtils, so they can differ by
		// resource configuration.
		float cellTextSize = GameUtils.getFloat(ctx, R.string.board_ui_main_board_cell_text_size);
		int cellSeparatorSize = GameUtils.getInt(ctx, R.string.board_ui_large_board_cell_separator_size);

		for (int row = 0; row < rows; row++) {
			LinearLayout rowLayout = new LinearLayout(ctx);
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			for (int col = 0; col < cols; col++) {
				cells[row][col] = new MainBoardCell(ctx, row, col);
				cells[row][col].format(cellTextSize);
				cells[row][col].setOnClickListener(this);
				rowLayout.addView(cells[row][col]);

				// Spacers go only between neighbours: a 3-column row holds 3 cells and 2 vertical
				// spacers, and 3 rows get 2 horizontal spacers, each cellSeparatorSize thick.
				if (col < cols - 1) {
					View v = new View(ctx);
					v.setLayoutParams(new LinearLayout.LayoutParams(cellSeparatorSize, LayoutParams.FILL_PARENT));
					rowLayout.addView(v);
				}
			}

			addView(rowLayout);

			if (row < rows - 1) {
				View v = new View(ctx);
				v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, cellSeparatorSize));
				addView(v);
			}
		}
	}

	/**
	 * Out-of-range coordinates are ignored silently.
	 */
	public void setCellState(int row, int col, QuantumMeasure m) {
		if (isCellValid(row, col))
			cells[row][col].setState(m);
	}

	public void setBoardListener(MainBoardListener listener) {
		this.boardListener = listener;
	}

	/**
	 * Returns null only before buildBoard; coordinates are not range-checked here.
	 */
	public MainBoardCell getCell(int row, int col) {
		return cells != null ? cells[row][col] : null;
	}

	private boolean isCellValid(int row, int col) {
		return col >= 0 && col < cols && row >= 0 && row < rows;
	}

	@Override
	public void onClick(View v) {
		if (boardListener != null)
			boardListener.cellClicked((MainBoardCell) v);
	}
}
