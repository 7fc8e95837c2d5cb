/*
 * Declares one no-argument method that returns a raw Single.
 */
package app.remote;

import io.reactivex.Single;

public interface SingleSupplier {

    Single invoke();
}
