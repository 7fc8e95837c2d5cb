/*
 * Takes strings through accept and hands out an Observable of strings through getObservable.
 */
package di.providers;

import io.reactivex.Observable;

public interface ObservableSink {
    void accept(String str);

    Observable<String> getObservable();
}
