/*
 * Maps two flags to a UiState pair: loading without error gives Idle/Loading, neither flag gives
 * Loading/Idle, and any error gives Idle/Idle.
 */
package app.provider;

import kotlin.Pair;

public final class BoolPairCalculator implements app.provider.PairCalculator {

	@Override
	public Pair calculate(boolean loading, boolean error) {
		if (loading && !error) {
			return new Pair(UiState.Idle.INSTANCE, UiState.Loading.INSTANCE);
		} else if (!loading && !error) {
			return new Pair(UiState.Loading.INSTANCE, UiState.Idle.INSTANCE);
		} else {
			return new Pair(UiState.Idle.INSTANCE, UiState.Idle.INSTANCE);
		}
	}
}
