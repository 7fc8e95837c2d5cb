/*
 * Single-method contract that supplies a Flowable stream of T values.
 */
package app.data;

import io.reactivex.Flowable;

public interface FlowSource<T> {

    Flowable<T> invoke();
}
