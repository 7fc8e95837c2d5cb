/*
 * Stores and reads one point total per card number in the CountSelderexMiles table through Room's
 * SQLite connection API. Saving goes through an insert adapter whose statement replaces any
 * conflicting row rather than failing. The one-shot lookup and the observable both call the
 * companion's selectEntity, so a change to its column mapping affects both. The observable re-runs
 * that query whenever Room reports a change to the CountSelderexMiles table.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Observable
import ru.belrolia.iwayapp.domain.model.loyalties.entityes.CountSelderexMilesEntity

/**
 * Room DAO for the CountSelderexMiles table; every call blocks except observeSelderexMiles.
 */
class CountSelderexMilesDaoImpl(private val __db: RoomDatabase): SelderexMilesDao {
      private val __insertAdapterOnCountSelderexMilesEntity: EntityInsertAdapter<CountSelderexMilesEntity> = object
      : EntityInsertAdapter<CountSelderexMilesEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `CountSelderexMiles` (`cardNumber`,`points`) VALUES (?,?)"


        protected override fun bind(statement: SQLiteStatement, entity: CountSelderexMilesEntity) {
          statement.bindText(1, entity.cardNumber)
          // Points are written as a double but read back as a Float in selectEntity, so any stored
          // value round-trips at Float precision.
          statement.bindDouble(2, entity.points.toDouble())
        }
      }

      public override fun saveSelderexMiles(value: CountSelderexMilesEntity) {
        // Runs as a write (not read-only) inside a transaction, whereas the lookup below is
        // read-only with no transaction.
        performBlocking(__db, false, true, {
          upsertEntity(this, value, it)
        })
      }

      public override fun getSelderexMiles(cardNumber: String): CountSelderexMilesEntity? =
          performBlocking(__db, true, false, { _connection ->
            selectEntity("select * from CountSelderexMiles where cardNumber = ?", cardNumber, _connection)
          })

      public override
          fun observeSelderexMiles(cardNumber: String):
          Observable<CountSelderexMilesEntity> = RxRoom.createObservable(__db, false,
          arrayOf("CountSelderexMiles"), {
        selectEntity("select * from CountSelderexMiles where cardNumber = ?", cardNumber, it)
      })

      /**
       * Receives the DAO explicitly so it can reach the insert adapter from inside the
       * performBlocking lambda.
       */
      private fun upsertEntity(`this`: CountSelderexMilesDaoImpl,
          entity: CountSelderexMilesEntity, connection: SQLiteConnection) {
        `this`.__insertAdapterOnCountSelderexMilesEntity.insert(connection, entity)
      }

      public companion object {
        /**
         * This DAO needs no type converters, so the list is empty.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = kotlin.collections.emptyList()

        /**
         * Binds the card number to placeholder 1, so the query must have exactly that one
         * parameter. Only the first result row is read, and no row gives null.
         */
        private fun selectEntity(query: String, cardNumber: String, connection: SQLiteConnection):
            CountSelderexMilesEntity? {
          val _stmt: SQLiteStatement = connection.prepare(query)
          return try {
            _stmt.bindText(1, cardNumber)
            // Throws if the query's columns lack cardNumber or points, so the select must keep
            // returning both.
            val _columnIndexOfCardNumber: Int = getColumnIndexOrThrow(_stmt, "cardNumber")
            val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
            val _result: CountSelderexMilesEntity?
            if (_stmt.step()) {
              val _tmpCardNumber: String
              _tmpCardNumber = _stmt.getText(_columnIndexOfCardNumber)
              val _tmpPoints: Float
              _tmpPoints = _stmt.getDouble(_columnIndexOfPoints).toFloat()
              _result = CountSelderexMilesEntity(_tmpCardNumber, _tmpPoints)
            } else {
              _result = null
            }
            _result
          } finally {
            // Closes the statement even when binding or the column lookup throws.
            _stmt.close();
          }
        }
      }
    }
