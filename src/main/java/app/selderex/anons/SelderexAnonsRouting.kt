package app.selderex.anons

/**
 * A host of SelderexAnonsDialog that opens the loyalty program when the dialog routes there.
 */
interface SelderexAnonsRouting {
    fun openSelderexProgram()
}
