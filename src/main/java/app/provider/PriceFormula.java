/*
 * Declares one price calculation from base price, quantity, unit price, two adjustments and
 * change.
 */
package app.provider;

public interface PriceFormula {
	double calculate(double basePrice, int quantity, double price, double minusActual, double plusActual, double change);
}
