package app.navigation

/** Cicerone's Router under the name the code uses: navigation.Router, which the one router object CiceroneModule builds is. */
typealias BookingRouter = navigation.Router
