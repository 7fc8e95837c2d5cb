/*
 * Shows the additional addresses as a vertical list whose rows can be reordered by dragging or by
 * accessibility actions. DragList builds a lazy list state, wraps it in a reorderable state and
 * hands both to populateItems, which renders one ReorderableItem per address. Every reorder, from
 * either source, is reported only as a BookFindEvent.MoveAddress carrying source and target
 * indices. The list changes only when the caller passes back a reordered items list.
 */
package app.address.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import booking.address.AdditionalAddressItemModel
import booking.address.BookFindEvent
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun DragList(
    items: List<AdditionalAddressItemModel>,
    onEvent: (BookFindEvent) -> Unit,
    onDownUpTouch: (Boolean) -> Unit,
) {
    // The view is captured during composition because the onMove callback runs outside it and
    // needs a view for haptic feedback.
    val view = LocalView.current
    val lazyListState = rememberLazyListState()
    // The reorderable state wraps the same lazyListState given to LazyColumn, so drag positions
    // map to list indices; for example, dropping the row at index 2 onto index 1 emits
    // MoveAddress(2, 1), then haptic feedback.
    val reorderableLazyListState = rememberReorderableLazyListState(lazyListState, onMove = { from, to ->
        onEvent(
            BookFindEvent.MoveAddress(
                from.index,
                to.index
            )
        )
        ViewCompat.performHapticFeedback(view, 27)
    })

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = lazyListState,
        contentPadding = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        populateItems(items, reorderableLazyListState, onEvent, onDownUpTouch)
    }
}

private fun LazyListScope.populateItems(
    items: List<AdditionalAddressItemModel>,
    reorderableLazyListState: ReorderableLazyListState,
    onEvent: (BookFindEvent) -> Unit,
    onDownUpTouch: (Boolean) -> Unit
) {
    itemsIndexed(
        items = items,
        key = { _, item -> item.id },
    ) { index, book ->
        ReorderableItem(
            state = reorderableLazyListState,
            key = book.id
        ) {
            // Remembered inside the keyed row, so each address keeps its own interaction source
            // across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            BookFindAdditionalAddressItem(
                book,
                interactionSource,
                onEvent,
                onDownUpTouch,
                Modifier
                    .semantics {
                        // Accessibility actions to reorder without dragging
                        customActions = listOf(
                            CustomAccessibilityAction("Move Up") {
                                // The first row cannot move up, so the action returns false to
                                // report it was not performed.
                                if (index > 0) {
                                    onEvent(BookFindEvent.MoveAddress(index, index - 1))
                                    true
                                } else {
                                    false
                                }
                            },

                            CustomAccessibilityAction("Move Down") {
                                // With three items, index 2 is last: 2 < 2 fails and Move Down
                                // returns false.
                                if (index < items.size - 1) {
                                    onEvent(BookFindEvent.MoveAddress(index, index + 1))
                                    true
                                } else {
                                    false
                                }
                            }
                        )
                    }
            )
        }
    }
}
