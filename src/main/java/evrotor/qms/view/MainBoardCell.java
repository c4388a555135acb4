/*
 * A text button for one main-board cell that records its row and column and shows one CellContent
 * as its background drawable. setState turns a QuantumMeasure result into whether the cell is
 * enabled and what it shows.
 */
package evrotor.qms.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.Button;

import evrotor.qms.lite.R;
import evrotor.qms.logic.QuantumMeasure;

public class MainBoardCell extends Button {

	private int x, y;
	private CellContent content;

	public MainBoardCell(Context ctx, int row, int col) {
		super(ctx);

		this.x = col;
		this.y = row;
	}

	public void format(float textSize) {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The transparent background is replaced right away by setContent's drawable; the zero
		// padding still applies.
		setBackgroundColor(Color.TRANSPARENT);
		setPadding(0, 0, 0, 0);
		setContent(CellContent.Hidden);
		setTextSize(textSize);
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

	public void setValue(String value) {
		setValue(value, Color.BLACK);
	}

	public void setValue(String value, int color) {
		setTextColor(color);
		setText(value);
	}

	/**
	 * Only the Mine case changes text color and typeface, and no other case resets them, so they
	 * persist after the content changes.
	 */
	public void setContent(CellContent cellContent) {
		content = cellContent;

		switch (content) {
		case Hidden:
			setBackgroundResource(R.drawable.img_hidden);
			break;

		case Mine:
			setBackgroundResource(R.drawable.img_mine);
			setTextColor(Color.rgb(0x44, 0xB4, 0xD5));
			setTypeface(Typeface.create(getTypeface(), Typeface.BOLD));
			break;

		case NoMine:
			setBackgroundResource(R.drawable.img_no_mine);
			break;

		case Flag:
			setBackgroundResource(R.drawable.img_flag);
			break;
		}
	}

	/**
	 * InteractionFree and Classic reveal the cell and disable it. None resets it to a hidden,
	 * clickable cell with no text. Entropy only re-enables it, leaving its content and text
	 * unchanged.
	 */
	public void setState(QuantumMeasure s) {
		switch (s) {
		case InteractionFree:
			setEnabled(false);
			setContent(CellContent.Mine);
			break;

		case Classic:
			setEnabled(false);
			setContent(CellContent.NoMine);
			break;

		case None:
			setEnabled(true);
			setValue("");
			setContent(CellContent.Hidden);
			break;

		case Entropy:
			setEnabled(true);
			break;
		}
	}
}
