package navigation

/** Cicerone's NavigatorHolder under the name the code uses. */
interface NavigatorHolder : com.github.terrakok.cicerone.NavigatorHolder
