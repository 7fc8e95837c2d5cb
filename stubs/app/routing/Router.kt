package app.routing

/** Cicerone's Router under the name the code uses: navigation.Router, which the one router object CiceroneModule builds is. */
typealias Router = navigation.Router
