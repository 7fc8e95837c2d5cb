package command

/** Cicerone's Command under the name the code uses. */
typealias Command = com.github.terrakok.cicerone.Command
