/*
 * Singleton factory for PriceFormatter. The instance sits in a holder class, so the JVM creates it
 * once, on the first getInstance(). Every get() returns a new formatter.
 */
package app.version;

import inject.Factory;

public final class PriceFormatterProvider implements Factory {
    public static PriceFormatterProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public PriceFormatter get() {
        return createFormatter();
    }

    public static PriceFormatter createFormatter() {
        return new PriceFormatter();
    }

    private static abstract class InstanceHolder {
        static final PriceFormatterProvider instance = new PriceFormatterProvider();
    }
}
