/*
 * Callback from MainBoard, given the cell button that was clicked.
 */
package evrotor.qms.view;

public interface MainBoardListener {
	void cellClicked(MainBoardCell cell);
}
