/*
 * Holds one push record with a nullable id; every field is mutable.
 */
package ru.belrolia.iwayapp.domain.model.push

import java.util.Date

data class PushRecord(
    var id: Long?,
    var status: String,
    var messageId: String,
    var tries: Int,
    var deviceDate: Date
)
