/*
 * An image button that shows the mine or no-mine drawable for one cell of the solution board, and
 * is drawn smaller than the bitmap's natural size.
 */
package evrotor.qms.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageButton;

import evrotor.qms.lite.R;

public class SolutionBoardCell extends ImageButton {

	private int x, y;
	private CellContent content;

	public SolutionBoardCell(Context ctx, int row, int col) {
		super(ctx);

		this.x = col;
		this.y = row;
	}

	public void format() {
		setAdjustViewBounds(true);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setScaleType(ScaleType.CENTER_INSIDE);
		setBackgroundColor(Color.TRANSPARENT);
		setPadding(1, 1, 1, 1);
		// Setting NoMine first gives getDrawable a bitmap to measure. The cast requires that
		// drawable to be a BitmapDrawable.
		setContent(CellContent.NoMine);

		BitmapDrawable b = (BitmapDrawable) getDrawable();
		// Caps the size at 40% of the bitmap, so a 100 by 60 pixel image is drawn at most 40 by
		// 24.
		setMaxWidth((int) (b.getBitmap().getWidth() / 2.5f));
		setMaxHeight((int) (b.getBitmap().getHeight() / 2.5f));
	}

	public int getColumn() {
		return x;
	}

	public int getRow() {
		return y;
	}

	public CellContent getContent() {
		return content;
	}

	/**
	 * Only Mine and NoMine change the image; Hidden or Flag update the stored content but leave
	 * the previous image.
	 */
	public void setContent(CellContent cellContent) {
		content = cellContent;

		switch (content) {
		case Mine:
			setImageResource(R.drawable.img_mine);
			break;

		case NoMine:
			setImageResource(R.drawable.img_no_mine);
			break;
		}
	}
}
