package app.lanvovio

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel

/**
 * Decides whether the observe-ride field of the additionally step is shown.
 */
interface Mapper {
    fun isVisible(additionallyModel: AdditionallyModel): Boolean
}
