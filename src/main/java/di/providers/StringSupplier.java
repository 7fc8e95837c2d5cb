/*
 * Single method that takes no input and returns a string.
 */
package di.providers;

public interface StringSupplier {
    String invoke();
}
