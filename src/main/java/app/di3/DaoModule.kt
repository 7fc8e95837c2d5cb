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

/**
 * Function names here often differ from what they return; for example, provideUserDao returns
 * AssessmentDao. Callers match on the return type, not the name. Each function delegates straight
 * to IwayDatabase and caches nothing, so renaming a function is safe but changing a return type
 * changes what is supplied.
 */
class DaoModule {

    fun provideUserDao(iwayDatabase: IwayDatabase): AssessmentDao {
        return iwayDatabase.assessmentDao()
    }

    fun provideCarDao(iwayDatabase: IwayDatabase): CarDao {
        return iwayDatabase.carDao()
    }

    fun provideRouteDao(iwayDatabase: IwayDatabase): ColorDao {
        return iwayDatabase.colorDao()
    }

    fun provideVehicleDao(iwayDatabase: IwayDatabase): SelderexMilesDao {
        return iwayDatabase.selderexMilesDao()
    }

    fun provideDispatcherDao(iwayDatabase: IwayDatabase): DispatcherDao {
        return iwayDatabase.dispatcherDao()
    }

    fun provideDriverDao(iwayDatabase: IwayDatabase): DriverDao {
        return iwayDatabase.driverDao()
    }

    fun provideParkingDao(iwayDatabase: IwayDatabase): LoginSettingsDao {
        return iwayDatabase.loginSettingsDao()
    }

    fun provideMyBookingDao(iwayDatabase: IwayDatabase): MyBookingDao {
        return iwayDatabase.myBookingDao()
    }

    fun provideOrderDao(iwayDatabase: IwayDatabase): NavigationPathDao {
        return iwayDatabase.navigationPathDao()
    }

    fun provideOrderRequestResponseDao(iwayDatabase: IwayDatabase): OrderRequestDao {
        return iwayDatabase.orderRequestDao()
    }

    fun providePushRecordDao(iwayDatabase: IwayDatabase): PushRecordDao {
        return iwayDatabase.pushRecordDao()
    }

    fun provideTaskDao(iwayDatabase: IwayDatabase): SaveOrderDao {
        return iwayDatabase.saveOrderDao()
    }

    fun provideTripDao(iwayDatabase: IwayDatabase): TripDao {
        return iwayDatabase.tripDao()
    }

    fun provideTripHistoryDao(iwayDatabase: IwayDatabase): TripRemoteKeyDao {
        return iwayDatabase.tripRemoteKeyDao()
    }

    fun provideTripStatisticDao(iwayDatabase: IwayDatabase): TripStatisticDao {
        return iwayDatabase.tripStatisticDao()
    }

}
