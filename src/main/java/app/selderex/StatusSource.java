package app.selderex;

import androidx.lifecycle.LiveData;

/**
 * Both states are raw LiveData, so their element types are not checked at compile time.
 */
public interface StatusSource {
    LiveData getLoadingState();
    LiveData getErrorState();
    void refresh();
}
