/*
 * Maps a Success value through block and passes a Fail's cause through unchanged; the JVM class is
 * named ResultKt.
 */
@file:JvmName("ResultKt")

package com.elvevan.android.push_lite.repo.push.arch

inline fun <T, R> Result<T>.map(block: (T) -> R): Result<R> {
    return when (this) {
        is Result.Success -> {
            Result.Success(block(this.value))
        }
        is Result.Fail -> {
            Result.Fail(this.cause)
        }
    }
}
