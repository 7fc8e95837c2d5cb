/*
 * Creates the ValidationModel implementation and returns a new ValidationModelImpl on each call,
 * with no state kept.
 */
package app.di3;

import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel;
import ru.belrolia.iwayapp.domain.model.book.book.ValidationModelImpl;

public final class ValidationModule {
  public final ValidationModel createValidationModel() {
    return new ValidationModelImpl();
  }
}
