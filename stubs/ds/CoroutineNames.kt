package ds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

// kotlinx.coroutines names under the names the code uses.

/** MainCoroutineDispatcher. */
typealias h2_2 = kotlinx.coroutines.MainCoroutineDispatcher

/** Delay. */
typealias s0_2 = kotlinx.coroutines.Delay

/** BuildersKt: e() is runBlocking(context, block). */
object i_2 {
    fun <T> e(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlocking(context, block)
}

/** Dispatchers: b() is Dispatchers.IO. */
object y0_2 {
    fun b(): CoroutineDispatcher = Dispatchers.IO
}
