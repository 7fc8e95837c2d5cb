/*
 * Turns a Car into the seven parameters of an INSERT OR REPLACE on the Car table, so inserting a
 * car whose key already exists overwrites that row.
 */
package app.dao

import i8.SQLiteStatement
import ru.belrolia.iwayapp.domain.model.car.Car
import v7.EntityInsertAdapter

internal class CarInsertionAdapter : EntityInsertAdapter<Car>() {
    override fun createQuery(): String =
            "INSERT OR REPLACE INTO `Car` (`id`,`number`,`brandName`,`modelName`,`className`,`colorId`,`isUpdateCash`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Indexes 1 to 7 follow the column list in createQuery. Nullable fields are bound as NULL
     * rather than skipped, so a stored null reads back as null in CarDaoImpl.
     */
    override fun bind(statement: SQLiteStatement, entity: Car) {
        statement.bindLong(1, entity.id)
        val number: String? = entity.number
        if (number == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, number)
        }
        val brandName: String? = entity.brandName
        if (brandName == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, brandName)
        }
        val modelName: String? = entity.modelName
        if (modelName == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, modelName)
        }
        val className: String? = entity.className
        if (className == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, className)
        }
        val colorId: Int? = entity.colorId
        if (colorId == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, colorId.toLong())
        }
        // Stored as 1 for true and 0 for false, which matches the non-zero test CarDaoImpl applies
        // when reading.
        val _tmp: Int = if (entity.isUpdateCash) 1 else 0
        statement.bindLong(7, _tmp.toLong())
    }
}
