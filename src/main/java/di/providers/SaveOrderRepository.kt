package di.providers

import app.dao.SaveOrderDao
import ru.belrolia.iwayapp.domain.model.book.book.save.SaveOrderEntity

/** The booking form's saved order, one row per user id. */
class SaveOrderRepository(private val saveOrderDao: SaveOrderDao) : SaveOrderStore {
    override fun delete(str: String) = saveOrderDao.deleteSaveOrder(str)

    override fun find(str: String): SaveOrderEntity? = saveOrderDao.getSaveOrder(str)

    override fun save(saveOrderEntity: SaveOrderEntity) = saveOrderDao.insertSaveOrder(saveOrderEntity)
}
