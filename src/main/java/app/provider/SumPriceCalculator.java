/*
 * Adds the fee, duration times daily price, the commission and both adjustments. For example, 100
 * + 3*20 + 10 - 5 + 0 = 165.
 */
package app.provider;

public final class SumPriceCalculator implements PriceCalculator {

	@Override
	public double calculate(double activationFee, int duration, double pricePerDay, double commissionAfter5Days, double minusActual, double plusActual) {
		return activationFee + (duration * pricePerDay) + commissionAfter5Days + minusActual + plusActual;
	}

}
