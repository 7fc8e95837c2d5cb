/*
 * Declares one calculation that turns a delta and two boolean flags into a double.
 */
package app.provider;

public interface ChangeDelta {
	double calculate(double delta, boolean plus, boolean minus);
}
