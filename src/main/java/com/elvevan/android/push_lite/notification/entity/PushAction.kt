package com.elvevan.android.push_lite.notification.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the user tapped on a drawn push: one of its buttons or the push's deep link. Travels in
 * Intents, hence Parcelable.
 */
sealed class PushAction : Parcelable {
    abstract val messageId: String
    abstract val title: String?

    @Parcelize
    data class ButtonAction(
        override val messageId: String,
        val action: String,
        override val title: String?
    ) : PushAction()

    @Parcelize
    data class DeepLinkAction(
        override val messageId: String,
        val deepLink: String,
        override val title: String? = null
    ) : PushAction()
}
