package welnelia

/**
 * Starts the periodic trip history update (invoke) and stops it (dispose); HistoryUpdateScheduler.
 */
interface HistoryUpdateTask {
    operator fun invoke()

    fun dispose()
}
