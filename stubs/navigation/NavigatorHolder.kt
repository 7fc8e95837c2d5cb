package navigation

/** Cicerone's NavigatorHolder under a second name the code uses: the same holder as ya.j_2. */
open class NavigatorHolder(holder: com.github.terrakok.cicerone.NavigatorHolder) : ya.j_2(holder)
