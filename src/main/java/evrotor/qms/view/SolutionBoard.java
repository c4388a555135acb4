/*
 * Builds a read-only grid of SolutionBoardCell images under a text label that shows a probability
 * value. Unlike MainBoard, it has no spacers and no click handling. buildBoard must run first,
 * since it creates both the label and the cells that setAmplitude and setCell use.
 */
package evrotor.qms.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrotor.qms.lite.R;

public class SolutionBoard extends LinearLayout {

	private int cols;
	private int rows;
	private SolutionBoardCell[][] cells;
	private Context ctx;
	private TextView boardProbablity;

	public SolutionBoard(Context context, int numRows, int numCols) {
		super(context);

		ctx = context;
		rows = numRows;
		cols = numCols;
	}

	public void buildBoard() {
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		// The label is added before the rows, so it sits above the grid.
		boardProbablity = new TextView(ctx);
		boardProbablity.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		boardProbablity.setTextColor(Color.BLUE);
		addView(boardProbablity);

		cells = new SolutionBoardCell[rows][cols];

		for (int row = 0; row < rows; row++) {
			LinearLayout rowLayout = new LinearLayout(ctx);
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			for (int col = 0; col < cols; col++) {
				cells[row][col] = new SolutionBoardCell(ctx, row, col);
				cells[row][col].format();
				rowLayout.addView(cells[row][col]);
			}

			addView(rowLayout);
		}
	}

	/**
	 * Returns null for out-of-range coordinates; unlike MainBoard, it does not handle an unbuilt
	 * grid.
	 */
	public SolutionBoardCell getCell(int row, int col) {
		if (!isCellValid(row, col))
			return null;

		return cells[row][col];
	}

	public void setCell(int row, int col, CellContent content) {
		if (isCellValid(row, col)) {
			cells[row][col].setContent(content);
		}
	}

	/**
	 * The number is formatted using a format string taken from a string resource.
	 */
	public void setAmplitude(double amplitude) {
		boardProbablity.setText(String.format(ctx.getString(R.string.board_ui_superposition_board_probability_format), amplitude));
	}

	private boolean isCellValid(int row, int col) {
		return col >= 0 && col < cols && row >= 0 && row < rows;
	}
}
