package app.selderex;

import io.reactivex.Observable;

import app.events.EventStore;

/**
 * getEvents returns a raw Observable, so the event type is unchecked at compile time.
 */
public interface ChatRepository {
    Observable getEvents();
    void sendMessage(String message);
    EventStore getStore();
    void clear();
}
