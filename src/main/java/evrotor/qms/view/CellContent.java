/*
 * Display states that both board cell types map to drawables.
 */
package evrotor.qms.view;

public enum CellContent {
	Hidden,
	Mine,
	NoMine,
	Flag
}
