/*
 * Loader contract: suspend-style load, clear, and an Observable stream.
 */
package app.data;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

public interface DataSource<T> {

    Object load(Continuation<? super T> continuation);

    void clear();

    Observable<T> invoke();
}
