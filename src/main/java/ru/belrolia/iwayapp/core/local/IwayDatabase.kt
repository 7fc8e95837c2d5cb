package ru.belrolia.iwayapp.core.local

import app.dao.SelderexMilesDao
import app.dao.AssessmentDao
import app.dao.CarDao
import app.dao.ColorDao
import app.dao.DispatcherDao
import app.dao.DriverDao
import app.dao.LoginSettingsDao
import app.dao.MyBookingDao
import app.dao.NavigationPathDao
import app.dao.OrderRequestDao
import app.dao.PushRecordDao
import app.dao.SaveOrderDao
import app.dao.TripDao
import app.dao.TripRemoteKeyDao
import app.dao.TripStatisticDao
import database.BaseDatabase

/**
 * Go by each getter's return type, not its name, to know which DAO it yields: getTripDao returns
 * AssessmentDao and getDriverDao returns TripDao, for example.
 */
abstract class IwayDatabase : BaseDatabase() {
    abstract fun getAddressDao(): TripRemoteKeyDao
    abstract fun getQuestionDao(): TripStatisticDao
    abstract fun getTripDao(): AssessmentDao
    abstract fun getBookingDao(): OrderRequestDao

    abstract fun getReviewDao(): MyBookingDao
    abstract fun getPointDao(): SelderexMilesDao
    abstract fun getCityDao(): CarDao
    abstract fun getDriverDao(): TripDao
    abstract fun getSubaddressDao(): PushRecordDao
    abstract fun getImageDao(): DriverDao
    abstract fun getHistoryDao(): LoginSettingsDao
    abstract fun getCarDao(): NavigationPathDao
    abstract fun getPersonDao(): SaveOrderDao
    abstract fun getRouteDao(): DispatcherDao
    abstract fun getPassengerDao(): ColorDao
}
