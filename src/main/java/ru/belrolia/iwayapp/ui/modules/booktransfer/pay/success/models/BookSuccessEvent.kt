package ru.belrolia.iwayapp.ui.modules.booktransfer.pay.success.models

/** The booking success screen's events (booking.BookSuccessEvent) under the name the fragment imports. */
internal typealias BookSuccessEvent = booking.BookSuccessEvent
