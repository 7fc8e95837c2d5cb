/*
 * Builds PaymentViewModel instances for dependency injection from nine held providers. The
 * constructor and create only store the providers. get() resolves every provider at call time and
 * passes the nine results to newInstance, which calls the PaymentViewModel constructor in the same
 * order. Code that already holds the dependencies can call newInstance directly and skip the
 * providers.
 */
package app.book.payment;

import app.book.account.BookingContract;
import app.booking.RideRepository;
import app.provider.BoolCombiner;
import app.provider.PairCalculator;
import app.provider.PriceCalculator;
import app.provider.PriceFormula;
import app.version.GetFormattedPriceUseCase;

import inject.Factory;
import inject.Provider;

import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel;

import navigation.Router;

public final class RalneNixStateProvider implements Factory<PaymentViewModel> {
  /**
   * Each field keeps a Provider rather than a resolved object, so no dependency is built until
   * get() runs, and every get() call resolves all nine afresh.
   */
  private final Provider<BookingContract> ralneNixProvider;

  private final Provider<RideRepository> selderexProvider;

  private final Provider<PriceCalculator> paymentProvider;

  private final Provider<GetFormattedPriceUseCase> tariffProvider;

  private final Provider<PairCalculator> cardProvider;

  private final Provider<BoolCombiner> promoProvider;

  private final Provider<PriceFormula> userProvider;

  private final Provider<ValidationModel> validationProvider;

  private final Provider<Router> settingsProvider;

  public RalneNixStateProvider(Provider<BookingContract> ralneNixProvider,
      Provider<RideRepository> selderexProvider, Provider<PriceCalculator> paymentProvider,
      Provider<GetFormattedPriceUseCase> tariffProvider, Provider<PairCalculator> cardProvider,
      Provider<BoolCombiner> promoProvider, Provider<PriceFormula> userProvider,
      Provider<ValidationModel> validationProvider, Provider<Router> settingsProvider) {
    this.ralneNixProvider = ralneNixProvider;
    this.selderexProvider = selderexProvider;
    this.paymentProvider = paymentProvider;
    this.tariffProvider = tariffProvider;
    this.cardProvider = cardProvider;
    this.promoProvider = promoProvider;
    this.userProvider = userProvider;
    this.validationProvider = validationProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Providers are resolved left to right in field order on every call, so a provider that throws
    // stops construction before any view model exists.
    return newInstance(ralneNixProvider.get(), selderexProvider.get(), paymentProvider.get(), tariffProvider.get(), cardProvider.get(), promoProvider.get(), userProvider.get(), validationProvider.get(), settingsProvider.get());
  }

  public static RalneNixStateProvider create(Provider<BookingContract> ralneNixProvider,
      Provider<RideRepository> selderexProvider, Provider<PriceCalculator> paymentProvider,
      Provider<GetFormattedPriceUseCase> tariffProvider, Provider<PairCalculator> cardProvider,
      Provider<BoolCombiner> promoProvider, Provider<PriceFormula> userProvider,
      Provider<ValidationModel> validationProvider, Provider<Router> settingsProvider) {
    // Static counterpart of the constructor with the same parameter order; like the constructor,
    // it resolves nothing.
    return new RalneNixStateProvider(ralneNixProvider, selderexProvider, paymentProvider, tariffProvider, cardProvider, promoProvider, userProvider, validationProvider, settingsProvider);
  }

  public static PaymentViewModel newInstance(BookingContract ralneNix, RideRepository selderex,
      PriceCalculator payment, GetFormattedPriceUseCase tariff, PairCalculator card, BoolCombiner promo,
      PriceFormula user, ValidationModel validation, Router settings) {
    // Argument order here must match the PaymentViewModel constructor, because get() relies on
    // this method to do the wiring.
    return new PaymentViewModel(ralneNix, selderex, payment, tariff, card, promo, user, validation, settings);
  }
}
