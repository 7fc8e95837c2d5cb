/*
 * Two screen states, Idle and Loading, each a singleton object.
 */
package app.provider

sealed class UiState {
    object Idle : UiState()
    object Loading: UiState()
}
