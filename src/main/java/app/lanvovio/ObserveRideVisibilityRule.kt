/*
 * Returns visible only for an authorized user whose model has the observe-ride container flag set.
 */
package app.lanvovio

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel

class ObserveRideVisibilityRule : Mapper {
    override fun isVisible(additionallyModel: AdditionallyModel): Boolean {
        return additionallyModel.isAuthorizedUser && additionallyModel.showObserveRideContainer
    }
}
