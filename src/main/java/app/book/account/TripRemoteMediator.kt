/*
 * Declares a subclass of TripHistoryRepository that passes its five constructor dependencies
 * straight through and adds no members, so all behaviour comes from TripHistoryRepository.
 */
package app.book.account

import app.dao.TripDao
import app.dao.TripRemoteKeyDao
import app.driver.TripRepository
import app.trip.usecase.GetDriverAndCarForTripUseCase
import welnelia.UpdateAssessmentForTripsUseCase

class TripRemoteMediator(
    private val tripDao: TripDao,
    private val tripRemoteKeyDao: TripRemoteKeyDao,
    private val tripRepository: TripRepository,
    private val getDriverAndCarForTripUseCase: GetDriverAndCarForTripUseCase,
    private val updateAssessmentForTripsUseCase: UpdateAssessmentForTripsUseCase
) : TripHistoryRepository(
    tripDao,
    tripRemoteKeyDao,
    tripRepository,
    getDriverAndCarForTripUseCase,
    updateAssessmentForTripsUseCase
)
