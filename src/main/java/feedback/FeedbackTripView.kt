/*
 * Draws one tappable card for a trip that is waiting for feedback: the car image on the left, a
 * prompt and the trip's start date in the middle, and a pill-shaped rate label at the right edge.
 * The caller passes the trip, an elevation State that sets the shadow depth, and a callback that
 * gets this same trip when the card is tapped. The composable holds no state of its own and reads
 * every value again on each recomposition.
 */
package feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import ru.belrolia.iwayapp.domain.model.trip.Trip

import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.StringIds2 as StringIds

import app.ui.items.InlineColor
import app.photo.files.DateUtils
import app.photo.files.isRussianLocale
import extensions.parseToMillis

/**
 * Because elevation.value is read during composition, the card recomposes and redraws its shadow
 * whenever the caller changes that State, for example while animating it.
 */
@Composable
fun FeedbackTripView(trip: Trip, elevation : State<Dp>, onClickFeedbackTripItem: (Trip) -> Unit) {

    val inlineColor = InlineColor()

    // The modifier order matters. The shadow is applied before the background and clip, with clip
    // = false, so it is drawn outside the rounded card instead of being cut off. Clip comes before
    // clickable so the ripple stays inside the 12 dp corners. The three padding calls give 8 dp
    // above and 16 dp on each side, outside the shadow.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(start = 16.dp)
            .padding(end = 16.dp)
            .shadow(elevation.value, shape = RoundedCornerShape(12.dp), clip = false)
            .background(Color.White, RoundedCornerShape(12.dp))
            .border(width = 1.dp, color = colorResource(ColorRes.light_gray), shape = RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClickFeedbackTripItem(trip) }
            )
    ) {

        // The URL is the imageUrl of the last entry in the car class's image list. If carClass,
        // classImage or that list is null or empty, the chain yields null. The car_dark drawable
        // is used both while loading and on error. The 8 dp padding inside the fixed 96x50 dp box
        // leaves 80x34 dp for the picture.
        AsyncImage(
            model = trip.carClass?.classImage?.lastOrNull()?.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .width(96.dp)
                .height(50.dp)
                .padding(8.dp)
                .align(Alignment.CenterVertically),
            placeholder = painterResource(DrawableIds.car_dark),
            error = painterResource(DrawableIds.car_dark)
        )

        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.CenterVertically)
        ) {

            Text(
                text = stringResource(StringIds.label_how_was_your_ride),
                color = Color(0xFF000000),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(FontIds.roboto_400)),
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
                letterSpacing = 0.25.sp
            )
            // The trip's startTime string is converted to milliseconds by parseToMillis and then
            // formatted by DateUtils.formatLocalizedDate.
            Text(
                text = DateUtils.formatLocalizedDate(trip.startTime.parseToMillis(), String().isRussianLocale()),
                color = Color(0xFF828F8D),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(FontIds.roboto_400)),
                fontWeight = FontWeight(400),
                lineHeight = 16.sp
            )
        }

        // The weighted spacer takes all leftover row width, so the rate pill sits at the right end
        // whatever the length of the texts.
        Spacer(modifier = Modifier.weight(1f))

        // RoundedCornerShape(100) sets its corners as a percentage, so the pill's ends are fully
        // rounded at any height. Its fill is read from inlineColor.value.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .background(inlineColor.value, RoundedCornerShape(100))
                .align(Alignment.CenterVertically)
        ) {

            // The 4 dp vertical padding plus a 20 sp line height makes the pill about 28 dp tall
            // at the default font scale.
            Text(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                text = stringResource(StringIds.label_rate),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(FontIds.roboto_400)),
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                letterSpacing = 0.1.sp
            )
        }
    }
}
