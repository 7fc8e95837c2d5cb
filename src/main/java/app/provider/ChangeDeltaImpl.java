/*
 * Only plus gives -delta, only minus gives delta, and both or neither give 0.
 */
package app.provider;

public final class ChangeDeltaImpl implements ChangeDelta {

	@Override
	public double calculate(double delta, boolean plus, boolean minus) {
		if (plus) {
			return minus ? 0 : -delta;
		} else {
			return minus ? delta : 0;
		}
	}
}
