/*
 * Draws a layout with a title from R.string.route, the draggable address list, optional add-stop
 * and swap buttons, and a confirm button, all driven by one AdditionalAddressState. Every user
 * action goes back to the caller as a BookFindEvent through onEvent. The screen reads the state
 * through State.value during composition, so any change to addresses or either visibility flag
 * recomposes it. The inner content of each button comes from ComposableSingletons, so this
 * function sets only each button's shape, colours, padding and the event it sends.
 */
package app.address.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R
import booking.address.AdditionalAddressState
import booking.address.BookFindEvent

/**
 * onDownUpTouch is not used here beyond being passed to DragList. Taking a State rather than a
 * plain value lets each state.value read below subscribe this composable to changes.
 */
@Composable
fun AdditionalAddressScreen(
    state: State<AdditionalAddressState>,
    onEvent: (BookFindEvent) -> Unit,
    onDownUpTouch: (Boolean) -> Unit
) {

    // Only the two top corners get the 25dp radius, and both bottom radii are zero, so the bottom
    // edge stays square.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .wrapContentSize()
    ) {
        Spacer(modifier = Modifier.height(36.dp))
        Text(
            text = stringResource(R.string.route),
            fontSize = 36.sp,
            lineHeight = 44.sp,
            fontWeight = FontWeight.Medium,
            color = colorResource(R.color.black),
            modifier = Modifier.wrapContentSize().padding(horizontal = 16.dp, vertical = 0.dp)
        )
        Spacer(modifier = Modifier.height(28.dp))
        // The list gets the current addresses and the same onEvent and onDownUpTouch callbacks
        // unchanged, so this screen adds no handling of its own around list events.
        DragList(
            items = state.value.addresses,
            onEvent = onEvent,
            onDownUpTouch = onDownUpTouch
        )

        // The whole row and its 10dp top gap are skipped when both flags are false; the list is
        // then followed directly by the 16dp gap above the confirm button.
        if (state.value.isSwapVisible || state.value.isAddAddressVisible) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.wrapContentSize()
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                if (state.value.isAddAddressVisible) {
                    Button(
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = colorResource(R.color.black_haze)
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                        shape = RoundedCornerShape(100.dp),
                        onClick = {
                            onEvent(BookFindEvent.AddStop)
                        },
                        modifier = Modifier.align(Alignment.CenterVertically).wrapContentSize(),
                        elevation = null,
                        content = ComposableSingletons.addStopButtonContent
                    )

                    // This 12dp gap sits inside the add-stop branch, so it appears only when that
                    // button does; with only swap visible, the row is 16dp, the swap button, then
                    // 10dp.
                    Spacer(modifier = Modifier.width(12.dp))
                }

                if (state.value.isSwapVisible) {
                    Button(
                        modifier = Modifier.align(Alignment.CenterVertically).wrapContentSize(),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = colorResource(R.color.black_haze)
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                        shape = RoundedCornerShape(100.dp),
                        onClick = {
                            onEvent(BookFindEvent.SwitchAddress)
                        },
                        elevation = null,
                        content = ComposableSingletons.switchAddressButtonContent
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
            }
        }


        Spacer(modifier = Modifier.height(16.dp))
        // The confirm button does not depend on any state flag and always sends
        // BookFindEvent.Success. Padding is applied after fillMaxWidth, so the button spans the
        // full width less 16dp on each side.
        Button(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .wrapContentHeight(),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = colorResource(R.color.light_green) // green
            ),
            contentPadding = PaddingValues(16.dp, 8.dp),
            shape = RoundedCornerShape(100.dp),
            onClick = {
                onEvent(BookFindEvent.Success)
            },
            elevation = null,
            content = ComposableSingletons.successButtonContent
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}
