package com.elvevan.android.push_lite.notification.mapper

/** Turns one input (a push Bundle, a synced message) into one output. */
interface Mapper<I, O> {
    suspend fun map(input: I): O
}
