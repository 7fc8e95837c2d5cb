/*
 * get() and create() each return a new SignedDeltaImpl. getInstance() returns one shared provider,
 * created when Holder is first accessed.
 */
package app.provider;

public final class SignedDeltaProvider implements en.c_2 {

    @Override
    public SignedDeltaImpl get() {
        return create();
    }

    public static SignedDeltaImpl create() {
        return new SignedDeltaImpl();
    }

    public static SignedDeltaProvider getInstance() {
        return Holder.INSTANCE;
    }

    private static abstract class Holder {
        static final SignedDeltaProvider INSTANCE = new SignedDeltaProvider();
    }

}
