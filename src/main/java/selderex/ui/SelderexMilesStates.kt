package selderex.ui

/**
 * The screen states of the loyalty card page. The view model posts them under the names of what
 * happened, the fragment reads them under the names of what it shows.
 */
typealias SelderexMilesState = NonInstantiable

/** No card saved: the register section shows. */
object LoadingState : NonInstantiable()

/** Miles and history show. */
object ContentState : NonInstantiable()

/** The card number is being entered or changed. */
object CardEntryState : NonInstantiable()

/** The server failed: the placeholder row shows. */
object InternetDisabledState : NonInstantiable()

/** No connection: the enable-internet row shows, as on the offline broadcast. */
object ErrorState : NonInstantiable()

typealias EmptyCardNumber = LoadingState

typealias Refreshing = ContentState

typealias ClearedCardNumber = CardEntryState

typealias NoConnection = ErrorState

typealias ServerError = InternetDisabledState
