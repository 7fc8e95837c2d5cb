package app.book.buttons

/** The buttons of BookButtonsWidget, each tap reaching its onClick as one of these. */
enum class BookButtonClickable {
    Share,
    Voucher,
    Receipt,
    Cancel,
    AddCalendar,
}
