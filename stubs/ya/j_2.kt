package ya

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import javax.inject.Inject

/** Cicerone's NavigatorHolder under the name the code uses; a(navigator) is setNavigator and b() removeNavigator. */
open class j_2 @Inject constructor(private val holder: NavigatorHolder) : NavigatorHolder by holder {

    fun a(navigator: Navigator) = holder.setNavigator(navigator)

    fun b() = holder.removeNavigator()
}
