/*
 * Single operation that sends a message text to a named destination.
 */
package app.book.account;

public interface MessageSender {
    void sendMessage(String destination, String messageText);
}
