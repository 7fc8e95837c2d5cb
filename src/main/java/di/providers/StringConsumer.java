/*
 * Single-method callback that takes a string and returns nothing.
 */
package di.providers;

public interface StringConsumer {
    void accept(String str);
}
