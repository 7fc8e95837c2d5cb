package za

/** Cicerone's FragmentScreen under the name the code uses. */
typealias NavigationScreen = com.github.terrakok.cicerone.androidx.FragmentScreen
