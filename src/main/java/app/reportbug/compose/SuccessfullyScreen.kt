/*
 * Shows a success confirmation made of a tinted icon, a heading, a thank-you line and a full-width
 * button that calls onCloseClock. The items are stacked from the top, centred horizontally and
 * kept inside 25 dp side margins. All colours come from the passed ReportBugColors, and the screen
 * keeps no state of its own.
 */
package app.reportbug.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import app.resources.StringIds2 as StringIds

@Composable
fun SuccessfullyScreen(reportBugColor: ReportBugColors, onCloseClock: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 25.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Icon(
            painter = painterResource(id = DrawableIds.icon_report_bug_success),
            contentDescription = null,
            tint = reportBugColor.accentColor
        )
        // A Spacer has no size of its own, so its top padding is what creates the 20 dp gap. The
        // 12 dp and 60 dp spacers below work the same way.
        Spacer(
            modifier = Modifier
                .padding(top = 20.dp)
        )
        // The exclamation mark is added in code, so it follows the localised string in every
        // language rather than being part of the resource.
        Text(
            text = stringResource(StringIds.successfully_done) + "!",
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 28.sp,
            color = reportBugColor.messageColor,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier
                .padding(top = 12.dp)
        )
        Text(
            text = stringResource(StringIds.thank_for_helping_service_better),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.sp,
            color = reportBugColor.messageColor,
            letterSpacing = 0.5.sp,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier
                .padding(top = 60.dp)
        )
        // RoundedCornerShape(100) takes a percentage. Corners of 100 percent are capped at half
        // the button's height, which gives the button fully rounded ends.
        Button(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = reportBugColor.accentColor,
                contentColor = reportBugColor.onAccentColor
            ),
            shape = RoundedCornerShape(100),
            onClick = { onCloseClock() }
        ) {
            Text(stringResource(StringIds.report_bug_successfully_back_menu))
        }
    }
}
