/*
 * Draws a clickable row of three equal tiles with the ride, city and country counts from a
 * TripCounts. RidesStatisticWidget lays out the row and gives each tile a count, an icon and a
 * plural resource. RidesStatisticItemWidget formats its count through the plural resource and
 * passes the string to getBoldText, which bolds the leading number when the text starts with one.
 */
package app.passengers

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

@Composable
private fun RidesStatisticItemWidget(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    count: Long,
    modifier: Modifier = Modifier,
) {
    // The tile is a fixed 90dp tall and is clipped to 12dp rounded corners before the background
    // is drawn, so the colour follows the rounding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(90.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.light_green_3)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tint Unspecified keeps the drawable's own colours, and a null content description marks
        // the icon as decorative.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The Long count is narrowed to Int for the plural API; values beyond Int range wrap, so
        // 2147483648 becomes -2147483648.
        val quantity = count.toInt()
        // quantity is passed twice, once to pick the plural form and once as the format argument,
        // so in English a count of 1 picks the "one" form and prints 1 into it.
        Text(
            text = getBoldText(pluralStringResource(textRes, quantity, quantity)),
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(id = R.color.text_green_grey),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        )
    }
}

@Composable
fun RidesStatisticWidget(
    statistic: TripCounts,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A null interactionSource and indication give a click target with no ripple, and the whole
    // row, tiles included, responds as one area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each tile has weight 1f, so the three tiles share equally the width left after the two
        // 8dp spacers.
        RidesStatisticItemWidget(
            iconRes = R.drawable.ic_car,
            textRes = R.plurals.statistic_ride,
            count = statistic.rides,
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        RidesStatisticItemWidget(
            iconRes = R.drawable.ic_cities,
            textRes = R.plurals.statistic_city,
            count = statistic.cities,
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        RidesStatisticItemWidget(
            iconRes = R.drawable.ic_country,
            textRes = R.plurals.statistic_country,
            count = statistic.countries,
            modifier = Modifier.weight(1f)
        )
    }
}

// Adds styles when the text starts with a number; falls back to plain text on failure.
@Composable
private fun getBoldText(text: String): AnnotatedString =
    runCatching {
        buildAnnotatedString {
            // The text is split on single spaces, so "12 rides" gives ["12", "rides"]. Its first
            // token is all digits, so styling applies, while "rides" alone has one token and stays
            // plain.
            val strings = text.split(" ")
            val first = strings.firstOrNull()
            // A lone number such as "12" also stays plain, because styling needs a second word.
            if (strings.size < 2 || first == null || !TextUtils.isDigitsOnly(first)) {
                append(text)
            } else {
                append(text)
                // Bold covers only the first token's characters, indices 0 to 2 in "12 rides".
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = 0, end = first.length
                )
                addStyle(
                    style = SpanStyle(color = colorResource(id = R.color.text_green_grey)),
                    start = 0, end = strings.last().length
                )
            }
        }
    }.getOrNull() ?: AnnotatedString(text)
