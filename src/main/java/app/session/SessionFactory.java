/*
 * Builds a BookAdditionallyViewModel from ten injected providers. get() reads every field, casts
 * each value to the type at the same position in createInstance, and passes all ten on.
 * createInstance only calls the constructor, so each get() returns a new view model, and create
 * mirrors the constructor as a static entry point.
 */
package app.session;

public final class SessionFactory implements en.c_2 {
  private final en.f_2 database;

  private final en.f_2 network;

  private final en.f_2 mapper;

  private final en.f_2 clock;

  private final en.f_2 scheduler;

  private final en.f_2 validator;

  private final en.f_2 notifier;

  private final en.f_2 tracker;

  private final en.f_2 executor;

  private final en.f_2 dispatcher;

  public SessionFactory(en.f_2 database, en.f_2 network, en.f_2 mapper,
      en.f_2 clock, en.f_2 scheduler, en.f_2 validator,
      en.f_2 notifier, en.f_2 tracker, en.f_2 executor,
      en.f_2 dispatcher) {
    this.database = database;
    this.network = network;
    this.mapper = mapper;
    this.clock = clock;
    this.scheduler = scheduler;
    this.validator = validator;
    this.notifier = notifier;
    this.tracker = tracker;
    this.executor = executor;
    this.dispatcher = dispatcher;
  }

  /**
   * Field names do not describe the casts: clock yields an AdditionalAddressRule, scheduler an
   * InternalNumberRule, validator a GreetingMapper, notifier a SignedDelta, tracker a ChangeDelta
   * and executor an AccountRepository; a provider holding another type fails here with
   * ClassCastException.
   */
  @Override
  public app.session.BookAdditionallyViewModel get() {
    return createInstance((app.book.account.BookingContract) database.get(), (app.book.account.CitySearchSource) network.get(), (app.lanvovio.Mapper) mapper.get(), (app.lanvovio.AdditionalAddressRule) clock.get(), (app.lanvovio.InternalNumberRule) scheduler.get(), (app.lanvovio.GreetingMapper) validator.get(), (app.provider.SignedDelta) notifier.get(), (app.provider.ChangeDelta) tracker.get(), (app.version.AccountRepository) executor.get(), (ya.m_2) dispatcher.get());
  }

  public static SessionFactory create(en.f_2 database, en.f_2 network,
      en.f_2 mapper, en.f_2 clock, en.f_2 scheduler,
      en.f_2 validator, en.f_2 notifier, en.f_2 tracker,
      en.f_2 executor, en.f_2 dispatcher) {
    return new SessionFactory(database, network, mapper, clock, scheduler, validator, notifier, tracker, executor, dispatcher);
  }

  /**
   * Parameters keep the field names but carry the types listed, in the exact order the constructor
   * expects.
   */
  public static app.session.BookAdditionallyViewModel createInstance(
      app.book.account.BookingContract database, app.book.account.CitySearchSource network,
      app.lanvovio.Mapper mapper, app.lanvovio.AdditionalAddressRule clock,
      app.lanvovio.InternalNumberRule scheduler, app.lanvovio.GreetingMapper validator,
      app.provider.SignedDelta notifier, app.provider.ChangeDelta tracker,
      app.version.AccountRepository executor, ya.m_2 dispatcher) {
    return new BookAdditionallyViewModel(database, network, mapper, clock, scheduler, validator, notifier, tracker, executor, dispatcher);
  }
}
