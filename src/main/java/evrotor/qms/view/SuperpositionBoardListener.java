package evrotor.qms.view;

/**
 * Receives taps and long presses on superposition-board cells. The cell carries its board.
 */
public interface SuperpositionBoardListener {
	void cellClicked(SuperpositionBoardCell cell);

	void cellLongClicked(SuperpositionBoardCell cell);
}
