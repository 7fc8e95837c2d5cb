/*
 * Exception that carries a causeCode string alongside its nullable message.
 */
package com.elvevan.android.push_lite.exception

class PushDeviceException(detailMessage: String?, val causeCode: String) : Exception(detailMessage)
