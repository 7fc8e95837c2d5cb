/*
 * Declares the database entry point as an abstract subclass of BaseDatabase, with one abstract
 * getter per data access object covering trips, bookings, orders, drivers, cars, dispatchers, push
 * records, navigation paths, login settings and colors. Concrete implementations supply each
 * accessor, and callers obtain a DAO through these getters rather than constructing one.
 */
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
 * Abstract, so it is never instantiated directly; a concrete subclass must implement every getter
 * before use.
 */
abstract class IwayDatabase : BaseDatabase() {
    abstract fun getTripRemoteKeyDao(): TripRemoteKeyDao
    abstract fun getTripStatisticDao(): TripStatisticDao
    abstract fun getAssessmentDao(): AssessmentDao
    abstract fun getOrderRequestDao(): OrderRequestDao

    abstract fun getMyBookingDao(): MyBookingDao
    abstract fun getSelderexMilesDao(): SelderexMilesDao
    abstract fun getCarDao(): CarDao
    abstract fun getTripDao(): TripDao
    abstract fun getPushRecordDao(): PushRecordDao
    abstract fun getDriverDao(): DriverDao
    abstract fun getLoginSettingsDao(): LoginSettingsDao
    abstract fun getNavigationPathDao(): NavigationPathDao
    abstract fun getSaveOrderDao(): SaveOrderDao
    abstract fun getDispatcherDao(): DispatcherDao
    abstract fun getColorDao(): ColorDao
}
