/*
 * The three fixed states a search can be in: idle, loading or failed.
 */
package app.book.account

sealed class SearchState {
    object Idle : SearchState()
    object Loading : SearchState()
    object Failed : SearchState()
}
