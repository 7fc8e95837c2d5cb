/*
 * Shows a booking-success screen as one centered column: a success icon, a header taken from
 * state, a fixed subtitle, a group of buttons built from state, and two full-width rounded buttons
 * at the bottom. Every user action goes to the single onEvent callback as a BookSuccessEvent. Item
 * clicks are wrapped in ItemEvent, and the two bottom buttons send FirstAction and SecondAction.
 * Two weighted spacers share the spare height, so the upper block sits centered in the space above
 * the bottom buttons.
 */
package app.booksuccess

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.book.buttons.BookButtonsWidget
import effects.BookSuccessEvent
import booking.effects.BookSuccessViewState
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringIds2 as StringIds

/**
 * Reads state.value during composition, so any change to the State holder recomposes the screen.
 * The screen only reads state and reports clicks through onEvent.
 */
@Composable
@Suppress("ktlint")
internal fun BookSuccessScreen(
    state: State<BookSuccessViewState>,
    onEvent: (BookSuccessEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize gives the weighted spacers height to divide. The 16dp side padding also narrows
    // the full-width buttons.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Pairs with the spacer after BookButtonsWidget. Both have weight 1f, so they split the
        // leftover height evenly.
        Spacer(modifier = Modifier.weight(1f))
        // A null contentDescription marks the icon as decorative. Color.Unspecified keeps the
        // drawable's own colors instead of applying a tint.
        Icon(
            painter = painterResource(DrawableIds.ic_success_circle_174),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        // headerRes is a string resource id, so the header changes with state. maxLines = 1 clips
        // longer headers to a single line.
        Text(
            text = stringResource(state.value.headerRes),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(ColorRes.item_black_051f1c),
            maxLines = 1,
        )
        Text(
            text = stringResource(StringIds.your_trip_will_appear_on_the_list_soon),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 12.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp,
            letterSpacing = .5.sp,
            textAlign = TextAlign.Center,
            color = colorResource(ColorRes.text_green_grey),
        )
        Spacer(modifier = Modifier.height(20.dp))
        BookButtonsWidget(
            state.value.buttons,
            onClick = { onEvent(BookSuccessEvent.ItemEvent(it)) },
        )
        Spacer(modifier = Modifier.weight(1f))
        // A 100dp corner radius on a 40dp-tall button is clamped to half the height, which gives
        // fully rounded ends. The background comes from buttonColors, and the Text inside sets its
        // own color.
        Button(
            onClick = { onEvent(BookSuccessEvent.FirstAction) },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(40.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(colorResource(ColorRes.light_green)),
        ) {
            Text(
                text = stringResource(StringIds.book_transfer),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(ColorRes.price_green_008847),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = .1.sp,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Uses the same size and shape as the first button, with a white background, and sends
        // SecondAction.
        Button(
            onClick = { onEvent(BookSuccessEvent.SecondAction) },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(40.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(colorResource(ColorRes.white)),
        ) {
            Text(
                text = stringResource(StringIds.to_transfers_list),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(ColorRes.jade),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = .1.sp,
            )
        }
        // Keeps the last button 16dp above the bottom edge.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
