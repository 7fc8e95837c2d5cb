/*
 * Each get() casts the injected settings value to AppSettings and builds a new
 * TotalPriceCalculatorImpl, so the provider's name does not match its product. The static create
 * with AppSettings does the same without a provider.
 */
package app.provider;

import app.prefs.AppSettings;

public final class ProfileProvider implements en.c_2 {
  private final en.f_2 settingsProvider;

  public ProfileProvider(en.f_2 settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static ProfileProvider create(en.f_2 settingsProvider) {
    return new ProfileProvider(settingsProvider);
  }

  public static TotalPriceCalculatorImpl create(AppSettings settingsProvider) {
    return new TotalPriceCalculatorImpl(settingsProvider);
  }

  @Override
  public TotalPriceCalculatorImpl get() {
    return create((AppSettings)(settingsProvider.get()));
  }
}
