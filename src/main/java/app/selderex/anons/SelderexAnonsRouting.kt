package app.selderex.anons

/**
 * A host of SelderexAnonsDialog that opens the loyalty program when the dialog asks for it.
 */
interface SelderexAnonsRouting {
    fun openSelderexProgram()
}
