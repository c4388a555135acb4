package evrotor.qms.view;

/**
 * What the player just did in tutorial mode; each state has its own tutorial text.
 */
public enum TutorialState {
	MARKCELL,
	CLASSICALMEASUREMENT,
	IFM_UNKNOWN,
	IFM_MINE,
	ENTROPY
}
