/*
 * Makes a new StringProvider on each get() call from a StringSupplier fetched from one stored
 * source; newInstance accepts the supplier directly when no source is involved.
 */
package di.providers;

import en.c_2;
import en.f_2;

public final class StringProviderFactory implements c_2 {
    private final f_2 create;

    public StringProviderFactory(f_2 lazyProvider) {
        this.create = lazyProvider;
    }

    public static StringProviderFactory create(f_2 lazyProvider) {
        return new StringProviderFactory(lazyProvider);
    }

    @Override
    public StringProvider get() {
        return newInstance((StringSupplier) this.create.get());
    }

    public static StringProvider newInstance(StringSupplier stringSupplier) {
        return new StringProvider(stringSupplier);
    }
}
