/*
 * Pairs a no-argument trigger call with a method returning a raw Observable.
 */
package app.remote;

import io.reactivex.Observable;

public interface ObservableTrigger {

    void trigger();

    Observable invoke();
}
