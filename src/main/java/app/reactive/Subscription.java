/*
 * Declares how a subscriber asks for more items or cancels.
 */
package app.reactive;

public interface Subscription {

    void request(long count);

    void cancel();
}
