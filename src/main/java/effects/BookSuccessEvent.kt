package effects

/** The booking success screen's events (booking.BookSuccessEvent) under the name the screen imports. */
internal typealias BookSuccessEvent = booking.BookSuccessEvent
