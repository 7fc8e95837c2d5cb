/*
 * Declares a single invoke method that returns a raw, untyped List.
 */
package di.providers;

import java.util.List;

public interface ListSupplier {
    List invoke();
}
