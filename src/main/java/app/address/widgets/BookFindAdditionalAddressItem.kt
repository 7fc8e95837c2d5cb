/*
 * Draws one row of a reorderable address list: a marker icon, a read-only address field, a drag
 * handle and a close button. Taps on the field and the close button go to the caller through
 * onEvent, as OnItemClick and OnActionClick carrying the same item. The drag handle is bound to
 * the enclosing reorderable item with draggableHandle and plays haptic feedback when a drag starts
 * and stops. It also reports raw press and release through onDownUpTouch. The caller's
 * interactionSource is shared with the reorder handle, so the caller can observe the drag
 * interactions.
 */
package app.address.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.HapticFeedbackConstantsCompat
import androidx.core.view.ViewCompat

import app.R
import app.address.model.AddressEvent
import app.address.model.AddressItem
import app.address.model.AddressMarker
import app.address.model.marker
import app.address.model.titleRes

import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Declared as an extension on ReorderableCollectionItemScope so that draggableHandle can be called
 * below, which means this composable must be called from inside a reorderable item's content.
 */
@Composable
fun ReorderableCollectionItemScope.BookFindAdditionalAddressItem(
    item: AddressItem,
    interactionSource: MutableInteractionSource,
    onEvent: (AddressEvent) -> Unit,
    onDownUpTouch: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view is read here during composition because LocalView.current is composable and cannot
    // be read inside the non-composable drag callbacks that use it.
    val view = LocalView.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
    ) {
        // This when is used as an expression and has no else branch, so it must cover every
        // AddressMarker case; a new marker kind needs a branch here.
        val icon = when (val type = item.marker) {
            AddressMarker.Empty -> painterResource(R.drawable.ic_flag_empty)
            AddressMarker.Dots -> painterResource(R.drawable.ic_flag_dots)
            is AddressMarker.Numbered -> when (type.number) {
                1 -> painterResource(R.drawable.ic_one_circle)
                2 -> painterResource(R.drawable.ic_two_circle)
                else -> painterResource(R.drawable.ic_three_circle)
            }
        }

        /**
         * Icon
         */
        Spacer(modifier = Modifier.width(16.dp))
        // The Row aligns its children to the top, so this 24dp icon is centred on its own to sit
        // in the middle of the 56dp-high field.
        Icon(
            painter = icon,
            contentDescription = "Icon flag",
            tint = colorResource(R.color.text_green_grey),
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
        )
        // The field's weight(1f) takes whatever width remains after the fixed parts: 16 + 24 + 12
        // + 4 + 40 + 10 = 106dp.
        Spacer(modifier = Modifier.width(12.dp))

        /**
         * Item
         */
        TextField(
            value = item.address,
            onValueChange = {},
            modifier = Modifier
                .weight(1f)
                .height(56.dp)
                .fillMaxWidth()
                .clickable { onEvent(AddressEvent.OnItemClick(item)) },
            enabled = false,
            singleLine = true,
            readOnly = true,
            textStyle = TextStyle(
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Medium
            ),
            label = {
                Text(
                    text = stringResource(item.titleRes),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(id = R.color.item_black_637371),
                )
            },
            trailingIcon = {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_dots_drag),
                    contentDescription = "Drag item",
                    tint = colorResource(id = R.color.submarine),
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            onClick = {},
                        )
                        .draggableHandle(
                            interactionSource = interactionSource,
                            onDragStarted = {
                                ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_START)
                            },
                            onDragStopped = {
                                ViewCompat.performHapticFeedback(view, HapticFeedbackConstantsCompat.GESTURE_END)
                            },
                        )
                        // Reports press (true) and release (false) on the drag handle.
                        .pointerInput(Unit) {
                            // The inner loop never returns, so this block keeps reading every
                            // pointer event for as long as the modifier lives instead of ending
                            // after one gesture. It never consumes events, so the clickable and
                            // draggableHandle modifiers still receive the same input.
                            awaitEachGesture {
                                while (true) {
                                    // Other event types, such as Move, Enter, Exit or Scroll, are
                                    // ignored.
                                    val type = awaitPointerEvent().type
                                    if (type == PointerEventType.Press || type == PointerEventType.Release) {
                                        // Press sends true and Release sends false. A drag
                                        // therefore reports true when the finger goes down and
                                        // false when it lifts. Each extra finger pressed or lifted
                                        // also sends its own call.
                                        onDownUpTouch(type == PointerEventType.Press)
                                    }
                                }
                            }
                        }
                )
            },
            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
            colors = TextFieldDefaults.colors().copy(
                focusedTextColor = colorResource(id = R.color.item_black_051f1c),
                unfocusedTextColor = colorResource(id = R.color.item_black_051f1c),
                disabledTextColor = colorResource(id = R.color.item_black_051f1c),
                focusedContainerColor = colorResource(id = R.color.black_haze),
                unfocusedContainerColor = colorResource(id = R.color.black_haze),
                disabledContainerColor = colorResource(id = R.color.black_haze),
                focusedIndicatorColor = colorResource(id = R.color.item_black_637371),
                unfocusedIndicatorColor = colorResource(id = R.color.item_black_637371),
                disabledIndicatorColor = colorResource(id = R.color.item_black_637371),
            )
        )
        // The 4dp gap separates the field from the 40dp close button.
        Spacer(modifier = Modifier.width(4.dp))
        // The close button only forwards the item as OnActionClick. Whatever it does to the list,
        // such as removing the item, is decided by the onEvent handler.
        IconButton(
            onClick = { onEvent(AddressEvent.OnActionClick(item)) },
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.CenterVertically),
            enabled = true,
        ) {
            // With a null content description, accessibility services get no label for this
            // button.
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        // A 10dp trailing margin keeps the close button off the row's right edge.
        Spacer(modifier = Modifier.width(10.dp))

    }
}
