/*
 * Holds the visibility and loading flags for a single booking action button.
 */
package app.book.buttons

data class BookButtonsModel(
    val isVisible: Boolean = false,
    val isLoading: Boolean = false,
)
