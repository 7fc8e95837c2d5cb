/*
 * Declares a mapping from two boolean flags to a typed pair of UiState values.
 */
package app.provider;

import kotlin.Pair;

public interface PairCalculator {
	Pair<UiState, UiState> calculate(boolean loading, boolean error);
}
