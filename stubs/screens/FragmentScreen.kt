package screens

/** Cicerone's FragmentScreen (stand-in under stubs/com/github/terrakok/cicerone/androidx) under the name the code uses. */
typealias FragmentScreen = com.github.terrakok.cicerone.androidx.FragmentScreen
