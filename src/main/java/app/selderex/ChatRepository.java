package app.selderex;

import io.reactivex.Observable;


/**
 * getEvents gives the miles count, getStore the card numbers sent with sendMessage.
 */
public interface ChatRepository {
    Observable<Float> getEvents();
    void sendMessage(String message);
    Observable<String> getStore();
    void clear();
}
