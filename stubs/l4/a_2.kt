package l4

/**
 * androidx.core.util.Consumer under the name the code uses; its one user hands it WorkManager's
 * WorkerExceptionInfo (the worker exception handlers of WorkManager's Configuration).
 */
typealias a_2 = androidx.core.util.Consumer<androidx.work.WorkerExceptionInfo>
