/*
 * Lists four measurement kinds; each trailing comment gives that constant's ordinal, 0 to 3.
 */
package evrotor.qms.logic;

public enum QuantumMeasure
{
	Classic, 			// 0
	Entropy, 			// 1
	InteractionFree, 	// 2
	None				// 3
}
