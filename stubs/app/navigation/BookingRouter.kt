package app.navigation

/** Cicerone's Router (stand-in under stubs/com/github/terrakok/cicerone) under the name the code uses. */
open class BookingRouter : com.github.terrakok.cicerone.Router()
