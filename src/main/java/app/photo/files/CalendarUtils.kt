/*
 * Reads the device calendars from the CalendarContract provider. It inserts a timed event with two
 * alert reminders into the first calendar the app owns, then asks that calendar's account to sync
 * at once. The two builders turn a ride or a trip into a CalendarInfoModel, whose title, route
 * description and location fit the text parameters of insertCalendarEvent. Calendar failures come
 * back as an empty list or an event ID of 0, not as exceptions.
 */
package app.photo.files

import android.Manifest
import android.accounts.Account
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import logging.Logger2
import app.platform.CrashReporter
import app.resources.StringIds2
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel
import ru.belrolia.iwayapp.domain.model.trip.Trip
import java.util.TimeZone

/**
 * Returns calendars ordered by ascending _ID. With onlyWriteable, the default, only calendars at
 * owner access level or above are kept. Each model keeps the account name and type, not the
 * display name, because insertCalendarEvent rebuilds a sync Account from them.
 */
private fun queryCalendars(
        context: Context,
        onlyWriteable: Boolean = true
): List<CalendarAccountModel> {
    val result = mutableListOf<CalendarAccountModel>()

    // 1. Проверяем разрешения
    val hasWriteCalendarPermission = context.checkSelfPermission(
            Manifest.permission.WRITE_CALENDAR
    ) == PackageManager.PERMISSION_GRANTED

    val hasReadCalendarPermission = context.checkSelfPermission(
            Manifest.permission.READ_CALENDAR
    ) == PackageManager.PERMISSION_GRANTED

    // If neither calendar permission is granted, the provider is not queried and the list stays
    // empty.
    if (!hasWriteCalendarPermission && !hasReadCalendarPermission) {
        return result
    }

    val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
    )

    val selection: String?
    val selectionArgs: Array<String>?

    if (onlyWriteable) {
        // Фильтруем только по уровню доступа
        selection = "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?"
        // The owner access level is passed as a string argument to the numeric >= comparison.
        selectionArgs = arrayOf(CalendarContract.Calendars.CAL_ACCESS_OWNER.toString())
    } else {
        selection = null
        selectionArgs = null
    }

    // Any exception, such as a missing column from getColumnIndexOrThrow, is logged and stops the
    // loop. Rows added before it stay in the result.
    try {
        context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                "${CalendarContract.Calendars._ID} ASC" // Сортировка по ID
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
                    val displayName = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                    val accountName = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_NAME))
                    val accountType = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.ACCOUNT_TYPE))
                    val ownerAccount = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.OWNER_ACCOUNT))
                    val color = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_COLOR))
                    val accessLevel = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL))

                    // ACCOUNT_NAME is stored as name and is later used as the sync Account name.
                    result.add(
                            CalendarAccountModel(
                                    id = id,
                                    name = accountName,
                                    type = accountType,
                                    color = color
                            )
                    )
                } while (cursor.moveToNext())
            }
        }
    } catch (ex: Exception) {
        CrashReporter.logMessage("ContextExtension.getCalDAVCalendar() - ${ex.localizedMessage}")
    }

    return result
}

/**
 * Returns the new event ID. It returns 0 when WRITE_CALENDAR is missing, no owner calendar exists,
 * the insert gives no URI, or anything throws. The early returns inside the inline runCatching
 * leave the whole function. Reminders and the sync request run only after an ID exists.
 */
fun Context.insertCalendarEvent(
        startTime: Long,
        title: String,
        desc: String,
        location: String? = null,
        endTime: Long? = null,
        duration: Long = 60L * 60 * 1000, // По умолчанию 1 час
        firstReminderMinutes: Long = 60L,
        reminderMinutes: Long = 10L
): Long {
    return runCatching {
        val hasPermission = checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) return 0L

        // Because queryCalendars sorts by _ID, the owner calendar with the lowest ID is chosen.
        val calendarInfo = queryCalendars(this@insertCalendarEvent).firstOrNull() ?: return 0L

        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarInfo.id)
            put(CalendarContract.Events.DTSTART, startTime)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, desc)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY) // Показываем как занят
            put(CalendarContract.Events.ALL_DAY, 0)
            put(CalendarContract.Events.EVENT_COLOR, calendarInfo.color) // Цвет события
            if (location != null) put(CalendarContract.Events.EVENT_LOCATION, location)

            // Определяем время окончания события
            val calculatedEndTime = when {
                // A positive endTime wins. Otherwise duration is used only if it exceeds five
                // minutes (300000 ms); if not, one hour is added. Example: startTime 1000000,
                // endTime null and duration 60000 give 1000000 + 3600000 = 4600000.
                endTime != null && endTime > 0L -> endTime
                duration > 5 * 60 * 1000 -> startTime + duration
                else -> startTime + 60 * 60 * 1000 // 1 час по умолчанию
            }
            put(CalendarContract.Events.DTEND, calculatedEndTime)
        }

        val uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return 0L
        // The last segment of the returned URI is the event ID. A non-numeric segment throws
        // NumberFormatException, which runCatching turns into 0.
        val eventId = uri.lastPathSegment?.toLong() ?: return 0L

       // Two reminders are added: reminderMinutes (10 by default), then firstReminderMinutes (60
       // by default). Their insert results are not read, so the event ID is returned either way.
       ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, reminderMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }.also { reminderValues ->
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
        }

        // Создаем напоминание
        ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, firstReminderMinutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }.also { reminderValues ->
             contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
        }

        // Запрашиваем синхронизацию
        val account = Account(calendarInfo.name, calendarInfo.type)
        // The expedited sync targets the chosen calendar's account and the authority of the
        // inserted event URI.
        Bundle().apply {
            putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        }.also {
            ContentResolver.requestSync(account, uri.authority, it)
        }

        eventId
    }.onFailure {
        Logger2.d(it)
    }.getOrDefault(0L)
}

