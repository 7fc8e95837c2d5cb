/*
 * Groups the booking panel's state: share and calendar visibility flags, and the voucher, receipt
 * and cancel button models.
 */
package app.book.buttons

data class BookButtonsModels(
    val isShareVisible: Boolean = true,
    val isCalendarVisible: Boolean = true,
    val voucher: BookButtonsModel = BookButtonsModel(),
    val receipt: BookButtonsModel = BookButtonsModel(),
    val cancel: BookButtonsModel = BookButtonsModel(),
)
