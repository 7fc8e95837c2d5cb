/*
 * Exposes a ValidationModel from ValidationModule.createValidationModel, which needs no inputs.
 * get() and the static provideValidationModel run the same call each time.
 */
package app.di3;

import en.Factory;
import en.Preconditions;

import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel;

public final class ValidationModelFactory implements Factory<ValidationModel> {
  private final ValidationModule module;

  public ValidationModelFactory(ValidationModule module) {
    this.module = module;
  }

  @Override
  public ValidationModel get() {
    return provideValidationModel(module);
  }

  public static ValidationModelFactory create(ValidationModule module) {
    return new ValidationModelFactory(module);
  }

  public static ValidationModel provideValidationModel(ValidationModule module) {
    // The module builds a new ValidationModelImpl on every call, and nothing in this factory
    // caches it.
    return Preconditions.f(module.createValidationModel());
  }
}
