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

/** No connection: a placeholder row shows. */
object InternetDisabledState : NonInstantiable()

/** The server failed: the enable-internet row shows. */
object ErrorState : NonInstantiable()

typealias EmptyCardNumber = LoadingState

typealias Refreshing = ContentState

typealias ClearedCardNumber = CardEntryState

typealias NoConnection = InternetDisabledState

typealias ServerError = ErrorState
