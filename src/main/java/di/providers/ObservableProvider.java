/*
 * Declares invoke, which returns an Observable of strings, plus a separate no-argument run action.
 */
package di.providers;

import io.reactivex.Observable;

public interface ObservableProvider {
    Observable<String> invoke();

    void run();
}
