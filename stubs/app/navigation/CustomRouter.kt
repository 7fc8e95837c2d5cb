package app.navigation

/**
 * The router that CiceroneModule builds: Cicerone's Router, through navigation.Router (which holds
 * the member names the code calls) and ya.m_2. Onboarding's openNextScreen closes the onboarding
 * screen, which leaves the screen that opened it.
 */
open class CustomRouter : ya.m_2() {
    fun openNextScreen() = exit()
}
