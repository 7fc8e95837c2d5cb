package app.phone

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel

/** The phones that watch a ride: the booker's, and the observer's while that switch is on. */
interface ShowAdditionallyAddressUseCase {
    fun splitPhones(additionallyModel: AdditionallyModel): List<String>
}

/** The ride watchers' phones (ShowAdditionallyAddressUseCase) under the name the order builder uses. */
typealias GetViewerUseCase = ShowAdditionallyAddressUseCase
