/*
 * Draws a booking action panel from a BookButtonsModels state. It stacks a full-width share
 * button, a row of up to three equal-width tiles for voucher, receipt and cancel, and a full-width
 * add-to-calendar button. Every press goes through the single onClick callback, with a
 * BookButtonClickable value naming the button, so acting on it and updating the state is left to
 * the caller. Tiles are drawn by the private BookButton, which shows a spinner instead of its icon
 * and label and skips its callback while that model's isLoading is true. The two extension
 * functions at the end decide whether the panel and the tile row are drawn at all.
 */
package app.book.buttons

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R

@Composable
fun BookButtonsWidget(
    state: BookButtonsModels,
    onClick: (BookButtonClickable) -> Unit,
    modifier: Modifier = Modifier
) {
    // Returns before any layout is emitted when hasAnyVisibleButton is false, so the caller's
    // modifier is never applied in that case.
    if (state.hasAnyVisibleButton().not()) return

    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Share button is pill-shaped: a 100dp corner radius on a 40dp-high button rounds both
        // ends fully. It has a jade background and no elevation.
        if (state.isShareVisible) {
            Button(
                onClick = { onClick(BookButtonClickable.Share) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(40.dp)
                    .fillMaxWidth(),
                elevation = null,
                shape = RoundedCornerShape(CornerSize(100.dp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.jade))
            ) {
                Text(
                    text = stringResource(id = R.string.bottom_sheet_book_share_trip)
                )
            }
        }
        // The 16dp spacer sits inside this branch with the row, so hiding all three tiles removes
        // both the row and the gap above it.
        if (state.hasActionButtonVisible()) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12.dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each visible tile gets weight 1f, so the row splits evenly among the visible
                // tiles. One visible tile fills the width, and three each take a third of what
                // remains after the gaps.
                if (state.voucher.isVisible) {
                    BookButton(
                        model = state.voucher,
                        iconId = R.drawable.ic_voucher_32,
                        textId = R.string.button_voucher,
                        iconColor = R.color.jade,
                        backgroundColor = R.color.black_haze,
                        onClick = { onClick(BookButtonClickable.Voucher) },
                        modifier = Modifier
                            .weight(1f)
                    )
                    // The 8dp gap after the voucher is added only when another tile follows, so
                    // the row never ends with a trailing spacer. For example, voucher and cancel
                    // visible gives voucher, gap, cancel.
                    if (state.receipt.isVisible || state.cancel.isVisible)
                        Spacer(modifier = Modifier.width(8.dp))
                }
                if (state.receipt.isVisible) {
                    BookButton(
                        model = state.receipt,
                        iconId = R.drawable.ic_receipt_32,
                        textId = R.string.button_receipt,
                        iconColor = R.color.jade,
                        backgroundColor = R.color.black_haze,
                        onClick = { onClick(BookButtonClickable.Receipt) },
                        modifier = Modifier
                            .weight(1f)
                    )
                    // Same rule for the receipt: the gap appears only when the cancel tile follows
                    // it.
                    if (state.cancel.isVisible)
                        Spacer(modifier = Modifier.width(8.dp))
                }
                if (state.cancel.isVisible) {
                    // Cancel uses a transparent background and a different icon tint from the
                    // filled voucher and receipt tiles.
                    BookButton(
                        model = state.cancel,
                        iconId = R.drawable.ic_cancel_32,
                        textId = R.string.button_cancel_ride,
                        iconColor = R.color.item_black_637371,
                        backgroundColor = android.R.color.transparent,
                        onClick = { onClick(BookButtonClickable.Cancel) },
                        modifier = Modifier
                            .weight(1f)
                    )
                }
            }
        }
        // This 16dp spacer is emitted whenever the calendar button is, so the button keeps a top
        // gap even when share and the tile row are hidden.
        if (state.isCalendarVisible) {
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = { onClick(BookButtonClickable.AddCalendar) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(40.dp)
                    .fillMaxWidth(),
                elevation = null,
                shape = RoundedCornerShape(CornerSize(100.dp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.black_haze))
            ) {
                Text(
                    text = stringResource(id = R.string.bottom_sheet_book_add_to_calendar)
                )
            }
        }
    }
}

/**
 * Draws one 68dp-high tile with rounded 12dp corners and its own background colour. The caller's
 * modifier comes first in the chain, so the weight it carries sizes the tile inside the row. The
 * press ripple still plays while loading; only the callback is skipped.
 */
@Composable
private fun BookButton(
    model: BookButtonsModel,
    @DrawableRes iconId: Int,
    @StringRes textId: Int,
    @ColorRes iconColor: Int,
    @ColorRes backgroundColor: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(68.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                colorResource(id = backgroundColor)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = {
                    // Clicks are ignored while the button is loading
                    if (model.isLoading.not()) {
                        onClick()
                    }
                }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While loading, return@Column leaves the content lambda after the spinner, so neither the
        // icon nor the label is drawn. The tile keeps its fixed 68dp height, so the row does not
        // change size.
        if (model.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.wrapContentSize(),
                color = colorResource(R.color.colorAccent)
            )
            return@Column
        }
        // The icon has no content description; the label text drawn below it follows in the same
        // column.
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp),
            tint = colorResource(iconColor)
        )
        // A 4dp gap separates the 32dp icon from the 12sp label, which uses a 16sp line height.
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(textId),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
            color = colorResource(id = R.color.text_green_grey)
        )
    }
}

/**
 * True when the share button or any of the three action tiles is visible. Only these four flags
 * are read here.
 */
fun BookButtonsModels.hasAnyVisibleButton(): Boolean {
    return isShareVisible || hasActionButtonVisible()
}

/**
 * Any single visible tile is enough to return true. For example, a state where only cancel is
 * visible returns true, and the widget draws the row with cancel filling its width.
 */
fun BookButtonsModels.hasActionButtonVisible(): Boolean {
    return receipt.isVisible || voucher.isVisible || cancel.isVisible
}
