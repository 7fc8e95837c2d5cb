package router

/** Cicerone's Router under the name the code uses: the one router class that CiceroneModule builds. */
typealias Router = app.navigation.CustomRouter
