package ya

/** Cicerone's Navigator (stand-in under stubs/com/github/terrakok/cicerone) under the name the code uses. */
typealias i_2 = com.github.terrakok.cicerone.Navigator
