/*
 * Lays out the sheet's content in Compose as one column: a large heading, a smaller explanatory
 * text and a pill-shaped OK button, separated by 16 dp spacers. All text and colors come from
 * app.res.R resources. The only behavior is onOkButtonClick, which the caller supplies; the dialog
 * passes dismiss.
 */
package app.session

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.R

@Composable
fun ParkingInfoContent(onOkButtonClick: () -> Unit) {
    // Clip comes before padding, so the 20 dp rounded corners cut the whole column including its
    // padding; the insets are uneven, 24 dp start and 16 dp end.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .padding(start = 24.dp, end = 16.dp, top = 28.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth with the default start text alignment keeps the text left-aligned, even
        // though the column centers its children.
        Text(
            text = stringResource(R.string.price_includes_compensation_drivers_expenses),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            color = colorResource(R.color.black),
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.driver_will_call_after_plane_lands_and_inform),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            color = colorResource(R.color.item_black_637371),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.25.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        // width(360.dp) is limited by the incoming constraints: on a 360 dp wide screen the padded
        // column leaves 320 dp, so the button becomes 320 dp. The 100 dp corner radius is capped
        // at half the 40 dp height, giving round ends; elevation null removes the shadow.
        Button(
            onClick = onOkButtonClick,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(40.dp)
                .width(360.dp),
            elevation = null,
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.jade)
            )
        ) {
            // Button content is laid out in a row, so this centers the label vertically within the
            // 40 dp height.
            Text(
                text = stringResource(R.string.ok),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.1.sp
            )
        }
    }
}
