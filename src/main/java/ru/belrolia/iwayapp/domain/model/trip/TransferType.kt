/*
 * Binary-retained annotation whose integer constants name transfer, rent, and combined
 * transfer-rent types.
 */
package ru.belrolia.iwayapp.domain.model.trip

@Retention(AnnotationRetention.BINARY)
annotation class TransferType {
    companion object {
        const val TYPE_TRANSFER = 1
        const val TYPE_RENT = 2
        const val TYPE_TRANSFER_RENT = 3
    }
}
