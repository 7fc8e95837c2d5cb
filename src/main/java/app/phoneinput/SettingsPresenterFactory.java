/*
 * Builds PhoneInputViewModel instances from six lazy providers. create and the constructor only
 * store the providers. Each get call resolves every provider, casts each result to the type
 * newInstance expects and passes them on in order, so every call yields a new view model. Whether
 * the dependencies are shared between view models depends on what the providers return.
 */
package app.phoneinput;

import provision.Factory;
import provision.LazyProvider;

import recaptcha.RecaptchaRepository;
import recaptcha.UserDetectRepository;

import app.book.account.CitySearchSource;

import app.messaging.NetworkService;

import app.prefs.AppSettings;

import navigation.Router;

public final class SettingsPresenterFactory implements Factory
{
    /**
     * Field names do not match what they supply; get pairs them by position. repository yields a
     * CitySearchSource, settings a UserDetectRepository, analytics a RecaptchaRepository, mapper a
     * Router, dispatcher a NetworkService, and config the AppSettings.
     */
    private final LazyProvider repository;
    private final LazyProvider settings;
    private final LazyProvider analytics;
    private final LazyProvider mapper;
    private final LazyProvider dispatcher;
    private final LazyProvider config;
    
    @Override
    public PhoneInputViewModel get() {
        return newInstance((CitySearchSource)this.repository.get(), (UserDetectRepository)this.settings.get(), (RecaptchaRepository)this.analytics.get(), (Router)this.mapper.get(), (NetworkService)this.dispatcher.get(), (AppSettings)this.config.get());
    }
    
    public static SettingsPresenterFactory create(final LazyProvider lazyProvider, final LazyProvider lazyProvider2, final LazyProvider lazyProvider3, final LazyProvider lazyProvider4, final LazyProvider lazyProvider5, final LazyProvider lazyProvider6) {
        return new SettingsPresenterFactory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6);
    }
    
    public static PhoneInputViewModel newInstance(final CitySearchSource repository, final UserDetectRepository settings, final RecaptchaRepository analytics, final Router mapper, final NetworkService dispatcher, final AppSettings config) {
        return new PhoneInputViewModel(repository, settings, analytics, mapper, dispatcher, config);
    }
    
    public SettingsPresenterFactory(final LazyProvider repository, final LazyProvider settings, final LazyProvider analytics, final LazyProvider mapper, final LazyProvider dispatcher, final LazyProvider config) {
        super();
        this.repository = repository;
        this.settings = settings;
        this.analytics = analytics;
        this.mapper = mapper;
        this.dispatcher = dispatcher;
        this.config = config;
    }
}
