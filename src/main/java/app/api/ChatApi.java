/*
 * Declares a chat channel. Its lifecycle methods return nothing, its message calls return RxJava
 * Observables, and a static bridge fills in a null image when the caller left it out.
 */
package app.api;

import io.reactivex.Observable;

import java.io.File;

import ru.belrolia.iwayapp.domain.model.chat.MessageChat;
import ru.belrolia.iwayapp.domain.model.chat.PaginationMessageChat;

public interface ChatApi {

    // Kotlin default-argument bridge: bit 4 of the mask means the image file was omitted.
    static Observable setMessageChat$default(ChatApi api, int chatId, String message, File imageFile, int mask, Object handler) {
        // A non-null handler marks a super call, which this static bridge cannot route, so it
        // throws instead.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setMessageChat");
        }
        // For example, mask 4 sends null as the image, while mask 0 passes imageFile through
        // unchanged.
        return api.setMessageChat(chatId, message, (mask & 4) != 0 ? null : imageFile);
    }

    void connect();

    void disconnect();

    void refresh();

    void setChatName(String token);

    void clearHistory();

    Observable<MessageChat> setMessageChat(int chatId, String message, File imageFile);

    Observable<PaginationMessageChat> getMessageChat(int chatId, String documentId, int page);

    void clear();
}
