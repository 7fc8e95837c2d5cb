package app.book.buttons

/**
 * The button of BookButtonsWidget that was tapped.
 */
enum class BookButtonClickable {
    Share,
    Voucher,
    Receipt,
    Cancel,
    AddCalendar,
}
