package di.providers

import app.dao.LoginSettingsDao
import app.dao.MyBookingDao

/** Signs an account out: its stored login, its bookings and its saved booking form are deleted. */
class BookingSyncManager(
    private val loginSettingsDao: LoginSettingsDao,
    private val myBookingDao: MyBookingDao,
    private val saveOrderStore: SaveOrderStore
) : StringConsumer {
    override fun accept(str: String) {
        loginSettingsDao.deleteLoginSettings(str)
        myBookingDao.deleteBookings(str)
        saveOrderStore.delete(str)
    }
}
