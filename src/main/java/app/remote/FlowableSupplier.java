/*
 * Declares one no-argument method returning a raw Flowable, leaving its element type unchecked.
 */
package app.remote;

import io.reactivex.Flowable;

public interface FlowableSupplier {

    Flowable invoke();
}
