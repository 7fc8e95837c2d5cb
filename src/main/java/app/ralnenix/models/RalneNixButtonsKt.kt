/*
 * Renders a Compose block of up to two action buttons and an optional info banner from a
 * RalneNixButtonsModels state, and reports taps as ClickEvent values through one callback. The
 * root composable checks visibility with the two extension functions at the bottom of the file. It
 * then lays out each visible button through the private per-button composable. That composable
 * sends every tap through onButtonClick, so a loading or disabled button never reaches the
 * callback. Button labels come from the model's string id and optional argument, with a fixed
 * fallback resource for each button.
 */
package app.ralnenix.models

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringIds2

/**
 * UI виджета кнопок быстрой поездки (повтор поиска, отмена поиска) и информационной подсказки.
 *
 * Контракт с кодом:
 * - [RalneNixButtonsWidget] — корневой composable для вставки в компоновку;
 * - [shouldShowRideButtons] / [hasActiveButton] — утилиты видимости.
 */
@Composable
internal fun RalneNixButtonsWidget(
    state: RalneNixButtonsModels,
    onClick: (ClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // When both buttons and the banner are hidden, nothing is emitted, so the caller's modifier
    // and any space it would add are not applied either.
    if (!state.shouldShowRideButtons()) {
        return
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button row exists only if at least one button is visible; otherwise the banner is
        // the only content.
        if (state.hasActiveButton()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(shape = RoundedCornerShape(size = 12.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                if (state.find.isVisible) {
                    // Both buttons take weight 1f, so each gets half the row after the 8dp gap; a
                    // lone visible button fills the whole width.
                    RalneNixButtonWidget(
                        model = state.find,
                        icon = DrawableIds.ic_car,
                        textFallback = StringIds2.repeat_search,
                        textColor = ColorRes.jade,
                        backgroundColor = ColorRes.black_haze,
                        onClick = { onRepeatSearchClick(onClick = onClick) },
                        modifier = Modifier.weight(weight = 1f)
                    )

                    // The gap is added only when both buttons show, so a single button has no
                    // stray spacing beside it.
                    if (state.cancel.isVisible) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
                // Cancel is checked on its own so that it renders whether or not the find button
                // is visible.
                if (state.cancel.isVisible) {
                    RalneNixButtonWidget(
                        model = state.cancel,
                        icon = DrawableIds.ic_cancel_32,
                        textFallback = StringIds2.cancel_search,
                        textColor = ColorRes.item_black_637371,
                        backgroundColor = ColorRes.black_haze,
                        onClick = { onCancelClick(onClick = onClick) },
                        modifier = Modifier.weight(weight = 1f)
                    )
                }
            }
        }
        if (state.isInfoVisible) {
            // This spacer is emitted even when there is no button row, so a banner shown alone
            // still starts with a 12dp gap above it.
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(shape = RoundedCornerShape(size = 12.dp))
                    .background(color = colorResource(id = ColorRes.brown_1))
                    .padding(all = 8.dp)
            ) {
                Icon(
                    painter = painterResource(id = DrawableIds.ic_info),
                    contentDescription = null,
                    tint = colorResource(id = ColorRes.brown),
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // When active, the plural resource is resolved with quantity 5 and the format
                // argument 5, so the plural form chosen is always the one for five. Otherwise the
                // plain infoIdNotFound string is shown. The value is resolved text, not an id.
                val textId = if (state.isRalneNixActive) {
                    pluralStringResource(state.infoIdActive, 5, 5)
                } else {
                    stringResource(id = state.infoIdNotFound)
                }
                Text(
                    text = textId,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    color = colorResource(id = ColorRes.brown),
                    lineHeight = 16.sp
                )
            }
        }
    }
}

@Composable
private fun RalneNixButtonWidget(
    model: RalneNixButtonModel,
    icon: Int,
    textFallback: Int,
    textColor: Int,
    backgroundColor: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The fixed 68dp height keeps a button the same size whether it shows an indicator or an icon
    // with a label. The clip comes before background and clickable, so the fill and the ripple
    // stay inside the rounded corners. Clickable is attached even when the button is disabled.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(height = 68.dp)
            .clip(shape = RoundedCornerShape(size = 12.dp))
            .background(color = colorResource(id = backgroundColor))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onButtonClick(model = model, onClick = onClick) }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Order matters here. The hide-text-and-loading case must be tested before plain
        // isLoading, or it would fall into the next branch and still draw the label.
        when {
            // При скрытии текста во время загрузки виден только индикатор.
            model.isHideTextForLoading && model.isLoading -> {
                CircularProgressIndicator(
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(id = ColorRes.colorAccent)
                )
                // Column is inline, so this return leaves RalneNixButtonWidget itself, skipping
                // the spacer and label below and leaving only the indicator in the button.
                return
            }

            // Plain loading puts a 32dp indicator where the icon would be, and the label below is
            // still shown.
            model.isLoading -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(size = 32.dp),
                    color = colorResource(id = ColorRes.colorAccent)
                )
            }

            else -> {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = 32.dp),
                    tint = colorResource(id = textColor)
                )
            }
        }
        Spacer(modifier = Modifier.height(height = 4.dp))
        // The argument is formatted in only when both stringId and stringArg are non-null. For
        // example, stringId = null with stringArg = "3" shows the plain textFallback text, and a
        // stringId with a null stringArg is shown unformatted.
        val text = when {
            model.stringId != null && model.stringArg != null -> {
                stringResource(model.stringId, model.stringArg)
            }

            else -> {
                stringResource(model.stringId ?: textFallback)
            }
        }

        Text(
            text = text,
            color = colorResource(id = ColorRes.text_green_grey),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        )
    }
}

/**
 * Loading is checked first, and a disabled button is also ignored. The ripple still plays, but no
 * event is sent.
 */
private fun onButtonClick(model: RalneNixButtonModel, onClick: () -> Unit) {
    if (model.isLoading || !model.isEnabled) {
        return
    }

    onClick()
}

/**
 * These wrappers turn the typed ClickEvent callback into the no-argument lambda that each button
 * expects.
 */
private fun onRepeatSearchClick(onClick: (ClickEvent) -> Unit) {
    onClick(ClickEvent.FindClick.instance)
}

private fun onCancelClick(onClick: (ClickEvent) -> Unit) {
    onClick(ClickEvent.CancelClick.instance)
}

/**
 * This is the early-exit guard in the root composable. It must stay in step with the button-row
 * and banner checks there, or the widget could render an empty column or hide content.
 */
internal fun RalneNixButtonsModels.shouldShowRideButtons(): Boolean {
    return hasActiveButton() || isInfoVisible
}

/**
 * Only visibility counts here. A visible button that is disabled or loading still makes the row
 * appear.
 */
internal fun RalneNixButtonsModels.hasActiveButton(): Boolean {
    return cancel.isVisible || find.isVisible
}
