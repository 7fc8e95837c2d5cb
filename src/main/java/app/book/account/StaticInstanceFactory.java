/*
 * Hands out a new TripEventHolder on each call without needing any dependencies, while the factory
 * itself is one shared instance.
 */
package app.book.account;

import en.c_2;

public final class StaticInstanceFactory implements c_2 {
    /**
     * INSTANCE is created only when getInstance first reads it, under the JVM's
     * class-initialisation rules.
     */
    private abstract static class InstanceHolder {
        static final StaticInstanceFactory INSTANCE = new StaticInstanceFactory();
    }

    @Override
    public TripEventHolder get() {
        return newInstance();
    }

    public static StaticInstanceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TripEventHolder newInstance() {
        return new TripEventHolder();
    }
}