/**
 * The title is the transfer-number format with %d removed, then the app name, a space and
 * bookedNumber. The description lists the start, each stop and the finish, skipping empty
 * addresses. Each line after the first starts with " →", and the finish has no trailing newline.
 * Example: A, stops B and C, finish D give "A\n → B\n → C\n → D".
 */
fun Context.buildRideShareInfo(item: RideAddressDetailsModel, bookedNumber:String): CalendarInfoModel {
    val format = getString(StringIds2.format_transfer_number_v2)
    val title = format.replace("%d", "") + getString(StringIds2.app_name) + " " + bookedNumber
    val sbValue = StringBuilder()
    item.startPoint?.takeIf { it.fullAddress.isNotEmpty() }?.let {
        sbValue.append(it.fullAddress)
        sbValue.append("\n")
    }
    item.additionalAddress
        .onEach {
            if (it.fullAddress.isNotEmpty()) {
                sbValue.append(" \u2192 " + it.fullAddress)
                sbValue.append("\n")
            }
        }
    item.finishPoint?.takeIf { it.fullAddress.isNotEmpty() }?.let {
        sbValue.append(" \u2192 " + it.fullAddress)
    }
    val description = sbValue.toString()
    val location = item.locationStartPlace
    return CalendarInfoModel(title, description, location)
}

/**
 * Uses the same title rule with bookerNumber. Type 2 gives one address line plus the duration.
 * Types 1 and 3 list every route that has an address, and type 3 also adds the duration. Any other
 * type leaves the description empty.
 */
fun Context.buildTripShareInfo(item: Trip): CalendarInfoModel {
    val format = getString(StringIds2.format_transfer_number_v2)
    val title = format.replace("%d", "") + getString(StringIds2.app_name) + " ${item.bookerNumber}"
    val sbValue = StringBuilder()
    val typeTrip = item.type
    // Type 2 appends the first route's address, then ", arrivalTo" when present, then the
    // formatted tripTimeFloat on its own line.
    if (typeTrip == 2) {
        item
                .takeIf { !item.routes.isNullOrEmpty() }
                ?.let {
                    if (it.routes?.firstOrNull()?.address?.isNotEmpty() == true)
                        sbValue.append(it.routes[0].address)
                }
        if (item.arrivalTo?.isNotEmpty() == true) {
            sbValue.append(", ${item.arrivalTo}")
        }
        item
            .takeIf { it.tripTimeFloat != null }
            ?.let {
                sbValue.append("\n${formatLeaseDuration(this, it.tripTimeFloat!!)}\n")
            }
    } else if (typeTrip == 1 || typeTrip == 3) {
        item
           .takeIf { !item.routes.isNullOrEmpty() }
           ?.let {
               // mapNotNull drops routes without an address, so the indexes count only those
               // routes. Empty strings still take a position.
               it.routes
                   ?.mapNotNull { it.address }
                   ?.onEachIndexed { index, value ->
                       when {
                           // The first address gets arrivalTo and always ends its line. With a
                           // single route this branch wins, so departureFrom is never shown.
                           // Example: A, B, C with arrivalTo T1 and departureFrom T2 give "A, T1\n
                           // → B\n → C, T2\n".
                           index == 0 -> {
                               if (value.isNotEmpty()) {
                                   sbValue.append(value)
                               }
                               if (item.arrivalTo?.isNotEmpty() == true) {
                                   sbValue.append(", ${item.arrivalTo}")
                               }
                               sbValue.append("\n")
                           }
                           // The number of routes with an address, minus one, is the last index of
                           // the mapped list. This branch still ends the line when that address is
                           // empty.
                           index == it.routes.count { route -> route.address != null } - 1 -> {
                               if (value.isNotEmpty()) {
                                   sbValue.append(" \u2192 $value")
                                   sbValue.append(if (item.departureFrom?.isNotEmpty() == true) ", ${item.departureFrom}\n" else "\n")
                               } else {
                                   sbValue.append("\n")
                               }
                           }
                           else -> {
                               if (value.isNotEmpty()) {
                                   sbValue.append(" \u2192 $value")
                                   sbValue.append("\n")
                               }
                           }
                       }
                   }

           }
        // Only type 3 appends the formatted tripTimeFloat after the route lines.
        item
            .takeIf { item.type == 3 && it.tripTimeFloat != null }
            ?.let {
                sbValue.append("${formatLeaseDuration(this, it.tripTimeFloat!!)}\n")
            }
    }
    val description = sbValue.toString()
    // Location is the start point as "lat,lng", or null when there is no start point.
    val location = item.startPoint?.let { "${it.lat},${it.lng}" }
    return CalendarInfoModel(title, description, location)
}
