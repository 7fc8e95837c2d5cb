package navigation

/** Cicerone's Router under the name the code uses. */
open class AppRouter : com.github.terrakok.cicerone.Router()
