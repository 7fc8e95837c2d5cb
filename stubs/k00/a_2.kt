package k00

import timber.log.Timber

/** Timber (timber.log.Timber) under the name the code uses; every call hands on to it. */
class a_2 private constructor() {

    /** Timber.Tree: j() is isLoggable, k() is log. */
    abstract class b_2 : Timber.Tree() {
        protected abstract fun j(tag: String?, priority: Int): Boolean

        protected abstract fun k(priority: Int, tag: String?, message: String, t: Throwable?)

        override fun isLoggable(tag: String?, priority: Int): Boolean = j(tag, priority)

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = k(priority, tag, message, t)
    }

    companion object {
        /** Timber.Forest, the logger every tree is planted in. */
        @JvmField
        val a: Timber.Forest = Timber.Forest

        /** Timber.wtf(message). */
        fun m(message: String) = Timber.wtf(message)

        /** Timber.d(t). */
        fun d(t: Throwable) = Timber.d(t)
    }
}
