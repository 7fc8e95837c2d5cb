/*
 * Closed set of user and connectivity events for the bug report screen, covering category picks,
 * text and attachment changes, image selection and sending.
 */
package reportbug.events

import app.photo.files.FileUriModel
import androidx.compose.ui.graphics.ImageBitmap

sealed class ReportBugEvent {
    data object CloseButtonClick: ReportBugEvent()

    data object BookingCategoriesSelect: ReportBugEvent()
    data object RidesCategoriesSelect: ReportBugEvent()
    data object OtherCategoriesSelect: ReportBugEvent()
    /**
     * These are plain classes, not data classes, so two instances holding equal values compare by
     * identity and are not equal.
     */
    class ReportBugTextChanged(val newValue: String): ReportBugEvent()
    class ValueChanged(val newValue: FileUriModel): ReportBugEvent()
    class CategoryValue(val newValue: ImageBitmap): ReportBugEvent()
    class CategoryChanged(val selectedValue: String): ReportBugEvent()
    class ImageSelected(val imageIndex: Int): ReportBugEvent()

    data object SendReportBugClick: ReportBugEvent()
    class InternetConnectionChanged(val enabled: Boolean): ReportBugEvent()
}
