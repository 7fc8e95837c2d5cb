/*
 * Holds a nullable subscriber id and its type behind read-only getters; data class equality
 * compares both values.
 */
package com.elvevan.android.push_x.auth

data class LoginDataModel(
    private val subscriberId: String?,
    private val subscriberIdType: SubscriberIdType?,
) {
    val subscriberIdValue get() = subscriberId
    val subscriberIdTypeValue get() = subscriberIdType
}
