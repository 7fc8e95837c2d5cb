/*
 * get() and create() each return a new ChangeDeltaImpl. getInstance() returns one shared provider,
 * created when Holder is first touched.
 */
package app.provider;

public final class ChangeDeltaProvider implements en.c_2 {

    @Override
    public ChangeDeltaImpl get() {
        return create();
    }

    public static ChangeDeltaImpl create() {
        return new ChangeDeltaImpl();
    }

    public static ChangeDeltaProvider getInstance() {
        return Holder.INSTANCE;
    }

    private static abstract class Holder {
        static final ChangeDeltaProvider INSTANCE = new ChangeDeltaProvider();
    }

}
