/*
 * Stand-in for the payment-intent API of the QuasaVia payment SDK (ru.quasavia.sdk). A billing
 * service that cannot be had here; nothing in the app calls it, so it offers nothing.
 */
package ru.quasavia.sdk.api

open class QuasaViaIntentApi
