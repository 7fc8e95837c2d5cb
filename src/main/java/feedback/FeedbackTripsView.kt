/*
 * Shows a horizontally scrolling strip of cards, one per trip, each asking the user to rate that
 * ride. Each card has the car class image, a prompt with the trip's start date, and a rate pill.
 * Tapping anywhere on a card passes that card's trip to the callback. The shadow depth is read
 * from the caller's elevation State when each card is composed.
 */
package feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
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
import app.photo.files.getDefaultMessageLanguage as textOrDefault
import extensions.parseToMillis as valueOrDefault
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.domain.model.trip.Trip
import app.ui.items.InlineColor
import app.photo.files.DateUtils
import app.common.touchInterceptModifier

/**
 * Cards follow the order of trips, and an empty list leaves the row empty.
 */
@Composable
fun FeedbackTripsView(
    trips: List<Trip>,
    elevation: State<Dp>,
    onClickFeedbackTripItem: (trip: Trip) -> Unit
) {
    // Only its value is read, to fill the rate pill behind the label.
    val backgroundColor = InlineColor()

    // Remembered so the scroll position survives recomposition, and passed to
    // touchInterceptModifier together with the true flag.
    val listState = rememberLazyListState()

    // The padding puts 16.dp at both outer edges and 8.dp between cards. With three trips, index 0
    // gets start 16, index 1 gets start 8, and index 2 gets start 8 and end 16. A single trip gets
    // both 16s. Each card remembers its own interaction source. The clip sits before clickable, so
    // the ripple stays inside the 12.dp rounded corners. The shadow is drawn with clip = false
    // before that clip.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .touchInterceptModifier(listState, true),
        content = {
            itemsIndexed(trips) { index, trip ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .padding(start = if (index == 0) 16.dp else 8.dp)
                        .padding(end = if (index == trips.lastIndex) 16.dp else 0.dp)
                        .shadow(elevation.value, RoundedCornerShape(12.dp), clip = false)
                        .background(Color.White)
                        .border(1.dp, colorResource(id = R.color.light_gray), RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = { onClickFeedbackTripItem(trip) }
                        )
                ) {
                    // The model is null when carClass or classImage is null or when the image list
                    // is empty. The car_dark drawable is given as both placeholder and error, so
                    // it shows while loading and on failure. Coil's fallback defaults to the error
                    // painter, so a null model shows it too.
                    AsyncImage(
                        modifier = Modifier
                            .width(96.dp)
                            .height(50.dp)
                            .padding(8.dp)
                            .align(Alignment.CenterVertically),
                        model = trip.carClass?.classImage?.firstOrNull()?.imageUrl,
                        contentDescription = null,
                        placeholder = painterResource(id = R.drawable.car_dark),
                        error = painterResource(id = R.drawable.car_dark)
                    )
                    // The first line is the fixed prompt. The second line comes from
                    // DateUtils.formatDate, which gets startTime converted by valueOrDefault and a
                    // second argument produced by textOrDefault.
                    Column(
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .align(Alignment.CenterVertically),
                        content = {
                            Text(
                                text = stringResource(id = R.string.label_how_was_your_ride),
                                color = Color(0xFF000000),
                                fontSize = 14.sp,
                                lineHeight = 20.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_400)),
                                fontWeight = FontWeight(400),
                                letterSpacing = 0.25.sp
                            )
                            Text(
                                text = DateUtils.formatDate(
                                    trip.startTime.valueOrDefault(),
                                    String().textOrDefault()
                                ),
                                color = Color(0xFF828F8D),
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_400)),
                                fontWeight = FontWeight(400)
                            )
                        }
                    )
                    // RoundedCornerShape(100) is a percentage, which rounds the ends fully into a
                    // capsule. The outer 8.dp padding comes before background, so the pill stays
                    // inset from the card edges.
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .background(backgroundColor.value, RoundedCornerShape(100))
                            .align(Alignment.CenterVertically)
                    ) {
                        // The label's own padding sets the pill's size around the text.
                        Text(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                            text = stringResource(id = R.string.label_rate),
                            color = Color.White,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_400)),
                            fontWeight = FontWeight(500),
                            letterSpacing = 0.1.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    )
}
