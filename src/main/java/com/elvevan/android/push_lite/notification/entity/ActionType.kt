package com.elvevan.android.push_lite.notification.entity

/** Kind of a push action; its name is what the click-action event reports. */
enum class ActionType {
    Button,
    DeepLink
}
