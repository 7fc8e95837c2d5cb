package counters

/** The unread-message holder the receivers are given: EmptyMarker under the older receiver's name. */
typealias UnreadMessageCounter = app.book.account.EmptyMarker
