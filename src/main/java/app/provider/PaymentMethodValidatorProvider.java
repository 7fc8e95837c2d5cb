/*
 * Each get() casts the injected value to AppSettings and builds a new PaymentMethodValidatorImpl.
 * Both the field and the static factory's parameter are named provider but hold different types.
 */
package app.provider;

import app.prefs.AppSettings;

public final class PaymentMethodValidatorProvider implements en.c_2 {
  private final en.f_2 provider;

  public PaymentMethodValidatorProvider(en.f_2 provider) {
    this.provider = provider;
  }

  public static PaymentMethodValidatorProvider create(en.f_2 provider) {
    return new PaymentMethodValidatorProvider(provider);
  }

  public static PaymentMethodValidatorImpl create(AppSettings provider) {
    return new PaymentMethodValidatorImpl(provider);
  }

  @Override
  public PaymentMethodValidatorImpl get() {
    return create((AppSettings)(provider.get()));
  }
}
