/*
 * Shows the feedback-success screen: a centered column of a check icon, a title, a thank-you line,
 * an optional banner, and a button that sends FeedbackSuccessEvent.Done through onEvent. The
 * screen reads everything that can change from the state flow and never changes that state itself.
 * FeedbackSuccessViewModel decides the button's label and where Done leads.
 */
package app.feedback.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.passengers.DriverBannerBanWidget as driverBanWidget
import app.resources.R
import feedback.FeedbackSuccessEvent
import feedback.FeedbackSuccessState
import kotlinx.coroutines.flow.Flow

@Composable
fun FeedbackSuccessScreen(
    state: Flow<FeedbackSuccessState>,
    onEvent: (FeedbackSuccessEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The flow is collected only while the lifecycle is at least STARTED. Until the first
    // emission, a default FeedbackSuccessState() is drawn, so the banner flag and button label
    // start with that state's defaults.
    val uiState = state.collectAsStateWithLifecycle(initialValue = FeedbackSuccessState())

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility.
        // Color.Unspecified leaves the drawable's own colors untinted.
        Icon(
            painter = painterResource(id = R.drawable.ic_check_144),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // The "!" is appended in code, after the localized string, for every language. maxLines =
        // 1 cuts a long translation off instead of wrapping it.
        Text(
            text = stringResource(R.string.successfully_done) + "!",
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.item_black_051f1c),
            maxLines = 1,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp),
        )
        // The fixed 200.dp width makes this text wrap, and TextAlign.Center centers each wrapped
        // line inside that width.
        Text(
            text = stringResource(R.string.thank_for_helping_service_better),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.text_green_grey),
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(200.dp)
                .padding(top = 12.dp)

        )

        // The widget is composed only while isShowDriverBanBanner is true and takes no space otherwise.
        if (uiState.value.isShowDriverBanBanner) {
            driverBanWidget(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
        // This fixed 60.dp gap stays the same whether or not the banner above is shown.
        Spacer(modifier = Modifier.height(60.dp))
        // The radius of 100.dp is larger than half the 40.dp height, so the corners are clamped to
        // 20.dp and the button has fully round ends. elevation = null draws it flat, with no
        // shadow.
        Button(
            onClick = { onEvent(FeedbackSuccessEvent.Done) },
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.jade)),
            elevation = null,
            shape = RoundedCornerShape(100.dp),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(40.dp)
                .width(360.dp),
        ) {
            // The label comes from uiState, so it changes when the ViewModel handles
            // OriginChanged. For example, FROM_DETAILS gives return_to_trip.
            Text(
                text = stringResource(uiState.value.buttonTextRes),
                color = colorResource(id = R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.1.sp,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}
