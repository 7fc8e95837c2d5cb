package app.photo.files

/**
 * One row of the provider's Calendars table. queryCalendars fills name from OWNER_ACCOUNT.
 */
data class CalendarAccountModel(
        val id: Int,                     // ID в таблице Calendars
        val name: String,                // Отображаемое имя или email
        val type: String,                // Тип аккаунта (Google, Exchange и т.д.)
        val color: Int                   // Цвет календаря
)
