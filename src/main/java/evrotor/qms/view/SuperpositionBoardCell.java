package evrotor.qms.view;

import android.content.Context;

import evrotor.qms.lite.R;

/**
 * One cell of a superposition board, where the player marks a guess. It is drawn like a solution
 * cell, and also shows the Hidden and Flag marks.
 */
public class SuperpositionBoardCell extends SolutionBoardCell {

	private SuperpositionBoard board;

	public SuperpositionBoardCell(Context ctx, SuperpositionBoard board, int row, int col) {
		super(ctx, row, col);

		this.board = board;
	}

	public SuperpositionBoard getBoard() {
		return board;
	}

	@Override
	public void setContent(CellContent cellContent) {
		super.setContent(cellContent);

		switch (cellContent) {
		case Hidden:
			setImageResource(R.drawable.img_hidden);
			break;

		case Flag:
			setImageResource(R.drawable.img_flag);
			break;
		}
	}
}
