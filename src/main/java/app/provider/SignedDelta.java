/*
 * Declares one calculation that turns a difference and two boolean flags into a double.
 */
package app.provider;

public interface SignedDelta {
	double calculate(double diff, boolean plus, boolean minus);
}
