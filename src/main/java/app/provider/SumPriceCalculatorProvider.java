/*
 * get() and create() each return a new SumPriceCalculator. getInstance() returns one shared
 * provider, which the nested Holder creates the first time it is used.
 */
package app.provider;

public final class SumPriceCalculatorProvider implements en.c_2 {

    @Override
    public SumPriceCalculator get() {
        return create();
    }

    public static SumPriceCalculator create() {
        return new SumPriceCalculator();
    }

    public static SumPriceCalculatorProvider getInstance() {
        return Holder.INSTANCE;
    }

    private static abstract class Holder {
        static final SumPriceCalculatorProvider INSTANCE = new SumPriceCalculatorProvider();
    }

}
