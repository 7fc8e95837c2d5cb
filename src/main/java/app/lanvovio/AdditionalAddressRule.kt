package app.lanvovio

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel

/**
 * Decides whether the additional address field of the additionally step is shown.
 */
interface AdditionalAddressRule {
    fun isVisible(additionallyModel: AdditionallyModel): Boolean
}
