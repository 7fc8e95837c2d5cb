/*
 * Bundles screen paddings with two no-argument callbacks, handed around as one value.
 */
package ru.belrolia.iwayapp.domain.model.services

data class MapSettingsModel(
    val screenPaddings: PaddingsModel,
    val onCameraMoveGestureStarted: () -> Unit,
    val onBottomSheetHeight: () -> Unit
)
