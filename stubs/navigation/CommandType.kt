package navigation

/** Cicerone's Command under the name the code uses. */
typealias CommandType = com.github.terrakok.cicerone.Command
