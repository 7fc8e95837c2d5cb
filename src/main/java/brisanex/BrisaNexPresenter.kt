/*
 * Navigation for the web page screen: back exits once, retry with the reset type exits twice.
 */
package brisanex

import list.BaseViewModel
import navigation.Router

class BrisaNexPresenter(private val mRouter: Router) : BaseViewModel() {

    fun goBack() {
        mRouter.exit()
    }

    fun handleType (type : String){
        mRouter.exit()
        if(type == "BOOK_LOGIN_RESET") mRouter.exit()
    }

}
