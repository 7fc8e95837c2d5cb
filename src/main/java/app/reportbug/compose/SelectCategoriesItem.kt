/*
 * Draws one report category as a pill-shaped chip: a single Text whose modifier chain supplies
 * padding, clipping, fill, border and click handling.
 */
package app.reportbug.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One category of the report form: filled with the accent colour when selected, outlined
 * otherwise. Clicks are ignored while enabled is false.
 */
@Composable
fun SelectCategoriesItem(
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    text: String,
    colors: ReportBugColors,
    enabled: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // RoundedCornerShape(100) means a 100 percent corner radius, so the ends stay fully round at
    // any text width; the same shape clips the fill and draws the border.
    val shape = RoundedCornerShape(100)
    // Modifier order matters: the outer paddings sit outside the chip, clip comes before
    // background so the fill is rounded, and clickable covers the chip including the 16 by 8 dp
    // inner padding applied last.
    Text(
        text = text,
        modifier = Modifier
            .padding(start = startPadding, end = endPadding)
            .padding(horizontal = 4.dp)
            .clip(shape)
            .background(if (isSelected) colors.accentColor else colors.backgroundColor)
            .border(1.dp, if (isSelected) colors.accentColor else colors.hintColor, shape)
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = if (isSelected) colors.onAccentColor else colors.textColor,
        fontSize = 16.sp
    )
}
