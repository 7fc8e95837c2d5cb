/*
 * Builds a TripHistoryRepository from five dependencies held as f_2 objects. Each get() call
 * resolves all five and casts them to TripDao, TripRemoteKeyDao, TripRepository,
 * GetDriverAndCarForTripUseCase and UpdateAssessmentForTripsUseCase, in that order. It then
 * constructs a new repository through newInstance. OrderPresenterProvider takes the same five
 * inputs in the same order but builds a TripRemoteMediator.
 */
package app.book.account;

import app.dao.TripDao;
import app.dao.TripRemoteKeyDao;
import app.driver.TripRepository;
import app.trip.usecase.GetDriverAndCarForTripUseCase;
import welnelia.UpdateAssessmentForTripsUseCase;

import en.c_2;
import en.f_2;

public final class TicketPresenterProvider implements c_2 {
    private final f_2 tripDaoProvider;

    private final f_2 tripRemoteKeyDaoProvider;

    private final f_2 tripRepositoryProvider;

    private final f_2 getDriverAndCarForTripUseCaseProvider;

    private final f_2 updateAssessmentForTripsUseCaseProvider;

    /**
     * The argument order fixes each slot: the first must yield a TripDao and the fifth an
     * UpdateAssessmentForTripsUseCase, or the casts in get() fail.
     */
    public TicketPresenterProvider(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4, f_2 lazyProvider5) {
        this.tripDaoProvider = lazyProvider;
        this.tripRemoteKeyDaoProvider = lazyProvider2;
        this.tripRepositoryProvider = lazyProvider3;
        this.getDriverAndCarForTripUseCaseProvider = lazyProvider4;
        this.updateAssessmentForTripsUseCaseProvider = lazyProvider5;
    }

    /**
     * Keeps no instance, so repeated calls give separate repositories.
     */
    @Override
    public TripHistoryRepository get() {
        return newInstance((TripDao) this.tripDaoProvider.get(), (TripRemoteKeyDao) this.tripRemoteKeyDaoProvider.get(), (TripRepository) this.tripRepositoryProvider.get(), (GetDriverAndCarForTripUseCase) this.getDriverAndCarForTripUseCaseProvider.get(), (UpdateAssessmentForTripsUseCase) this.updateAssessmentForTripsUseCaseProvider.get());
    }

    public static TicketPresenterProvider create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4, f_2 lazyProvider5) {
        return new TicketPresenterProvider(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5);
    }

    /**
     * Constructs the repository directly when the five dependencies are already at hand.
     */
    public static TripHistoryRepository newInstance(TripDao tripDao, TripRemoteKeyDao tripRemoteKeyDao, TripRepository tripRepository, GetDriverAndCarForTripUseCase getDriverAndCarForTripUseCase, UpdateAssessmentForTripsUseCase updateAssessmentForTripsUseCase) {
        return new TripHistoryRepository(tripDao, tripRemoteKeyDao, tripRepository, getDriverAndCarForTripUseCase, updateAssessmentForTripsUseCase);
    }
}
