package app.lanvovio

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel

/**
 * Decides whether the internal number field of the additionally step is shown.
 */
interface InternalNumberRule {
    fun isVisible(additionallyModel: AdditionallyModel): Boolean
}
