package androidx.work

/** androidx.work's Logger under the name the code uses; e() is Logger.get(). */
object x_2 {
    fun e(): Logger = Logger.get()
}
