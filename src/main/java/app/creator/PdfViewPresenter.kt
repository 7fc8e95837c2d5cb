/*
 * View model for the PDF screen; its one action asks the Router to go back.
 */
package app.creator

import list.BaseViewModel
import navigation.Router

class PdfViewPresenter(
    private val mRouter: Router
) : BaseViewModel() {
    fun goBack() {
        mRouter.back()
    }
}
