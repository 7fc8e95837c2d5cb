package za

/** Cicerone's AppNavigator (stand-in under stubs/com/github/terrakok/cicerone/androidx) under the name the code uses. */
typealias ScreenNavigator = com.github.terrakok.cicerone.androidx.AppNavigator
