package app.flags;

import io.reactivex.Observable;

/**
 * A flag stream: emit puts a value in, getObservable gives the values out (BooleanSignal).
 */
public interface ObserveHistoryLayoutUseCase {
    void emit(boolean value);

    Observable<Boolean> getObservable();
}
