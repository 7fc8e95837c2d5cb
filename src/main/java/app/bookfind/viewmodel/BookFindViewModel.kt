/*
 * Keeps an editable, ordered route of stops (origin, optional intermediate stops, destination) for
 * an address-finding dialog and turns view events into state updates and one-off actions.
 * obtainEvent is the single entry point: each handler changes the stops list of item/address pairs
 * and then calls publishStops, which builds the visible state from the list. Setting search text
 * rebuilds the route from the interactor's find-address model. Selecting a stop opens the address
 * finder, and the address picked there either replaces that stop or is placed by how many stops
 * exist. Submit hands the addresses back to the interactor in list order and closes the dialog.
 */
package app.bookfind.viewmodel

import app.book.account.BookingContract
import app.book.account.PaymentFlowView
import ru.belrolia.iwayapp.domain.model.book.book.Passenger
import app.booking.ui.BookFindAddressDialog
import app.photo.files.hashOrRandomId as randomId
import app.resources.StringIds2 as StringIds
import booking.address.AdditionalAddressItemModel
import booking.address.AdditionalAddressState
import booking.address.BookFindEvent
import booking.address.FindAddressAction
import booking.address.StopType
import list.StateViewModel
import rn.DisposableBag
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress

class BookFindViewModel(
    private val bookFindInteractor: BookingContract,
    private val findAddressInteractor: BookingContract,
) : StateViewModel<AdditionalAddressState>(AdditionalAddressState()) {
    /**
     * Lazy, so the interactor is asked for the model only once, the first time loadRide runs;
     * later reloads read the same model object.
     */
    private val uiState by lazy { createDataModel(bookFindInteractor) }
    /**
     * Source of truth for the route, with each UI item paired with the address it shows so that
     * moves and removals keep both together; withStopLabels treats index 0 as the origin and the
     * last index as the destination.
     */
    private val stops = mutableListOf<Pair<AdditionalAddressItemModel, GoogleAddress>>()
    private val disposables = DisposableBag()
    private var searchText = "1859"
    /**
     * Set when the finder opens and consumed by applyPickedAddress; null means the next picked
     * address is added as a new stop instead of replacing one.
     */
    private var selectedStop: AdditionalAddressItemModel? = null
    private var startPoint: GoogleAddress? = null
    private var finishPoint: GoogleAddress? = null

    fun obtainEvent(viewEvent: BookFindEvent) {
        when (viewEvent) {
            is BookFindEvent.AddressPicked -> applyPickedAddress(viewEvent.address)
            // DeselectStop opens the finder with no target, so the address picked next is appended
            // by position.
            BookFindEvent.Back -> clearEvent()
            BookFindEvent.DeselectStop -> selectStop(null)
            is BookFindEvent.MoveStop -> moveStop(viewEvent)
            is BookFindEvent.RemoveStop -> removeStop(viewEvent)
            BookFindEvent.RefreshStops -> refreshStops()
            is BookFindEvent.SelectStop -> selectStop(viewEvent.stop)
            is BookFindEvent.SetSearchText -> {
                // Every new search text rebuilds stops from the model, so local moves, removals
                // and picks made since the last load are dropped from the list.
                searchText = viewEvent.text
                loadRide()
            }

            is BookFindEvent.Submit -> submit()
        }
    }

    /**
     * Rebuilds the list in route order: the start if present, then the model's additional
     * addresses numbered from 1, then the finish if present. Ids come from the address tag, or a
     * random id when the tag is null, so later select, remove and pick steps can match items by
     * id. startPoint and finishPoint are only overwritten when the model has a value.
     */
    private fun loadRide() {
        stops.clear()
        uiState.dataModel.model.mainRide.startPoint?.let { address ->
            startPoint = address
            stops.add(
                AdditionalAddressItemModel(
                    id = address.getTag() ?: randomId(),
                    type = StopType.From,
                    hint = StringIds.book_find_from_title,
                    address = address.fullAddress,
                ) to address
            )
        }
        uiState.dataModel.model.mainRide.additionalAddress.forEachIndexed { index, address ->
            stops.add(
                AdditionalAddressItemModel(
                    id = address.getTag() ?: randomId(),
                    type = StopType.Additional(index + 1),
                    hint = StringIds.add_stop,
                    address = address.fullAddress,
                ) to address
            )
        }
        uiState.dataModel.model.mainRide.finishPoint?.let { address ->
            finishPoint = address
            stops.add(
                AdditionalAddressItemModel(
                    id = address.getTag() ?: randomId(),
                    type = StopType.To,
                    hint = StringIds.book_find_to_title,
                    address = address.fullAddress,
                ) to address
            )
        }
        publishStops(stops)
    }

    /**
     * Only the item halves reach the state. Swap is offered only with exactly 2 stops, and adding
     * while there are fewer than 5, so 4 stops still show the add control and 5 hide it.
     */
    private fun publishStops(list: List<Pair<AdditionalAddressItemModel, GoogleAddress>>) {
        setState(
            currentState.copy(
                isSwapVisible = list.size == 2,
                isAddAddressVisible = list.size < 5,
                addresses = list.map { it.first }
            )
        )
    }

    private fun submit() {
        // Addresses go out in current list order, including any moves.
        // The contract's route stream is declared with passengers; addressesChanges reads it as addresses.
        @Suppress("UNCHECKED_CAST")
        bookFindInteractor.setPassengers(stops.map { it.second } as List<Passenger>)
        // Emitted after the interactor has the new list, so the dialog closes with the route
        // already handed over.
        emitEvent(FindAddressAction.CloseDialog)
    }

    private fun createDataModel(
        bookFindInteractor: BookingContract
    ) = bookFindInteractor.getFindAddressModel(false)

    override fun onCleared() {
        // Releases anything held in the bag before the base class finishes clearing.
        disposables.clear()
        super.onCleared()
    }

    private fun moveStop(event: BookFindEvent.MoveStop) {
        // The to index applies to the list after removal; e.g. moving from 0 to 2 in [A, B, C]
        // removes A to give [B, C] and then gives [B, C, A].
        val stop = stops.removeAt(event.from)
        stops.add(event.to, stop)
        // Only the published copy is relabeled; the stored pairs keep their old labels until
        // refreshStops runs.
        publishStops(stops.withStopLabels())
    }

    /**
     * Labels depend only on position: first is From, last is To, and the rest are Additional with
     * their index. Index 0 is checked before lastIndex, so a single stop is From. E.g. 4 stops
     * give From, Additional(1), Additional(2), To.
     */
    private fun List<Pair<AdditionalAddressItemModel, GoogleAddress>>.withStopLabels():
            List<Pair<AdditionalAddressItemModel, GoogleAddress>> {
        return mapIndexed { index, pair ->
            val item = when (index) {
                0 -> pair.first.copy(
                    hint = StringIds.book_find_from_title,
                    type = StopType.From
                )

                lastIndex -> pair.first.copy(
                    hint = StringIds.book_find_to_title,
                    type = StopType.To
                )

                else -> pair.first.copy(
                    hint = StringIds.add_stop,
                    type = StopType.Additional(index)
                )
            }

            item to pair.second
        }
    }

    private fun refreshStops() {
        // A copy is relabeled first so that stops can then be cleared and refilled with the
        // relabeled pairs, making the stored labels match what is shown.
        val refreshedStops = stops.toList().withStopLabels()
        stops.clear()
        stops.addAll(refreshedStops)
        publishStops(refreshedStops)
    }

    private fun removeStop(event: BookFindEvent.RemoveStop) {
        // Removes every pair whose id equals the event stop's id. Labels are left as they were;
        // refreshStops recomputes them.
        stops.removeIf { it matches event.stop }
        publishStops(stops)
    }

    private infix fun Pair<AdditionalAddressItemModel, GoogleAddress>.matches(
        otherItem: AdditionalAddressItemModel
    ) = first.id == otherItem.id

    /**
     * Opens the finder prefilled with the matched stop's place id and full address, or empty
     * strings when no stop matches. The mode follows the stop's type. With no stop it follows the
     * count: an empty route asks for an origin, one stop asks for a destination, and more stops
     * ask for an intermediate stop.
     */
    private fun selectStop(stop: AdditionalAddressItemModel?) {
        selectedStop = stop

        val selectedAddress = stops.firstOrNull { it.first.id == stop?.id }
        val point = selectedAddress?.second?.placeId ?: ""
        val title = selectedAddress?.second?.fullAddress ?: ""
        val fromState = when (stop?.type) {
            StopType.From -> BookFindAddressDialog.Companion.FromState.FROM
            StopType.To -> BookFindAddressDialog.Companion.FromState.TO
            is StopType.Additional -> BookFindAddressDialog.Companion.FromState.ADDITIONALLY
            null -> when {
                stops.isEmpty() -> BookFindAddressDialog.Companion.FromState.FROM
                stops.size == 1 -> BookFindAddressDialog.Companion.FromState.TO
                else -> BookFindAddressDialog.Companion.FromState.ADDITIONALLY
            }
        }

        emitEvent(
            FindAddressAction.OpenFindAddress(
                userId = searchText,
                placeId = point,
                template = title,
                dest = fromState,
            )
        )
    }

    /**
     * Clears selectedStop before using it, so one pick changes at most one stop. If that id is
     * still in the list, the entry keeps its id, type and hint and takes only the new text and
     * address.
     */
    private fun applyPickedAddress(address: GoogleAddress) {
        val selected = selectedStop
        selectedStop = null
        val targetIndex = selected?.let { stop -> stops.indexOfFirst { it.first.id == stop.id } }

        if (targetIndex != null && targetIndex >= 0) {
            val existingItem = stops[targetIndex].first
            stops[targetIndex] = existingItem.copy(address = address.fullAddress) to address
            publishStops(stops)
            return
        }

        when {
            // With no target, the count decides the role: the first address becomes the origin and
            // the second the destination.
            stops.isEmpty() -> {
                val item = AdditionalAddressItemModel(
                    id = address.getTag() ?: randomId(),
                    type = StopType.From,
                    hint = StringIds.book_find_from_title,
                    address = address.fullAddress,
                )
                stops.add(item to address)
                publishStops(stops)
            }

            stops.size == 1 -> {
                val item = AdditionalAddressItemModel(
                    id = address.getTag() ?: randomId(),
                    type = StopType.To,
                    hint = StringIds.book_find_to_title,
                    address = address.fullAddress,
                )
                stops.add(item to address)
                publishStops(stops)
            }

            else -> {
                // The new stop is numbered with the destination's current index and inserted
                // before it; e.g. for [From, To], lastIndex is 1, so it becomes Additional(1) at
                // index 1 and the destination moves to index 2.
                val item = AdditionalAddressItemModel(
                    id = address.getTag() ?: randomId(),
                    type = StopType.Additional(stops.lastIndex),
                    hint = StringIds.add_stop,
                    address = address.fullAddress,
                )
                // New intermediate stops go right before the destination
                stops.add(stops.lastIndex, item to address)
                publishStops(stops)
            }
        }
    }

    companion object

}
