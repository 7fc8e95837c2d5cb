/*
 * Holds the title, description and optional location of one calendar event.
 */
package app.photo.files

data class CalendarInfoModel(
        val title: String,
        val desc: String,
        val location:String?
)
