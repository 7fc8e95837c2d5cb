/*
 * Hands out the DAOs of an IwayDatabase, one provider per DAO type and fifteen in all. Every
 * method only calls the matching getter on the database it is given, so no DAO is built or cached
 * here, and all of them work on that one database. Several method names do not match the DAO they
 * return, such as provideUserDao giving AssessmentDao, so go by the return type when wiring or
 * changing them.
 */
package app.di3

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
import ru.belrolia.iwayapp.core.local.IwayDatabase

class DaoModule {

    /**
     * Returns the AssessmentDao; several later providers also differ in name from their type.
     */
    fun provideUserDao(iwayDatabase: IwayDatabase): AssessmentDao {
        return iwayDatabase.getAssessmentDao()
    }

    fun provideCarDao(iwayDatabase: IwayDatabase): CarDao {
        return iwayDatabase.getCarDao()
    }

    /**
     * Returns ColorDao despite the Route in the name.
     */
    fun provideRouteDao(iwayDatabase: IwayDatabase): ColorDao {
        return iwayDatabase.getColorDao()
    }

    /**
     * Returns SelderexMilesDao.
     */
    fun provideVehicleDao(iwayDatabase: IwayDatabase): SelderexMilesDao {
        return iwayDatabase.getSelderexMilesDao()
    }

    fun provideDispatcherDao(iwayDatabase: IwayDatabase): DispatcherDao {
        return iwayDatabase.getDispatcherDao()
    }

    fun provideDriverDao(iwayDatabase: IwayDatabase): DriverDao {
        return iwayDatabase.getDriverDao()
    }

    /**
     * Returns LoginSettingsDao.
     */
    fun provideParkingDao(iwayDatabase: IwayDatabase): LoginSettingsDao {
        return iwayDatabase.getLoginSettingsDao()
    }

    fun provideMyBookingDao(iwayDatabase: IwayDatabase): MyBookingDao {
        return iwayDatabase.getMyBookingDao()
    }

    /**
     * Returns NavigationPathDao.
     */
    fun provideOrderDao(iwayDatabase: IwayDatabase): NavigationPathDao {
        return iwayDatabase.getNavigationPathDao()
    }

    fun provideOrderRequestResponseDao(iwayDatabase: IwayDatabase): OrderRequestDao {
        return iwayDatabase.getOrderRequestDao()
    }

    fun providePushRecordDao(iwayDatabase: IwayDatabase): PushRecordDao {
        return iwayDatabase.getPushRecordDao()
    }

    /**
     * Returns SaveOrderDao.
     */
    fun provideTaskDao(iwayDatabase: IwayDatabase): SaveOrderDao {
        return iwayDatabase.getSaveOrderDao()
    }

    fun provideTripDao(iwayDatabase: IwayDatabase): TripDao {
        return iwayDatabase.getTripDao()
    }

    /**
     * Returns TripRemoteKeyDao.
     */
    fun provideTripHistoryDao(iwayDatabase: IwayDatabase): TripRemoteKeyDao {
        return iwayDatabase.getTripRemoteKeyDao()
    }

    fun provideTripStatisticDao(iwayDatabase: IwayDatabase): TripStatisticDao {
        return iwayDatabase.getTripStatisticDao()
    }

}
