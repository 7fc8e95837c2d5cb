/*
 * Immutable state for the bug report screen, combining form input, attachments and request status
 * flags; as a data class, changed values are built with copy.
 */
package reportbug.events

import androidx.compose.ui.graphics.ImageBitmap
import app.photo.files.FileUriModel

data class ReportBugViewState(
    val imageList: List<ImageBitmap> = listOf(),
    val imageMaxCount: Int = 5,
    val attachments: List<FileUriModel> = listOf(),
    val selectCategoriesItemsText: String = "",
    val isRidesCategoriesSelect: Boolean = false,
    val isBookingCategoriesSelect: Boolean = false,
    val isOtherCategoriesSelect: Boolean = false,
    val reportBugText: String = "",
    val isAddImage: Boolean = true,

    val isSending: Boolean = false,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isInternetConnection: Boolean = false
)
