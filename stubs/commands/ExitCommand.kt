package commands

/** Cicerone's Back command under the name the code uses. */
typealias ExitCommand = com.github.terrakok.cicerone.Back
