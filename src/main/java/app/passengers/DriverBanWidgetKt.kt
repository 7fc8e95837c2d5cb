/*
 * Draws a Compose banner: a rounded light-green strip holding a shield icon and the driver ban
 * label, with 18dp of space above it and 8dp below.
 */
package app.passengers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringIds2

/**
 * The modifier applies only to the outer Column, so callers position the whole banner, spacers
 * included.
 */
@Composable
fun DriverBannerBanWidget(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        Spacer(
            modifier = Modifier.height(18.dp)
        )
        val bg = colorResource(ColorRes.light_green_2)
        // The background is drawn before the padding, so the 16dp by 12dp inset sits inside the
        // rounded 4dp shape.
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(bg, RoundedCornerShape(4.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the label string as content description; Color.Unspecified leaves the
            // drawable's own colours untinted.
            Icon(
                painter = painterResource(DrawableIds.ic_shield_exclamation),
                contentDescription = stringResource(StringIds2.label_review_ban_for_driver),
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(4.dp))
            // After the icon and the 4dp gap, fillMaxWidth lets the text take the rest of the row
            // and wrap, with 0.5sp letter spacing and 22sp lines.
            Text(
                stringResource(StringIds2.label_review_ban_for_driver),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                letterSpacing = TextUnit(0.5f, TextUnitType.Sp),
                lineHeight = 22.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}
