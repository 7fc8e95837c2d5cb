package app.navigation

import com.github.terrakok.cicerone.Router

/**
 * The router that CiceroneModule builds: Cicerone's Router. Onboarding's openNextScreen closes the
 * onboarding screen, which leaves the screen that opened it.
 */
open class CustomRouter : Router() {

    fun openNextScreen() = exit()
}
