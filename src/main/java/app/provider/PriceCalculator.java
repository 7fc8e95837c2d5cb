/*
 * Declares one price calculation over a fee, an int duration, rates and two adjustments.
 */
package app.provider;

public interface PriceCalculator {
	double calculate(double activationFee, int duration, double pricePerDay, double commissionAfter5Days, double minusActual, double plusActual);
}
