/*
 * Hands out one shared factory through getInstance, built by a holder class the JVM initializes on
 * first use, while get() and create() return a new ProvidedInstance on every call.
 */
package di.providers;

import en.c_2;

public final class ProvidedInstanceFactory implements c_2 {

    // Holds the lazily created shared factory instance
    private static abstract class SingletonHolder {
        static final ProvidedInstanceFactory instance = new ProvidedInstanceFactory();
    }

    public static ProvidedInstanceFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static ProvidedInstance create() {
        return new ProvidedInstance();
    }

    @Override
    public ProvidedInstance get() {
        return create();
    }
}
