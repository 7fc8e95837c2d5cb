package app.activity

/** A dialog kept by a screen, let go when the screen's view goes. */
interface DialogHandler {
    fun release()
}
