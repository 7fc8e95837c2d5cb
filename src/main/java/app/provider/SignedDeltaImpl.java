/*
 * Only plus gives -diff, only minus gives diff, and both or neither give 0.
 */
package app.provider;

public final class SignedDeltaImpl implements SignedDelta {

	@Override
	public double calculate(double diff, boolean plus, boolean minus) {
		if (plus) {
			return minus ? 0 : -diff;
		} else {
			return minus ? diff : 0;
		}
	}
}
