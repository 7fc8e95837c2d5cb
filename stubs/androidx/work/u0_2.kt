package androidx.work

/** androidx.work's WorkerExceptionInfo (work 2.10) under the name the code uses. */
typealias u0_2 = WorkerExceptionInfo
