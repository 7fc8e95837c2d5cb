/*
 * Keeps four nullable strings in private fields that are read only through explicit getters, which
 * return null unchanged.
 */
package ru.belrolia.iwayapp.domain.model.notification.offers

/**
 * A plain class, so no equals, hashCode or copy is generated.
 */
class EdnaNotification(
    private val title: String?,
    private val alert: String?,
    private val imageUrl: String?,
    private val time: String?,
) {

    public fun getAlert(): String? {
        return this.alert
    }

    public fun getImageUrl(): String? {
        return this.imageUrl
    }

    public fun getTime(): String? {
        return this.time
    }

    public fun getTitle(): String? {
        return this.title
    }
}
