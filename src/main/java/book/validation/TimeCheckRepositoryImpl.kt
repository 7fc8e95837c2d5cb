/*
 * Checks a requested ride time by asking the order API to rate the order and turning the answer
 * into a BookingTimeResult. search joins the date and time pairs into "date time" strings and uses
 * the day flag and day type to decide whether a check can run. It then delegates to
 * searchByParams, which sends the user's stored booking token and the region tag. The response
 * goes to buildResult, which chooses success, a non-blocking notice or a rejection, and works out
 * whether the ride falls in the RalneNix window. A missing start date or time returns Unavailable
 * without any network call.
 */
package book.validation

import app.api.OrderApi
import app.photo.files.DateUtils
import app.prefs.AppPreferences
import app.prefs.AppSettings
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.book.book.validation.CheckTimeResult

class TimeCheckRepositoryImpl(private val bookWebServiceRepository: OrderApi, private val preferenceWrapper: AppSettings) : SearchService {
    override fun search(fromDate: Pair<String, String>, toDate: Pair<String, String>, dayFlag: Int, dayType: Int, routeType: Int, userId: String, isRalneNix: Boolean): Single<BookingTimeResult> {
        if (fromDate.first.isNotEmpty() && fromDate.second.isNotEmpty()) {
            val tmpFromTime = "${fromDate.first} ${fromDate.second}"
            // An incomplete end pair becomes an empty string, which searchByParams sends as null.
            val tmpToTime = if (toDate.first.isNotEmpty() && toDate.second.isNotEmpty())
                "${toDate.first} ${toDate.second}"
            else
                ""

            // For example, dayFlag 2 always queries, even with no end time. dayFlag 0 with dayType
            // 3 and no end time gives Unavailable, but the same call with an end time does query.
            when {
                isSpecialDayFlag(dayFlag) -> return searchByParams(tmpFromTime, tmpToTime, routeType, userId, isRalneNix)
                isSpecialDayType(dayType) && tmpToTime.isEmpty() -> return Single.just(BookingTimeResult.Unavailable)
                else -> return searchByParams(tmpFromTime, tmpToTime, routeType, userId, isRalneNix)
            }
        }
        return Single.just(BookingTimeResult.Unavailable)
    }

    override fun searchByParams(fromDate: String, toDate: String, route_type: Int, userId: String, isRalneNix: Boolean): Single<BookingTimeResult> {
        if (fromDate.isEmpty()) return Single.just(BookingTimeResult.Unavailable)
        // The API takes the end time before the start time, and blank strings are sent as null.
        return bookWebServiceRepository
                .rateOrder(AppPreferences.accessors.getBookTokenForUser(userId), userId, preferenceWrapper.regionTag, toDate.ifBlank { null }, fromDate.ifBlank { null }, route_type)
                .map { buildResult(fromDate, isRalneNix, it) }
    }

    private fun isSpecialDayType(type: Int) = type == 2 || type == 3

    private fun isSpecialDayFlag(flag: Int) = flag == 2 || flag == 3

    private companion object {
        fun buildResult(time: String, isRalneNix: Boolean, result: CheckTimeResult): BookingTimeResult {
            // Times missing from the RalneNix block become 0 when they cannot be parsed.
            val ralneNix = if (result.ralneNix != null) {
                RalneNixDateCheck(
                        isAllowRalneNix = result.ralneNix.allowBooking,
                        message = result.ralneNix.notice,
                        minTime = DateUtils.parseDate(result.ralneNix.minAllowedTimeOrder) ?: 0L,
                        recommendedTime = DateUtils.parseDate(result.ralneNix.recommendedTimeOrder) ?: 0L
                )
            } else {
                null
            }

            // The time must match "yyyy-MM-dd HH:mm". If it does not parse, the 0 fallback fails
            // the ">= minTime + 1" test, so isRalneNixTime is false.
            val ridesTime = DateUtils.parseDateWithPattern(time, "yyyy-MM-dd HH:mm") ?: 0L
            val minTimeOrderDate = DateUtils.parseDate(result.minTimeOrder ?: "") ?: 0L
            // With a fast-ride minimum of 1000 and a regular minimum of 5000, a ride at 3000 is
            // true and 1000 is false. Without ralneNix, any time from 1 up to the regular minimum
            // qualifies.
            val isRalneNixTime = ridesTime >= (ralneNix?.minTime ?: 0L) + 1 && ridesTime < minTimeOrderDate


            when {
                // && binds tighter than ||. Booking passes if regular booking is allowed, or if
                // the caller asked for RalneNix and the server allows RalneNix booking.
                result.allowBooking || result.ralneNix?.allowBooking == true && isRalneNix -> {
                    when {
                        // Only when every notice, the RalneNix one included, is empty is the
                        // result a plain Success. Any notice present gives NoBlockValidTime
                        // instead.
                        result.noticeToUser.isNullOrEmpty() && result.notice.isNullOrEmpty() && result.ralneNix?.notice.isNullOrEmpty() -> {
                            return BookingTimeResult.Success(DateUtils.parseDate(result.minTimeOrder ?: "") ?: 0L, isRalneNixTime, ralneNix) //Ошибок нет!
                        }
                        else -> {
                            // The message is a non-blank noticeToUser, else notice, else empty. A
                            // RalneNix notice that alone chose this branch is not shown.
                            return BookingTimeResult.NoBlockValidTime(result.noticeToUser?.ifBlank { null } ?: result.notice ?: "", DateUtils.parseDate(result.minTimeOrder ?: "") ?: 0L, isRalneNixTime, ralneNix) //Есть сообщение для пользователя
                        }
                    }
                }
                else -> {
                    var tmpNotice = ralneNix?.message
                    when {
                        // For a RalneNix request earlier than the regular minimum, the RalneNix
                        // notice is preferred, falling back to the general notice. For example,
                        // with isRalneNix, a ride at 3000, a minimum of 5000 and an empty RalneNix
                        // notice, the message is result.notice.
                        isRalneNix && ridesTime < minTimeOrderDate -> {
                            if (tmpNotice.isNullOrEmpty()) {
                                tmpNotice = result.notice
                            }
                        }
                        else -> {
                            tmpNotice = result.notice
                        }
                    }
                    // With no notice at all, the rejection carries an empty message.
                    return BookingTimeResult.NoValidTime(tmpNotice ?: "")
                }
            }

        }

    }
}
