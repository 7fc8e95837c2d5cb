package buttons

/** The taps of BookButtonsWidget (app.book.buttons.BookButtonClickable) under the names the view models use. */
typealias BookButtonAction = app.book.buttons.BookButtonClickable

typealias BookButtonsAction = app.book.buttons.BookButtonClickable
