package app.routing

/** Cicerone's Router (stand-in under stubs/com/github/terrakok/cicerone) under the name the code uses. */
open class Router : com.github.terrakok.cicerone.Router()
