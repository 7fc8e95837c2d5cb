/*
 * Keeps the inner content of the three pill buttons as RowScope lambdas created once in an object,
 * so the screen passes the same lambda instances on every recomposition. Each public value only
 * calls a private RowScope extension that draws the label. The RowScope receiver lets each Text
 * use align(Alignment.CenterVertically) inside the Button's row.
 */
package app.address.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R

/**
 * Button contents used by [AdditionalAddressScreen].
 */
object ComposableSingletons {

    /** Content of the "add stop" button. */
    val addStopButtonContent: @Composable RowScope.() -> Unit = {
        addStopContent()
    }

    /** Content of the "switch address" button. */
    val switchAddressButtonContent: @Composable RowScope.() -> Unit = {
        switchAddressContent()
    }

    /** Content of the confirmation button. */
    val successButtonContent: @Composable RowScope.() -> Unit = {
        successContent()
    }

    /**
     * The icon and the label both use the jade colour, and the 8dp spacer keeps them apart. Only
     * the text sets its own vertical alignment; the icon relies on the row's default.
     */
    @Composable
    private fun RowScope.addStopContent() {
        Icon(
            painter = painterResource(R.drawable.ic_add_18),
            contentDescription = "Add icon",
            tint = colorResource(R.color.jade)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.add_stop),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = colorResource(R.color.jade),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.1.sp,
        )
    }

    /**
     * The layout matches addStopContent, and only the drawable, description and string differ, so
     * a style change made in one must be copied to the other.
     */
    @Composable
    private fun RowScope.switchAddressContent() {
        Icon(
            painter = painterResource(R.drawable.ic_refresh_18),
            contentDescription = "Refresh icon",
            tint = colorResource(R.color.jade)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.switch_address),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = colorResource(R.color.jade),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.1.sp,
        )
    }

    /**
     * Unlike the other two contents, this one has no icon and so no spacer, and its label uses a
     * different green.
     */
    @Composable
    private fun RowScope.successContent() {
        Text(
            text = stringResource(R.string.successfully_done),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = colorResource(R.color.price_green_008847),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.1.sp,
        )
    }
}
