package router

/** Cicerone's Router under the name the code uses. */
open class Router : com.github.terrakok.cicerone.Router()
