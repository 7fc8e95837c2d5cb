package app.state

import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent

/** The event names the booking presenter posts: a loading start, an end without value, a step index. */
typealias Loading = LoadingEvent

typealias Completed = ErrorEvent

typealias IndexEvent = ValueEvent<Int>
