package screens

/** Cicerone's ActivityScreen (stand-in under stubs/com/github/terrakok/cicerone/androidx) under the name the code uses. */
typealias ActivityScreen = com.github.terrakok.cicerone.androidx.ActivityScreen
