/*
 * Pairs an enabled-flag setter with a no-argument method returning a raw Observable.
 */
package app.remote;

import io.reactivex.Observable;

public interface ObservableToggle {

    void setEnabled(boolean enabled);

    Observable invoke();
}
