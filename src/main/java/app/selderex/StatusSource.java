package app.selderex;

import androidx.lifecycle.LiveData;

/**
 * Loading and error states of the review check, each as a Boolean event.
 */
public interface StatusSource {
    LiveData<list.ValueEvent<Boolean>> getLoadingState();
    LiveData<list.ValueEvent<Boolean>> getErrorState();
    void refresh();
}
