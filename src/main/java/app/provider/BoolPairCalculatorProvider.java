/*
 * get() and create() each return a new BoolPairCalculator. getInstance() returns one shared
 * provider, which the nested Holder creates on first access.
 */
package app.provider;

public final class BoolPairCalculatorProvider implements en.c_2 {

    @Override
    public BoolPairCalculator get() {
        return create();
    }

    public static BoolPairCalculator create() {
        return new BoolPairCalculator();
    }

    public static BoolPairCalculatorProvider getInstance() {
        return Holder.INSTANCE;
    }

    private static abstract class Holder {
        static final BoolPairCalculatorProvider INSTANCE = new BoolPairCalculatorProvider();
    }

}
