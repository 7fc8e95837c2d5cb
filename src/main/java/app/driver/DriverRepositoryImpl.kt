/*
 * Serves drivers from a local DAO cache and uses the web service when a driver is not cached. Id 0
 * short-circuits to Driver.EMPTY. Otherwise observeDriver and loadDriver return the DAO result if
 * the row exists; if not, they seed a row with refreshDriverCache, run fetchDriver to update it,
 * and then read from the DAO. fetchDriver is the only method that stores server data.
 */
package app.driver

import app.dao.DriverDao
import app.photo.files.applySchedulers
import app.prefs.AppSettings
import io.reactivex.Flowable
import io.reactivex.Single
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.driver.Driver

class DriverRepositoryImpl(
        private val webServiceProvider: WebServiceProvider,
        private val preferenceWrapper: AppSettings,
        private val driverDao: DriverDao) : DriverRepository {

    override fun clear() {
        driverDao.clear()
    }

    override fun observeDriver(id: Long): Flowable<Driver> {
        if (id == 0L) {
            return Flowable.just(Driver.EMPTY)
        }

        val searchResult = driverDao.findDriver(id)
        if (searchResult != null) {
            driverDao.observeDriver(id)?.let { return it }
        }

        // Seeds a row before the fetch so the DAO has something to return even if the server sends
        // nothing; for example, uncached id 42 gets Driver.EMPTY with id 42.
        refreshDriverCache(id)

        return fetchDriver(id)
                .toFlowable()
                .flatMap { driverDao.observeDriver(id) }
    }

    override fun getDriver(id: Long): Driver? {
        return driverDao.getDriver(id)
    }

    fun loadDriver(id: Long): Single<Driver> {
        if (id == 0L) {
            return Single.just(Driver.EMPTY)
        }

        val searchResult = driverDao.findDriver(id)
        if (searchResult != null) {
            driverDao.fetchDriver(id)?.let { return it }
        }

        refreshDriverCache(id)

        return fetchDriver(id)
                .flatMap {
                    driverDao.fetchDriver(id)
                }
    }

    // Loads the driver from the server and stores it; on error the cached driver is returned.
    override fun fetchDriver(id: Long): Single<Driver> {
        return webServiceProvider.getDriverById(id)
                .applySchedulers()
                .map {
                    it.result ?: Driver.EMPTY
                }
                .map {
                    // An empty server result does not overwrite the cache; the stored driver, or
                    // EMPTY, is returned instead.
                    if (it.isEmpty()) {
                        driverDao.getDriver(id) ?: Driver.EMPTY
                    } else {
                        driverDao.insertDriver(it.copy())
                        it
                    }
                }
                .onErrorReturnItem(driverDao.getDriver(id) ?: Driver.EMPTY)
    }

    private fun refreshDriverCache(id: Long) {
        val cachedDriver = driverDao.getDriver(id)
        if (cachedDriver != null) {
            driverDao.insertDriver(cachedDriver.copy())
        } else {
            driverDao.insertDriver(Driver.EMPTY.copy(id = id))
        }
    }

}
