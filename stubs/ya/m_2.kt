package ya

/** Cicerone's Router under the name the code uses: the one router class that CiceroneModule builds. */
typealias m_2 = app.navigation.CustomRouter
