/*
 * Reads and writes AssessmentEntity rows of one SQLite table through Room. Every read runs the
 * same select-by-tripId query and looks up column positions by name. It then rebuilds each entity
 * field by field, passing the list-valued columns through four JSON converters held as fields.
 * Writes go through an insert adapter that turns the same fields back into bound parameters with
 * those same converters, replacing rows on key conflict. The blocking methods run on the calling
 * thread, while the Maybe and Single variants wrap the identical read in RxRoom sources. The
 * converters and adapters are created with the instance, so every method can use them wherever
 * they are declared.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Maybe
import io.reactivex.Single
import ru.belrolia.iwayapp.core.local.converters.DownloadedImageListConverter
import ru.belrolia.iwayapp.core.local.converters.ImageDataListConverter
import ru.belrolia.iwayapp.core.local.converters.QuestionAnswerListConverter
import ru.belrolia.iwayapp.core.local.converters.QuestionListConverter
import ru.belrolia.iwayapp.domain.model.request.DownloadedImage
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity
import ru.belrolia.iwayapp.domain.model.review.Question

/**
 * Holds only the RoomDatabase; each query prepares its statement on a connection Room lends for
 * one block, and the statement is closed before the block ends, so no statement outlives a call.
 */
class AssessmentDaoImpl(private val database: RoomDatabase) : AssessmentDao {
    /**
     * Returns every row whose tripId equals the argument, in whatever order SQLite yields them, or
     * an empty list when none match; the caller is blocked until all rows are read.
     */
    override fun getByTripId(tripId: Long): List<AssessmentEntity> {
        val sql = "select * from assessmententity where tripId = ?"
        // The flags ask for a read-only connection and no transaction, which is enough for a
        // single select.
        return performBlocking(database, true, false) { connection ->
            connection.prepare(sql).use { stmt ->
                stmt.bindLong(1, tripId)
                // Positions are resolved by column name because the query uses select *, so a
                // change in the table's column order does not shift the reads; a missing column
                // throws before any row is read.
                val idIndex: Int = getColumnIndexOrThrow(stmt, "id")
                val tripIdIndex: Int = getColumnIndexOrThrow(stmt, "tripId")
                val assessmentIndex: Int = getColumnIndexOrThrow(stmt, "assessment")
                val commentIndex: Int = getColumnIndexOrThrow(stmt, "comment")
                val imagesIndex: Int = getColumnIndexOrThrow(stmt, "images")
                val downloadedImagesIndex: Int = getColumnIndexOrThrow(stmt, "downloadedImages")
                val canEditIndex: Int = getColumnIndexOrThrow(stmt, "canEdit")
                val answersIndex: Int = getColumnIndexOrThrow(stmt, "answers")
                val questionsIndex: Int = getColumnIndexOrThrow(stmt, "questions")
                // buildList collects the rows while the statement is still open; the finished list
                // becomes the block's result after use has closed the statement.
                buildList {
                    // step() advances one row per call and returns false after the last, so zero
                    // matching rows leave the list empty.
                    while (stmt.step()) {
                        // A stored NULL becomes a null id rather than 0, which the entity keeps
                        // and which bind later writes back as NULL.
                        val id: Long?
                        if (stmt.isNull(idIndex)) {
                            id = null
                        } else {
                            id = stmt.getLong(idIndex)
                        }
                        val tripId_ : Long = stmt.getLong(tripIdIndex)
                        // Read as a 64-bit integer and narrowed to Int, the reverse of bind, which
                        // writes assessment.toLong().
                        val assessment: Int = stmt.getLong(assessmentIndex).toInt()
                        val comment: String = stmt.getText(commentIndex)
                        // images and answers are read as text with no null check, so these two
                        // columns are expected to hold JSON text in every row.
                        val images = __imageDataListConverter.fromJson(stmt.getText(imagesIndex))
                        val _tmpDownloadedImages: String?

                        if (stmt.isNull(downloadedImagesIndex)) {
                            _tmpDownloadedImages = null
                        } else {
                            _tmpDownloadedImages = stmt.getText(downloadedImagesIndex)
                        }
                        val downloadedImages: List<DownloadedImage>? = __downloadedImageListConverter.fromJson(_tmpDownloadedImages)
                        // Any non-zero stored value counts as true; bind writes only 1 or 0, so a
                        // row saved here reads back as written, e.g. 1 gives true and 0 gives
                        // false.
                        val canEdit: Boolean = (stmt.getLong(canEditIndex).toInt() != 0)
                        val answers = __questionAnswerListConverter.fromJson(stmt.getText(answersIndex))
                        val _tmpQuestions: String?

                        if (stmt.isNull(questionsIndex)) {
                            _tmpQuestions = null
                        } else {
                            _tmpQuestions = stmt.getText(questionsIndex)
                        }
                        val questions: List<Question>? = __questionListConverter.fromJson(_tmpQuestions)
                        add(
                            AssessmentEntity(
                                id = id,
                                tripId = tripId_,
                                assessment = assessment,
                                comment = comment,
                                images = images,
                                downloadedImages = downloadedImages,
                                canEdit = canEdit,
                                answers = answers,
                                questions = questions
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * These converters turn list fields into JSON text and back; the same instances serve the
     * reads and the insert adapter, so text written by toJson is read by the matching fromJson.
     */
    private val __imageDataListConverter: ImageDataListConverter = ImageDataListConverter()
    private val __downloadedImageListConverter: DownloadedImageListConverter = DownloadedImageListConverter()
    private val __questionAnswerListConverter: QuestionAnswerListConverter = QuestionAnswerListConverter()
    private val __questionListConverter: QuestionListConverter = QuestionListConverter()
    /**
     * Binds each entity into one INSERT OR REPLACE statement; on a key conflict the existing row
     * is removed and the new one inserted, so insert also serves as update.
     */
    private val __insertAdapterOfAssessmentEntity: EntityInsertAdapter<AssessmentEntity> = object : EntityInsertAdapter<AssessmentEntity>() {
        // The nine placeholders follow the column list, and bind must match it index for index: 1
        // is id, through 9 for questions.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `AssessmentEntity` (`id`,`tripId`,`assessment`,`comment`,`images`,`downloadedImages`,`canEdit`,`answers`,`questions`) VALUES (?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: AssessmentEntity) {
            val id = entity.id
            // A null id is bound as SQL NULL rather than skipped, which keeps every later
            // parameter at its fixed position.
            if (id == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, id)
            }
            statement.bindLong(2, entity.tripId)
            statement.bindLong(3, entity.assessment.toLong())
            statement.bindText(4, entity.comment)
            // images and answers are converted and bound as text with no null check, matching the
            // read side that calls getText on them directly.
            val _tmp: String = __imageDataListConverter.toJson(entity.images)
            statement.bindText(5,_tmp)
            val downloadedImages = entity.downloadedImages
            // A null list is bound as NULL without calling the converter; on reading, that NULL is
            // passed back to fromJson.
            val _tmp_1: String? = if (downloadedImages == null) {
                null
            } else {
                __downloadedImageListConverter.toJson(downloadedImages)
            }
            if (_tmp_1 == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6,_tmp_1)
            }
            // Booleans are stored in an integer column as 1 for true and 0 for false.
            val _tmp_2: Int = if (entity.canEdit) 1 else 0
            statement.bindLong(7, _tmp_2.toLong())
            val _tmp_3: String = __questionAnswerListConverter.toJson(entity.answers)
            statement.bindText(8,_tmp_3)
            val questions = entity.questions
            val _tmp_4: String? = if (questions == null) {
                null
            } else {
                __questionListConverter.toJson(questions)
            }
            if (_tmp_4 == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9,_tmp_4)
            }
        }
    }

    /**
     * Deletes rows by primary key; its query and binding are in AssessmentDeleter.
     */
    private val __deleteAdapterOfAssessmentEntity: AssessmentDeleter = AssessmentDeleter()

    // Inserts the given entities, replacing any rows with the same primary key.
    override fun insertAll(assessmentEntity: List<AssessmentEntity>): Unit {
        // The flags request a writable connection inside a transaction, so an exception part way
        // through the list rolls back the rows this call already inserted; an empty list writes
        // nothing.
        performBlocking(database, false, true) { connection ->
            __insertAdapterOfAssessmentEntity.insert(connection, assessmentEntity)
        }
    }

    /**
     * Runs the same transactional write as insertAll for one entity; an existing row with the same
     * key is replaced.
     */
    override fun insert(assessmentEntity: AssessmentEntity): Unit {
        performBlocking(database, false, true) { connection ->
            __insertAdapterOfAssessmentEntity.insert(connection, assessmentEntity)
        }
    }

    /**
     * Passes straight through to the default body in AssessmentDao, so the replacement steps are
     * defined there, not in this class.
     */
    override fun replaceForTrip(tripId: Long, items: AssessmentEntity): Unit {
        super.replaceForTrip(tripId, items)
    }

    /**
     * Emits the first matching row, or completes without a value when none match; further rows
     * with the same tripId are ignored.
     */
    override fun getOneByTripId(tripId: Long): Maybe<AssessmentEntity> {
        val sql = "select * from assessmententity where tripId = ?"
        return RxRoom.createMaybe(database, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(sql)
            // The finally block closes the statement whether reading succeeds or throws.
            try {
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, tripId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
                val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfDownloadedImages: Int = getColumnIndexOrThrow(_stmt, "downloadedImages")
                val _columnIndexOfCanEdit: Int = getColumnIndexOrThrow(_stmt, "canEdit")
                val _columnIndexOfAnswers: Int = getColumnIndexOrThrow(_stmt, "answers")
                val _columnIndexOfQuestions: Int = getColumnIndexOrThrow(_stmt, "questions")
                val _result: AssessmentEntity?
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpTripId: Long
                    _tmpTripId = _stmt.getLong(_columnIndexOfTripId)
                    val _tmpAssessment: Int
                    _tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
                    val _tmpComment: String
                    _tmpComment = _stmt.getText(_columnIndexOfComment)
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfImages)
                    val _tmpImages = __imageDataListConverter.fromJson(_tmp)
                    val _tmpDownloadedImages: List<DownloadedImage>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDownloadedImages)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDownloadedImages)
                    }
                    _tmpDownloadedImages = __downloadedImageListConverter.fromJson(_tmp_1)
                    val _tmpCanEdit: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfCanEdit).toInt()
                    _tmpCanEdit = _tmp_2 != 0
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfAnswers)
                    val _tmpAnswers = __questionAnswerListConverter.fromJson(_tmp_3)
                    val _tmpQuestions: List<Question>?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfQuestions)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfQuestions)
                    }
                    _tmpQuestions = __questionListConverter.fromJson(_tmp_4)
                    // Arguments are positional and follow the constructor's order, the same fields
                    // as the named arguments in getByTripId.
                    _result = AssessmentEntity(_tmpId,_tmpTripId,_tmpAssessment,_tmpComment,_tmpImages,_tmpDownloadedImages,_tmpCanEdit,_tmpAnswers,_tmpQuestions)
                } else {
                    // With no row, the lambda yields null, which RxRoom turns into an empty
                    // completion of the Maybe.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds the same list as getByTripId inside a Maybe; since the list is never null, no matches
     * give an empty-list value rather than an empty completion.
     */
    override fun getByTripIdMaybe(tripId: Long): Maybe<List<AssessmentEntity>> {
        val sql = "select * from assessmententity where tripId = ?"
        return RxRoom.createMaybe(database, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, tripId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
                val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfDownloadedImages: Int = getColumnIndexOrThrow(_stmt, "downloadedImages")
                val _columnIndexOfCanEdit: Int = getColumnIndexOrThrow(_stmt, "canEdit")
                val _columnIndexOfAnswers: Int = getColumnIndexOrThrow(_stmt, "answers")
                val _columnIndexOfQuestions: Int = getColumnIndexOrThrow(_stmt, "questions")
                val _result: MutableList<AssessmentEntity> = mutableListOf()
                // Each step() produces one entity appended to _result, so the list order is the
                // order SQLite returns rows.
                while (_stmt.step()) {
                    val _item: AssessmentEntity
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpTripId: Long
                    _tmpTripId = _stmt.getLong(_columnIndexOfTripId)
                    val _tmpAssessment: Int
                    _tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
                    val _tmpComment: String
                    _tmpComment = _stmt.getText(_columnIndexOfComment)
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfImages)
                    val _tmpImages = __imageDataListConverter.fromJson(_tmp)
                    val _tmpDownloadedImages: List<DownloadedImage>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDownloadedImages)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDownloadedImages)
                    }
                    _tmpDownloadedImages = __downloadedImageListConverter.fromJson(_tmp_1)
                    val _tmpCanEdit: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfCanEdit).toInt()
                    _tmpCanEdit = _tmp_2 != 0
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfAnswers)
                    val _tmpAnswers = __questionAnswerListConverter.fromJson(_tmp_3)
                    val _tmpQuestions: List<Question>?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfQuestions)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfQuestions)
                    }
                    _tmpQuestions = __questionListConverter.fromJson(_tmp_4)
                    _item = AssessmentEntity(_tmpId,_tmpTripId,_tmpAssessment,_tmpComment,_tmpImages,_tmpDownloadedImages,_tmpCanEdit,_tmpAnswers,_tmpQuestions)
                    _result.add(_item)
                }
                // Returned even when empty, so on success the Maybe always carries a value.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same list as getByTripIdMaybe but as a Single, which emits exactly one list, empty when no
     * row matches, or signals an error if the read throws.
     */
    override fun getByTripIdSingle(tripId: Long): Single<List<AssessmentEntity>> {
        val sql = "select * from assessmententity where tripId = ?"
        return RxRoom.createSingle(database, true, false) { connection ->
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, tripId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
                val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
                val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfDownloadedImages: Int = getColumnIndexOrThrow(_stmt, "downloadedImages")
                val _columnIndexOfCanEdit: Int = getColumnIndexOrThrow(_stmt, "canEdit")
                val _columnIndexOfAnswers: Int = getColumnIndexOrThrow(_stmt, "answers")
                val _columnIndexOfQuestions: Int = getColumnIndexOrThrow(_stmt, "questions")
                val _result: MutableList<AssessmentEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AssessmentEntity
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpTripId: Long
                    _tmpTripId = _stmt.getLong(_columnIndexOfTripId)
                    val _tmpAssessment: Int
                    _tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
                    val _tmpComment: String
                    _tmpComment = _stmt.getText(_columnIndexOfComment)
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfImages)
                    val _tmpImages = __imageDataListConverter.fromJson(_tmp)
                    val _tmpDownloadedImages: List<DownloadedImage>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDownloadedImages)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDownloadedImages)
                    }
                    _tmpDownloadedImages = __downloadedImageListConverter.fromJson(_tmp_1)
                    val _tmpCanEdit: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfCanEdit).toInt()
                    _tmpCanEdit = _tmp_2 != 0
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfAnswers)
                    val _tmpAnswers = __questionAnswerListConverter.fromJson(_tmp_3)
                    val _tmpQuestions: List<Question>?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfQuestions)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfQuestions)
                    }
                    _tmpQuestions = __questionListConverter.fromJson(_tmp_4)
                    _item = AssessmentEntity(_tmpId,_tmpTripId,_tmpAssessment,_tmpComment,_tmpImages,_tmpDownloadedImages,_tmpCanEdit,_tmpAnswers,_tmpQuestions)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Reports no converters to be supplied from outside; the four this class uses are created
         * by the class itself.
         */
        public fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> {
            return emptyList()
        }
    }
}
