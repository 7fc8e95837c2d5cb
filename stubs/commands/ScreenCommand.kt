package commands

/** Cicerone's Forward command under the name the code uses. */
typealias ScreenCommand = com.github.terrakok.cicerone.Forward
