/*
 * Builds SelectPassengersViewModel instances from five lazy providers. create and the constructor
 * only store the providers. Each get call resolves every provider, casts each result to the type
 * newInstance expects and passes them on in order, so every call yields a new view model. Whether
 * the dependencies are shared depends on the providers.
 */
package booking.passengers;

import book.passengers.MinButtonEnableUseCase;
import book.passengers.MinCountPassengerUseCase;
import book.passengers.PassengerVisibilityPolicy;

import provision.Factory;
import provision.LazyProvider;

import app.book.account.BookingContract;

import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel;

public final class ValidationPresenterFactory implements Factory
{
    /**
     * Field names do not match what they supply; get pairs them by position. repository yields a
     * BookingContract, useCase a PassengerVisibilityPolicy, mapper a MinCountPassengerUseCase,
     * config a MinButtonEnableUseCase, and validation the ValidationModel.
     */
    private final LazyProvider repository;
    private final LazyProvider useCase;
    private final LazyProvider mapper;
    private final LazyProvider config;
    private final LazyProvider validation;
    
    @Override
    public SelectPassengersViewModel get() {
        return newInstance((BookingContract)this.repository.get(), (PassengerVisibilityPolicy)this.useCase.get(), (MinCountPassengerUseCase)this.mapper.get(), (MinButtonEnableUseCase)this.config.get(), (ValidationModel)this.validation.get());
    }
    
    public static ValidationPresenterFactory create(final LazyProvider lazyProvider, final LazyProvider lazyProvider2, final LazyProvider lazyProvider3, final LazyProvider lazyProvider4, final LazyProvider lazyProvider5) {
        return new ValidationPresenterFactory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5);
    }
    
    public static SelectPassengersViewModel newInstance(final BookingContract repository, final PassengerVisibilityPolicy useCase, final MinCountPassengerUseCase mapper, final MinButtonEnableUseCase config, final ValidationModel validation) {
        return new SelectPassengersViewModel(repository, useCase, mapper, config, validation);
    }
    
    public ValidationPresenterFactory(final LazyProvider repository, final LazyProvider useCase, final LazyProvider mapper, final LazyProvider config, final LazyProvider validation) {
        super();
        this.repository = repository;
        this.useCase = useCase;
        this.mapper = mapper;
        this.config = config;
        this.validation = validation;
    }
}
