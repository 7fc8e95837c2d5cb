/*
 * Stores LoginSettings records in one SQLite table and reads them back, mapping each of the 26
 * columns to and from the entity's constructor arguments. Most public methods wrap a private
 * helper that takes a connection and pass it to DBUtil.performBlocking. The observed stream passes
 * its helper to RxRoom.createFlowable instead, so every SQL call runs on a connection supplied by
 * the database object. Writes go through an insert adapter built once in init. Its bind step fills
 * the placeholders in the same column order that the readers use to rebuild the entity. Nullable
 * Boolean columns are stored as 1, 0 or NULL, and the readers turn any non-zero value back into
 * true.
 */
package app.dao

import androidx.room.RxRoom

import util.DBUtil
import util.ShowInternalNumberUseCase

import sqlite.SQLiteConnection
import sqlite.SQLiteStatement

import io.reactivex.Flowable

import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings

import room.EntityDeletionAdapter
import room.EntityInsertionAdapter
import room.RoomDatabase

/**
 * Implements LoginSettingsDao over the RoomDatabase passed in. The database object is the only
 * shared state. Each query prepares, uses and closes its own statement, so no data from one call
 * is kept for the next.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
public class LoginSettingsDaoImpl(
  __db: RoomDatabase,
) : LoginSettingsDao {
  /**
   * Used by every public method, which hands it to DBUtil or RxRoom. Those calls supply the
   * SQLiteConnection that the private helpers below run on.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by every saveLoginSettings call. Its query text and its bind method must
   * agree position by position, or values land in the wrong columns.
   */
  private val __insertAdapterOfLoginSettings: EntityInsertionAdapter<LoginSettings>

  /**
   * Matches rows by id alone. An entity whose id is null binds NULL, and `id = NULL` is never true
   * in SQL, so such an entity deletes nothing.
   */
  private val __deleteAdapterOfLoginSettings: EntityDeletionAdapter<LoginSettings>
  /**
   * Both adapters are assigned here, in the constructor, so their queries and bind logic exist
   * before any DAO method can run.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLoginSettings = object : EntityInsertionAdapter<LoginSettings>() {
      // INSERT OR REPLACE means a row that clashes with an existing unique or primary key value
      // replaces that row instead of failing. Placeholder n receives column n of this list; for
      // example, placeholder 14 is abilityToCreate and placeholder 26 is costCenterControl. Adding
      // a column means extending the column list, the placeholder count, the bind method and each
      // reader together.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `LoginSettings` (`id`,`lastModified`,`nextModified`,`bookToken`,`login`,`password`,`userId`,`name`,`email`,`phone`,`role`,`basicPaymentSystem`,`payPublicId`,`abilityToCreate`,`isTestUser`,`includedAdditionalService`,`toCardAndCash`,`toCardPayments`,`internalNumber`,`referenceTrip`,`allowCoordinator`,`showSendEnglishSms`,`additionalAddressBanned`,`needReLogin`,`allowViewer`,`costCenterControl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 26 from the entity. A missing nullable property binds NULL, so the
      // readers later return the same null rather than a default such as 0 or false.
      protected override fun bind(statement: SQLiteStatement, entity: LoginSettings) {
        // A null id is written as NULL rather than 0, so an entity without an id is never stored
        // under id 0 by default.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        // lastModified is a non-null Long and is always bound. It is also the sort key for
        // observeLoginSettings and getAll, newest first.
        statement.bindLong(2, entity.lastModified)
        // nextModified may be absent. A null here comes back as null, not as 0, through the isNull
        // checks in every reader.
        val _tmpNextModified: Long? = entity.nextModified
        if (_tmpNextModified == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpNextModified)
        }
        // bookToken and login are non-null properties bound directly. The readers fetch these two
        // columns without an isNull check, relying on this side always writing a value.
        statement.bindText(4, entity.bookToken)
        statement.bindText(5, entity.login)
        // Text columns 6 to 13 all follow one rule: a null property binds NULL, and any other
        // string is stored as given.
        val _tmpPassword: String? = entity.password
        if (_tmpPassword == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPassword)
        }
        // userId is the key used by getLoginSettings and deleteLoginSettings. A row saved with a
        // null userId can never be found or removed by those two methods, because `userId = ?`
        // never matches NULL.
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUserId)
        }
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpName)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEmail)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPhone)
        }
        // role is the filter for getLoginSettingsList. A NULL role keeps the row out of every role
        // query, whatever role string is asked for.
        val _tmpRole: String? = entity.role
        if (_tmpRole == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRole)
        }
        val _tmpBasicPaymentSystem: String? = entity.basicPaymentSystem
        if (_tmpBasicPaymentSystem == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBasicPaymentSystem)
        }
        val _tmpPayPublicId: String? = entity.payPublicId
        if (_tmpPayPublicId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPayPublicId)
        }
        // Nullable Booleans become integers: true binds 1, false binds 0 and null binds NULL. For
        // example, abilityToCreate = false stores 0, which the readers turn back into false, while
        // a missing value stays NULL and reads back as null.
        val _tmpAbilityToCreate: Boolean? = entity.abilityToCreate
        // Assigned only on the non-null branch. On the null branch the value is never read.
        val _tmp: Int?
        if (_tmpAbilityToCreate == null) {
          statement.bindNull(14)
        } else {
          _tmp = if (_tmpAbilityToCreate) 1 else 0
          statement.bindLong(14, _tmp.toLong())
        }
        // isTestUser goes to placeholder 15, with the same 1, 0 or NULL encoding as
        // abilityToCreate.
        val _tmpIsTestUser: Boolean? = entity.isTestUser
        val _tmp_1: Int?
        if (_tmpIsTestUser == null) {
          statement.bindNull(15)
        } else {
          _tmp_1 = if (_tmpIsTestUser) 1 else 0
          statement.bindLong(15, _tmp_1.toLong())
        }
        // includedAdditionalService goes to placeholder 16. Each Boolean column from 14 through 25
        // keeps its own temporary, so the branches stay independent.
        val _tmpIncludedAdditionalService: Boolean? = entity.includedAdditionalService
        val _tmp_2: Int?
        if (_tmpIncludedAdditionalService == null) {
          statement.bindNull(16)
        } else {
          _tmp_2 = if (_tmpIncludedAdditionalService) 1 else 0
          statement.bindLong(16, _tmp_2.toLong())
        }
        // toCardAndCash goes to placeholder 17, and toCardPayments follows at 18. Both are stored
        // as separate flags with no link between them.
        val _tmpToCardAndCash: Boolean? = entity.toCardAndCash
        val _tmp_3: Int?
        if (_tmpToCardAndCash == null) {
          statement.bindNull(17)
        } else {
          _tmp_3 = if (_tmpToCardAndCash) 1 else 0
          statement.bindLong(17, _tmp_3.toLong())
        }
        val _tmpToCardPayments: Boolean? = entity.toCardPayments
        val _tmp_4: Int?
        if (_tmpToCardPayments == null) {
          statement.bindNull(18)
        } else {
          _tmp_4 = if (_tmpToCardPayments) 1 else 0
          statement.bindLong(18, _tmp_4.toLong())
        }
        // internalNumber goes to placeholder 19. true stores 1 and reads back as true.
        val _tmpInternalNumber: Boolean? = entity.internalNumber
        val _tmp_5: Int?
        if (_tmpInternalNumber == null) {
          statement.bindNull(19)
        } else {
          _tmp_5 = if (_tmpInternalNumber) 1 else 0
          statement.bindLong(19, _tmp_5.toLong())
        }
        // referenceTrip goes to placeholder 20.
        val _tmpReferenceTrip: Boolean? = entity.referenceTrip
        val _tmp_6: Int?
        if (_tmpReferenceTrip == null) {
          statement.bindNull(20)
        } else {
          _tmp_6 = if (_tmpReferenceTrip) 1 else 0
          statement.bindLong(20, _tmp_6.toLong())
        }
        // allowCoordinator goes to placeholder 21, and showSendEnglishSms follows at 22.
        val _tmpAllowCoordinator: Boolean? = entity.allowCoordinator
        val _tmp_7: Int?
        if (_tmpAllowCoordinator == null) {
          statement.bindNull(21)
        } else {
          _tmp_7 = if (_tmpAllowCoordinator) 1 else 0
          statement.bindLong(21, _tmp_7.toLong())
        }
        val _tmpShowSendEnglishSms: Boolean? = entity.showSendEnglishSms
        val _tmp_8: Int?
        if (_tmpShowSendEnglishSms == null) {
          statement.bindNull(22)
        } else {
          _tmp_8 = if (_tmpShowSendEnglishSms) 1 else 0
          statement.bindLong(22, _tmp_8.toLong())
        }
        // additionalAddressBanned goes to placeholder 23.
        val _tmpAdditionalAddressBanned: Boolean? = entity.additionalAddressBanned
        val _tmp_9: Int?
        if (_tmpAdditionalAddressBanned == null) {
          statement.bindNull(23)
        } else {
          _tmp_9 = if (_tmpAdditionalAddressBanned) 1 else 0
          statement.bindLong(23, _tmp_9.toLong())
        }
        // needReLogin goes to placeholder 24. Like the other flags, null stays null on the way
        // back instead of becoming false.
        val _tmpNeedReLogin: Boolean? = entity.needReLogin
        val _tmp_10: Int?
        if (_tmpNeedReLogin == null) {
          statement.bindNull(24)
        } else {
          _tmp_10 = if (_tmpNeedReLogin) 1 else 0
          statement.bindLong(24, _tmp_10.toLong())
        }
        // allowViewer goes to placeholder 25, the last Boolean column.
        val _tmpAllowViewer: Boolean? = entity.allowViewer
        val _tmp_11: Int?
        if (_tmpAllowViewer == null) {
          statement.bindNull(25)
        } else {
          _tmp_11 = if (_tmpAllowViewer) 1 else 0
          statement.bindLong(25, _tmp_11.toLong())
        }
        // costCenterControl is an Int widened with toLong for binding, and every Int fits. For
        // example, -5 binds as -5L, and the readers narrow it back with toInt to -5.
        val _tmpCostCenterControl: Int? = entity.costCenterControl
        if (_tmpCostCenterControl == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpCostCenterControl.toLong())
        }
      }
    }
    // Built once, like the insert adapter. Its single placeholder takes the entity's id, bound as
    // NULL when the id is missing.
    this.__deleteAdapterOfLoginSettings = object : EntityDeletionAdapter<LoginSettings>() {
      protected override fun createQuery(): String = "DELETE FROM `LoginSettings` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LoginSettings) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
  }

  /**
   * Removes every row whose userId equals the argument, not only the first one. This write passes
   * the flag pair (false, true), the same pair saveLoginSettings uses, while the reads pass (true,
   * false); new methods should follow the same split. Nothing is returned, so a call that matched
   * no rows looks the same as one that removed several.
   */
  public override fun deleteLoginSettings(userId: String): Unit {
    DBUtil.performBlocking(__db, false, true, {
      _connection ->
      deleteLoginSettings(userId, _connection)
    })
  }

  /**
   * Returns the first row matched by userId, or null when none matches. The private overload does
   * the lookup and the mapping on the supplied connection.
   */
  public override fun getLoginSettings(userId: String): LoginSettings? = DBUtil.performBlocking(__db, true, false, {
      _connection ->
      getLoginSettings(userId, _connection)
    })

  /**
   * Hands the entity to the insert adapter on the connection supplied by performBlocking. Because
   * of INSERT OR REPLACE, saving twice with the same key leaves one row holding the second call's
   * values.
   */
  public override fun saveLoginSettings(loginSettings: LoginSettings): Unit = DBUtil.performBlocking(__db, false, true, {
      _connection ->
      __insertAdapterOfLoginSettings.insert(_connection, loginSettings)
    })

  /**
   * Returns every row whose role equals the argument, in a new list. When nothing matches, the
   * list is empty rather than null.
   */
  public override fun getLoginSettingsList(role: String): List<LoginSettings> = DBUtil.performBlocking(__db, true, false, {
      _connection ->
      getLoginSettingsList(role, _connection)
    })

  /**
   * RxRoom.createFlowable runs the private helper again when a table named in the array changes.
   * Each save or delete on LoginSettings therefore leads to a fresh, full list being emitted. The
   * array must name every table the query reads; if the helper ever joined another table, that
   * table would have to be added here too.
   */
  public override fun observeLoginSettings(): Flowable<List<LoginSettings>> {
    return RxRoom.createFlowable(__db, false, arrayOf<String>("LoginSettings"), {
      _connection ->
      observeLoginSettings(_connection)
    })
  }

  /**
   * Runs the same query as the observed stream, but once and synchronously, with the read flags.
   */
  public override fun getAll(): List<LoginSettings> = DBUtil.performBlocking(__db, true, false, {
      _connection ->
      getAll(_connection)
    })

  /**
   * Binds the single placeholder and steps once. A DELETE yields no rows, so one step runs the
   * whole statement, and use closes the statement even if binding or stepping throws.
   */
  private fun deleteLoginSettings(userId: String, connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM LoginSettings WHERE userId =?"
    connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Placeholder positions start at 1, not 0.
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
    }
  }

  /**
   * Reads at most one row because the statement is stepped only once. If several rows share the
   * userId, only the first row SQLite yields is returned. Without ORDER BY, the query does not fix
   * which row that is.
   */
  private fun getLoginSettings(userId: String, connection: SQLiteConnection): LoginSettings? {
    // SELECT * takes its column order from the table, which is why every column index below is
    // looked up by name instead of being assumed.
    val _sql: String = "SELECT * FROM LoginSettings where userId =?"
    connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      // Each index is resolved by name through ShowInternalNumberUseCase.getColumnIndexOrThrow
      // before the first step. The mapping keeps working if the table's columns are reordered, as
      // long as the names stay the same.
      val _columnIndexOfId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLastModified: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "lastModified")
      val _columnIndexOfNextModified: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "nextModified")
      val _columnIndexOfBookToken: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "bookToken")
      val _columnIndexOfLogin: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "login")
      val _columnIndexOfPassword: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "password")
      val _columnIndexOfUserId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfName: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfEmail: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfPhone: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfRole: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "role")
      val _columnIndexOfBasicPaymentSystem: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "basicPaymentSystem")
      val _columnIndexOfPayPublicId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "payPublicId")
      val _columnIndexOfAbilityToCreate: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "abilityToCreate")
      val _columnIndexOfIsTestUser: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "isTestUser")
      val _columnIndexOfIncludedAdditionalService: Int =
          ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "includedAdditionalService")
      val _columnIndexOfToCardAndCash: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "toCardAndCash")
      val _columnIndexOfToCardPayments: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "toCardPayments")
      val _columnIndexOfInternalNumber: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "internalNumber")
      val _columnIndexOfReferenceTrip: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "referenceTrip")
      val _columnIndexOfAllowCoordinator: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "allowCoordinator")
      val _columnIndexOfShowSendEnglishSms: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "showSendEnglishSms")
      val _columnIndexOfAdditionalAddressBanned: Int =
          ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "additionalAddressBanned")
      val _columnIndexOfNeedReLogin: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "needReLogin")
      val _columnIndexOfAllowViewer: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "allowViewer")
      val _columnIndexOfCostCenterControl: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "costCenterControl")
      val _result: LoginSettings?
      if (_stmt.step()) {
        // id is nullable on the entity, so a NULL column becomes a null id rather than 0.
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        // lastModified, bookToken and login are read without isNull checks. The entity takes them
        // as non-null, and the insert adapter always writes them.
        val _tmpLastModified: Long
        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
        val _tmpNextModified: Long?
        if (_stmt.isNull(_columnIndexOfNextModified)) {
          _tmpNextModified = null
        } else {
          _tmpNextModified = _stmt.getLong(_columnIndexOfNextModified)
        }
        val _tmpBookToken: String
        _tmpBookToken = _stmt.getText(_columnIndexOfBookToken)
        val _tmpLogin: String
        _tmpLogin = _stmt.getText(_columnIndexOfLogin)
        // Each nullable text column is checked with isNull first, so NULL becomes null instead of
        // whatever getText would produce for a missing value.
        val _tmpPassword: String?
        if (_stmt.isNull(_columnIndexOfPassword)) {
          _tmpPassword = null
        } else {
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
        }
        val _tmpUserId: String?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpEmail: String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpRole: String?
        if (_stmt.isNull(_columnIndexOfRole)) {
          _tmpRole = null
        } else {
          _tmpRole = _stmt.getText(_columnIndexOfRole)
        }
        val _tmpBasicPaymentSystem: String?
        if (_stmt.isNull(_columnIndexOfBasicPaymentSystem)) {
          _tmpBasicPaymentSystem = null
        } else {
          _tmpBasicPaymentSystem = _stmt.getText(_columnIndexOfBasicPaymentSystem)
        }
        val _tmpPayPublicId: String?
        if (_stmt.isNull(_columnIndexOfPayPublicId)) {
          _tmpPayPublicId = null
        } else {
          _tmpPayPublicId = _stmt.getText(_columnIndexOfPayPublicId)
        }
        // Boolean columns are read as a Long, narrowed to Int and compared with 0. A stored 1
        // gives true, 0 gives false and NULL gives null. Any other non-zero value, such as 2, also
        // gives true.
        val _tmpAbilityToCreate: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAbilityToCreate)) {
          _tmp = null
        } else {
          // toInt keeps only the low 32 bits, so a stored 4294967296 would narrow to 0 and read
          // back as false. The insert adapter only ever writes 0 or 1 to these columns.
          _tmp = _stmt.getLong(_columnIndexOfAbilityToCreate).toInt()
        }
        _tmpAbilityToCreate = _tmp?.let{ it != 0 }
        val _tmpIsTestUser: Boolean?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfIsTestUser)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTestUser).toInt()
        }
        _tmpIsTestUser = _tmp_1?.let{ it != 0 }
        val _tmpIncludedAdditionalService: Boolean?
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfIncludedAdditionalService)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfIncludedAdditionalService).toInt()
        }
        _tmpIncludedAdditionalService = _tmp_2?.let{ it != 0 }
        val _tmpToCardAndCash: Boolean?
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfToCardAndCash)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfToCardAndCash).toInt()
        }
        _tmpToCardAndCash = _tmp_3?.let{ it != 0 }
        val _tmpToCardPayments: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfToCardPayments)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfToCardPayments).toInt()
        }
        _tmpToCardPayments = _tmp_4?.let{ it != 0 }
        val _tmpInternalNumber: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfInternalNumber)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfInternalNumber).toInt()
        }
        _tmpInternalNumber = _tmp_5?.let{ it != 0 }
        val _tmpReferenceTrip: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfReferenceTrip)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfReferenceTrip).toInt()
        }
        _tmpReferenceTrip = _tmp_6?.let{ it != 0 }
        val _tmpAllowCoordinator: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfAllowCoordinator)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfAllowCoordinator).toInt()
        }
        _tmpAllowCoordinator = _tmp_7?.let{ it != 0 }
        val _tmpShowSendEnglishSms: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfShowSendEnglishSms)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfShowSendEnglishSms).toInt()
        }
        _tmpShowSendEnglishSms = _tmp_8?.let{ it != 0 }
        val _tmpAdditionalAddressBanned: Boolean?
        val _tmp_9: Int?
        if (_stmt.isNull(_columnIndexOfAdditionalAddressBanned)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfAdditionalAddressBanned).toInt()
        }
        _tmpAdditionalAddressBanned = _tmp_9?.let{ it != 0 }
        val _tmpNeedReLogin: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfNeedReLogin)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfNeedReLogin).toInt()
        }
        _tmpNeedReLogin = _tmp_10?.let{ it != 0 }
        val _tmpAllowViewer: Boolean?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfAllowViewer)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfAllowViewer).toInt()
        }
        _tmpAllowViewer = _tmp_11?.let{ it != 0 }
        // costCenterControl is narrowed with toInt, so a stored 4294967297 would come back as 1.
        // Any value written through the insert adapter started as an Int and comes back unchanged.
        val _tmpCostCenterControl: Int?
        if (_stmt.isNull(_columnIndexOfCostCenterControl)) {
          _tmpCostCenterControl = null
        } else {
          _tmpCostCenterControl = _stmt.getLong(_columnIndexOfCostCenterControl).toInt()
        }
        // The arguments are positional and must match the LoginSettings constructor order.
        // Swapping two columns of the same type, such as name and email, would still compile but
        // would put each value in the other's property.
        _result = LoginSettings(_tmpId,_tmpLastModified,_tmpNextModified,_tmpBookToken,_tmpLogin,_tmpPassword,_tmpUserId,_tmpName,_tmpEmail,_tmpPhone,_tmpRole,_tmpBasicPaymentSystem,_tmpPayPublicId,_tmpAbilityToCreate,_tmpIsTestUser,_tmpIncludedAdditionalService,_tmpToCardAndCash,_tmpToCardPayments,_tmpInternalNumber,_tmpReferenceTrip,_tmpAllowCoordinator,_tmpShowSendEnglishSms,_tmpAdditionalAddressBanned,_tmpNeedReLogin,_tmpAllowViewer,_tmpCostCenterControl)
      } else {
        // No row for the userId gives null rather than an exception.
        _result = null
      }
      // Returning from inside use still closes the statement, because use runs its cleanup on
      // every exit from the block.
      return _result
    }
  }

  /**
   * Collects every row whose role equals the argument. The query has no ORDER BY, so rows come in
   * whatever order SQLite yields them.
   */
  private fun getLoginSettingsList(role: String, connection: SQLiteConnection): List<LoginSettings> {
    val _sql: String = "SELECT * FROM LoginSettings where role = ?"
    connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The role is bound as text. A row whose role column is NULL never equals it and is left
      // out.
      _stmt.bindText(_argIndex, role)
      // Same lookup by name as in getLoginSettings. The indexes are fetched once, before the loop,
      // and reused for every row.
      val _columnIndexOfId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLastModified: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "lastModified")
      val _columnIndexOfNextModified: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "nextModified")
      val _columnIndexOfBookToken: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "bookToken")
      val _columnIndexOfLogin: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "login")
      val _columnIndexOfPassword: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "password")
      val _columnIndexOfUserId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfName: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfEmail: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfPhone: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfRole: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "role")
      val _columnIndexOfBasicPaymentSystem: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "basicPaymentSystem")
      val _columnIndexOfPayPublicId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "payPublicId")
      val _columnIndexOfAbilityToCreate: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "abilityToCreate")
      val _columnIndexOfIsTestUser: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "isTestUser")
      val _columnIndexOfIncludedAdditionalService: Int =
          ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "includedAdditionalService")
      val _columnIndexOfToCardAndCash: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "toCardAndCash")
      val _columnIndexOfToCardPayments: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "toCardPayments")
      val _columnIndexOfInternalNumber: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "internalNumber")
      val _columnIndexOfReferenceTrip: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "referenceTrip")
      val _columnIndexOfAllowCoordinator: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "allowCoordinator")
      val _columnIndexOfShowSendEnglishSms: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "showSendEnglishSms")
      val _columnIndexOfAdditionalAddressBanned: Int =
          ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "additionalAddressBanned")
      val _columnIndexOfNeedReLogin: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "needReLogin")
      val _columnIndexOfAllowViewer: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "allowViewer")
      val _columnIndexOfCostCenterControl: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "costCenterControl")
      // Starts empty, so a role with no rows returns an empty list.
      val _result: MutableList<LoginSettings> = mutableListOf()
      // Each step moves to the next row and returns false after the last one, which ends the loop.
      // With three matching rows, the body runs three times and the list ends with three entries.
      while (_stmt.step()) {
        val _item: LoginSettings
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        // Read directly as a non-null Long, just as in getLoginSettings.
        val _tmpLastModified: Long
        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
        val _tmpNextModified: Long?
        if (_stmt.isNull(_columnIndexOfNextModified)) {
          _tmpNextModified = null
        } else {
          _tmpNextModified = _stmt.getLong(_columnIndexOfNextModified)
        }
        val _tmpBookToken: String
        _tmpBookToken = _stmt.getText(_columnIndexOfBookToken)
        val _tmpLogin: String
        _tmpLogin = _stmt.getText(_columnIndexOfLogin)
        val _tmpPassword: String?
        if (_stmt.isNull(_columnIndexOfPassword)) {
          _tmpPassword = null
        } else {
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
        }
        val _tmpUserId: String?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpEmail: String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpRole: String?
        if (_stmt.isNull(_columnIndexOfRole)) {
          _tmpRole = null
        } else {
          _tmpRole = _stmt.getText(_columnIndexOfRole)
        }
        val _tmpBasicPaymentSystem: String?
        if (_stmt.isNull(_columnIndexOfBasicPaymentSystem)) {
          _tmpBasicPaymentSystem = null
        } else {
          _tmpBasicPaymentSystem = _stmt.getText(_columnIndexOfBasicPaymentSystem)
        }
        val _tmpPayPublicId: String?
        if (_stmt.isNull(_columnIndexOfPayPublicId)) {
          _tmpPayPublicId = null
        } else {
          _tmpPayPublicId = _stmt.getText(_columnIndexOfPayPublicId)
        }
        // Same decoding as the single-row reader: NULL becomes null, 0 becomes false and any other
        // value becomes true.
        val _tmpAbilityToCreate: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAbilityToCreate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAbilityToCreate).toInt()
        }
        _tmpAbilityToCreate = _tmp?.let{ it != 0 }
        val _tmpIsTestUser: Boolean?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfIsTestUser)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTestUser).toInt()
        }
        _tmpIsTestUser = _tmp_1?.let{ it != 0 }
        val _tmpIncludedAdditionalService: Boolean?
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfIncludedAdditionalService)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfIncludedAdditionalService).toInt()
        }
        _tmpIncludedAdditionalService = _tmp_2?.let{ it != 0 }
        val _tmpToCardAndCash: Boolean?
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfToCardAndCash)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfToCardAndCash).toInt()
        }
        _tmpToCardAndCash = _tmp_3?.let{ it != 0 }
        val _tmpToCardPayments: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfToCardPayments)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfToCardPayments).toInt()
        }
        _tmpToCardPayments = _tmp_4?.let{ it != 0 }
        val _tmpInternalNumber: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfInternalNumber)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfInternalNumber).toInt()
        }
        _tmpInternalNumber = _tmp_5?.let{ it != 0 }
        val _tmpReferenceTrip: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfReferenceTrip)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfReferenceTrip).toInt()
        }
        _tmpReferenceTrip = _tmp_6?.let{ it != 0 }
        val _tmpAllowCoordinator: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfAllowCoordinator)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfAllowCoordinator).toInt()
        }
        _tmpAllowCoordinator = _tmp_7?.let{ it != 0 }
        val _tmpShowSendEnglishSms: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfShowSendEnglishSms)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfShowSendEnglishSms).toInt()
        }
        _tmpShowSendEnglishSms = _tmp_8?.let{ it != 0 }
        val _tmpAdditionalAddressBanned: Boolean?
        val _tmp_9: Int?
        if (_stmt.isNull(_columnIndexOfAdditionalAddressBanned)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfAdditionalAddressBanned).toInt()
        }
        _tmpAdditionalAddressBanned = _tmp_9?.let{ it != 0 }
        val _tmpNeedReLogin: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfNeedReLogin)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfNeedReLogin).toInt()
        }
        _tmpNeedReLogin = _tmp_10?.let{ it != 0 }
        val _tmpAllowViewer: Boolean?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfAllowViewer)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfAllowViewer).toInt()
        }
        _tmpAllowViewer = _tmp_11?.let{ it != 0 }
        // costCenterControl is narrowed from Long to Int here as well. A NULL column stays null.
        val _tmpCostCenterControl: Int?
        if (_stmt.isNull(_columnIndexOfCostCenterControl)) {
          _tmpCostCenterControl = null
        } else {
          _tmpCostCenterControl = _stmt.getLong(_columnIndexOfCostCenterControl).toInt()
        }
        // Each row produces its own LoginSettings, with arguments in constructor order. A new item
        // is built on each pass, so no entity is shared between list entries.
        _item = LoginSettings(_tmpId,_tmpLastModified,_tmpNextModified,_tmpBookToken,_tmpLogin,_tmpPassword,_tmpUserId,_tmpName,_tmpEmail,_tmpPhone,_tmpRole,_tmpBasicPaymentSystem,_tmpPayPublicId,_tmpAbilityToCreate,_tmpIsTestUser,_tmpIncludedAdditionalService,_tmpToCardAndCash,_tmpToCardPayments,_tmpInternalNumber,_tmpReferenceTrip,_tmpAllowCoordinator,_tmpShowSendEnglishSms,_tmpAdditionalAddressBanned,_tmpNeedReLogin,_tmpAllowViewer,_tmpCostCenterControl)
        _result.add(_item)
      }
      return _result
    }
  }

  /**
   * Backs the Flowable returned by observeLoginSettings(). RxRoom calls it again after each change
   * to the watched table, and each call reads the whole table from scratch.
   */
  private fun observeLoginSettings(_connection: SQLiteConnection): List<LoginSettings> {
    // Newest first: a row with lastModified 200 comes before one with 100. Rows with equal
    // lastModified come in no fixed order.
    val _sql: String = "SELECT * FROM LoginSettings ORDER BY lastModified DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLastModified: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "lastModified")
      val _columnIndexOfNextModified: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "nextModified")
      val _columnIndexOfBookToken: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "bookToken")
      val _columnIndexOfLogin: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "login")
      val _columnIndexOfPassword: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "password")
      val _columnIndexOfUserId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfName: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfEmail: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfPhone: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfRole: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "role")
      val _columnIndexOfBasicPaymentSystem: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "basicPaymentSystem")
      val _columnIndexOfPayPublicId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "payPublicId")
      val _columnIndexOfAbilityToCreate: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "abilityToCreate")
      val _columnIndexOfIsTestUser: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "isTestUser")
      val _columnIndexOfIncludedAdditionalService: Int =
          ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "includedAdditionalService")
      val _columnIndexOfToCardAndCash: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "toCardAndCash")
      val _columnIndexOfToCardPayments: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "toCardPayments")
      val _columnIndexOfInternalNumber: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "internalNumber")
      val _columnIndexOfReferenceTrip: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "referenceTrip")
      val _columnIndexOfAllowCoordinator: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "allowCoordinator")
      val _columnIndexOfShowSendEnglishSms: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "showSendEnglishSms")
      val _columnIndexOfAdditionalAddressBanned: Int =
          ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "additionalAddressBanned")
      val _columnIndexOfNeedReLogin: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "needReLogin")
      val _columnIndexOfAllowViewer: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "allowViewer")
      val _columnIndexOfCostCenterControl: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "costCenterControl")
      // An empty table gives an empty list, which the Flowable emits like any other result.
      val _result: MutableList<LoginSettings> = mutableListOf()
      // The loop reads every row in sorted order and appends it, so list position 0 holds the
      // largest lastModified.
      while (_stmt.step()) {
        val _item: LoginSettings
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpLastModified: Long
        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
        val _tmpNextModified: Long?
        if (_stmt.isNull(_columnIndexOfNextModified)) {
          _tmpNextModified = null
        } else {
          _tmpNextModified = _stmt.getLong(_columnIndexOfNextModified)
        }
        val _tmpBookToken: String
        _tmpBookToken = _stmt.getText(_columnIndexOfBookToken)
        val _tmpLogin: String
        _tmpLogin = _stmt.getText(_columnIndexOfLogin)
        val _tmpPassword: String?
        if (_stmt.isNull(_columnIndexOfPassword)) {
          _tmpPassword = null
        } else {
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
        }
        val _tmpUserId: String?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpEmail: String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpRole: String?
        if (_stmt.isNull(_columnIndexOfRole)) {
          _tmpRole = null
        } else {
          _tmpRole = _stmt.getText(_columnIndexOfRole)
        }
        val _tmpBasicPaymentSystem: String?
        if (_stmt.isNull(_columnIndexOfBasicPaymentSystem)) {
          _tmpBasicPaymentSystem = null
        } else {
          _tmpBasicPaymentSystem = _stmt.getText(_columnIndexOfBasicPaymentSystem)
        }
        val _tmpPayPublicId: String?
        if (_stmt.isNull(_columnIndexOfPayPublicId)) {
          _tmpPayPublicId = null
        } else {
          _tmpPayPublicId = _stmt.getText(_columnIndexOfPayPublicId)
        }
        // The Boolean columns decode the same way here: the stored value is narrowed to Int and
        // compared with 0.
        val _tmpAbilityToCreate: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAbilityToCreate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAbilityToCreate).toInt()
        }
        _tmpAbilityToCreate = _tmp?.let{ it != 0 }
        val _tmpIsTestUser: Boolean?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfIsTestUser)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTestUser).toInt()
        }
        _tmpIsTestUser = _tmp_1?.let{ it != 0 }
        val _tmpIncludedAdditionalService: Boolean?
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfIncludedAdditionalService)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfIncludedAdditionalService).toInt()
        }
        _tmpIncludedAdditionalService = _tmp_2?.let{ it != 0 }
        val _tmpToCardAndCash: Boolean?
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfToCardAndCash)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfToCardAndCash).toInt()
        }
        _tmpToCardAndCash = _tmp_3?.let{ it != 0 }
        val _tmpToCardPayments: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfToCardPayments)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfToCardPayments).toInt()
        }
        _tmpToCardPayments = _tmp_4?.let{ it != 0 }
        val _tmpInternalNumber: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfInternalNumber)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfInternalNumber).toInt()
        }
        _tmpInternalNumber = _tmp_5?.let{ it != 0 }
        val _tmpReferenceTrip: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfReferenceTrip)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfReferenceTrip).toInt()
        }
        _tmpReferenceTrip = _tmp_6?.let{ it != 0 }
        val _tmpAllowCoordinator: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfAllowCoordinator)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfAllowCoordinator).toInt()
        }
        _tmpAllowCoordinator = _tmp_7?.let{ it != 0 }
        val _tmpShowSendEnglishSms: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfShowSendEnglishSms)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfShowSendEnglishSms).toInt()
        }
        _tmpShowSendEnglishSms = _tmp_8?.let{ it != 0 }
        val _tmpAdditionalAddressBanned: Boolean?
        val _tmp_9: Int?
        if (_stmt.isNull(_columnIndexOfAdditionalAddressBanned)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfAdditionalAddressBanned).toInt()
        }
        _tmpAdditionalAddressBanned = _tmp_9?.let{ it != 0 }
        val _tmpNeedReLogin: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfNeedReLogin)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfNeedReLogin).toInt()
        }
        _tmpNeedReLogin = _tmp_10?.let{ it != 0 }
        val _tmpAllowViewer: Boolean?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfAllowViewer)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfAllowViewer).toInt()
        }
        _tmpAllowViewer = _tmp_11?.let{ it != 0 }
        val _tmpCostCenterControl: Int?
        if (_stmt.isNull(_columnIndexOfCostCenterControl)) {
          _tmpCostCenterControl = null
        } else {
          _tmpCostCenterControl = _stmt.getLong(_columnIndexOfCostCenterControl).toInt()
        }
        // Same positional constructor call as the other readers. Keep all four mappings identical
        // when a column changes.
        _item = LoginSettings(_tmpId,_tmpLastModified,_tmpNextModified,_tmpBookToken,_tmpLogin,_tmpPassword,_tmpUserId,_tmpName,_tmpEmail,_tmpPhone,_tmpRole,_tmpBasicPaymentSystem,_tmpPayPublicId,_tmpAbilityToCreate,_tmpIsTestUser,_tmpIncludedAdditionalService,_tmpToCardAndCash,_tmpToCardPayments,_tmpInternalNumber,_tmpReferenceTrip,_tmpAllowCoordinator,_tmpShowSendEnglishSms,_tmpAdditionalAddressBanned,_tmpNeedReLogin,_tmpAllowViewer,_tmpCostCenterControl)
        _result.add(_item)
      }
      // Returned as a fresh list on each run, so an earlier emission is not changed by a later
      // one.
      return _result
    }
  }

  /**
   * Same SQL and row mapping as the observed helper, but getAll() calls it once and synchronously.
   */
  private fun getAll(_connection: SQLiteConnection): List<LoginSettings> {
    // Also sorted by lastModified, descending. With values 300, 100 and 200 stored, the list comes
    // back as 300, 200, 100.
    val _sql: String = "SELECT * FROM LoginSettings ORDER BY lastModified DESC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLastModified: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "lastModified")
      val _columnIndexOfNextModified: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "nextModified")
      val _columnIndexOfBookToken: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "bookToken")
      val _columnIndexOfLogin: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "login")
      val _columnIndexOfPassword: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "password")
      val _columnIndexOfUserId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfName: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfEmail: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfPhone: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfRole: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "role")
      val _columnIndexOfBasicPaymentSystem: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "basicPaymentSystem")
      val _columnIndexOfPayPublicId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "payPublicId")
      val _columnIndexOfAbilityToCreate: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "abilityToCreate")
      val _columnIndexOfIsTestUser: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "isTestUser")
      val _columnIndexOfIncludedAdditionalService: Int =
          ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "includedAdditionalService")
      val _columnIndexOfToCardAndCash: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "toCardAndCash")
      val _columnIndexOfToCardPayments: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "toCardPayments")
      val _columnIndexOfInternalNumber: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "internalNumber")
      val _columnIndexOfReferenceTrip: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "referenceTrip")
      val _columnIndexOfAllowCoordinator: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "allowCoordinator")
      val _columnIndexOfShowSendEnglishSms: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "showSendEnglishSms")
      val _columnIndexOfAdditionalAddressBanned: Int =
          ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "additionalAddressBanned")
      val _columnIndexOfNeedReLogin: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "needReLogin")
      val _columnIndexOfAllowViewer: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "allowViewer")
      val _columnIndexOfCostCenterControl: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
          "costCenterControl")
      // Starts empty, so an empty table returns an empty list rather than null.
      val _result: MutableList<LoginSettings> = mutableListOf()
      // Ends when step reports no further row. Every row in the table is read, because there is no
      // WHERE clause.
      while (_stmt.step()) {
        val _item: LoginSettings
        val _tmpId: Long?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getLong(_columnIndexOfId)
        }
        val _tmpLastModified: Long
        // Non-null Long, so lastModified is read without an isNull check.
        _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified)
        val _tmpNextModified: Long?
        if (_stmt.isNull(_columnIndexOfNextModified)) {
          _tmpNextModified = null
        } else {
          _tmpNextModified = _stmt.getLong(_columnIndexOfNextModified)
        }
        val _tmpBookToken: String
        _tmpBookToken = _stmt.getText(_columnIndexOfBookToken)
        val _tmpLogin: String
        _tmpLogin = _stmt.getText(_columnIndexOfLogin)
        val _tmpPassword: String?
        if (_stmt.isNull(_columnIndexOfPassword)) {
          _tmpPassword = null
        } else {
          _tmpPassword = _stmt.getText(_columnIndexOfPassword)
        }
        val _tmpUserId: String?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        }
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpEmail: String?
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        }
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpRole: String?
        if (_stmt.isNull(_columnIndexOfRole)) {
          _tmpRole = null
        } else {
          _tmpRole = _stmt.getText(_columnIndexOfRole)
        }
        val _tmpBasicPaymentSystem: String?
        if (_stmt.isNull(_columnIndexOfBasicPaymentSystem)) {
          _tmpBasicPaymentSystem = null
        } else {
          _tmpBasicPaymentSystem = _stmt.getText(_columnIndexOfBasicPaymentSystem)
        }
        val _tmpPayPublicId: String?
        if (_stmt.isNull(_columnIndexOfPayPublicId)) {
          _tmpPayPublicId = null
        } else {
          _tmpPayPublicId = _stmt.getText(_columnIndexOfPayPublicId)
        }
        // NULL stays null here too, which is how an unknown flag stays apart from a stored false.
        val _tmpAbilityToCreate: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfAbilityToCreate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfAbilityToCreate).toInt()
        }
        _tmpAbilityToCreate = _tmp?.let{ it != 0 }
        val _tmpIsTestUser: Boolean?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfIsTestUser)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfIsTestUser).toInt()
        }
        _tmpIsTestUser = _tmp_1?.let{ it != 0 }
        val _tmpIncludedAdditionalService: Boolean?
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfIncludedAdditionalService)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfIncludedAdditionalService).toInt()
        }
        _tmpIncludedAdditionalService = _tmp_2?.let{ it != 0 }
        val _tmpToCardAndCash: Boolean?
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfToCardAndCash)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfToCardAndCash).toInt()
        }
        _tmpToCardAndCash = _tmp_3?.let{ it != 0 }
        val _tmpToCardPayments: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfToCardPayments)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfToCardPayments).toInt()
        }
        _tmpToCardPayments = _tmp_4?.let{ it != 0 }
        val _tmpInternalNumber: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfInternalNumber)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfInternalNumber).toInt()
        }
        _tmpInternalNumber = _tmp_5?.let{ it != 0 }
        val _tmpReferenceTrip: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfReferenceTrip)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfReferenceTrip).toInt()
        }
        _tmpReferenceTrip = _tmp_6?.let{ it != 0 }
        val _tmpAllowCoordinator: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfAllowCoordinator)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfAllowCoordinator).toInt()
        }
        _tmpAllowCoordinator = _tmp_7?.let{ it != 0 }
        val _tmpShowSendEnglishSms: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfShowSendEnglishSms)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfShowSendEnglishSms).toInt()
        }
        _tmpShowSendEnglishSms = _tmp_8?.let{ it != 0 }
        val _tmpAdditionalAddressBanned: Boolean?
        val _tmp_9: Int?
        if (_stmt.isNull(_columnIndexOfAdditionalAddressBanned)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfAdditionalAddressBanned).toInt()
        }
        _tmpAdditionalAddressBanned = _tmp_9?.let{ it != 0 }
        val _tmpNeedReLogin: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfNeedReLogin)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfNeedReLogin).toInt()
        }
        _tmpNeedReLogin = _tmp_10?.let{ it != 0 }
        val _tmpAllowViewer: Boolean?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfAllowViewer)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfAllowViewer).toInt()
        }
        _tmpAllowViewer = _tmp_11?.let{ it != 0 }
        // Narrowed from Long to Int in the same way as in the other readers.
        val _tmpCostCenterControl: Int?
        if (_stmt.isNull(_columnIndexOfCostCenterControl)) {
          _tmpCostCenterControl = null
        } else {
          _tmpCostCenterControl = _stmt.getLong(_columnIndexOfCostCenterControl).toInt()
        }
        // Built in constructor order from the temporaries above. The argument order here must
        // match the column list in the insert query.
        _item = LoginSettings(_tmpId,_tmpLastModified,_tmpNextModified,_tmpBookToken,_tmpLogin,_tmpPassword,_tmpUserId,_tmpName,_tmpEmail,_tmpPhone,_tmpRole,_tmpBasicPaymentSystem,_tmpPayPublicId,_tmpAbilityToCreate,_tmpIsTestUser,_tmpIncludedAdditionalService,_tmpToCardAndCash,_tmpToCardPayments,_tmpInternalNumber,_tmpReferenceTrip,_tmpAllowCoordinator,_tmpShowSendEnglishSms,_tmpAdditionalAddressBanned,_tmpNeedReLogin,_tmpAllowViewer,_tmpCostCenterControl)
        _result.add(_item)
      }
      // Holds the rows in descending lastModified order.
      return _result
    }
  }

  /**
   * The companion holds only the converter list.
   */
  public companion object {
    /**
     * Returns an empty list. Every column is mapped inline as a Long, Int, Boolean or String, so
     * no converter classes are needed.
     */
    public fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
  }
}
