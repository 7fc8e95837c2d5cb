/*
 * Returns visible only when the user is authorized and the model's internal-number container flag
 * is set.
 */
package app.lanvovio

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel

class InternalNumberVisibilityRule : InternalNumberRule {
    override fun isVisible(additionallyModel: AdditionallyModel): Boolean {
        return additionallyModel.isAuthorizedUser && additionallyModel.showInternalNumberContainer
    }
}
