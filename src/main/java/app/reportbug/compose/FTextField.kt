/*
 * Draws a multi-line outlined input with an attach icon at its end. It holds no state, so the
 * caller owns the text, receives each accepted edit through onTextChanged and must pass the new
 * value back as text before the field changes. All colours come from the passed ReportBugColors,
 * and both borders are transparent, so only the background marks out the field.
 */
package app.reportbug.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds

@Composable
fun FTextField(
    text: String,
    placeholder: String = "",
    enabled: Boolean = true,
    reportBugColor: ReportBugColors,
    onClickableIconPhoto: () -> Unit,
    onTextChanged: (String) -> Unit,
) {
    val f_textField = Modifier
        .padding(12.dp)
        .fillMaxWidth()
        .height(112.dp)
    val shape = RoundedCornerShape(12.dp)

    val colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = reportBugColor.textColor,
        cursorColor = reportBugColor.accentColor,
        focusedBorderColor = Color.Transparent,
        unfocusedBorderColor = Color.Transparent,
        backgroundColor = reportBugColor.backgroundColor
    )

    // The icon's 60 dp bottom padding lifts it toward the top of the 112 dp field instead of
    // leaving it vertically centred. Tapping the icon only calls onClickableIconPhoto and does not
    // touch the text.
    OutlinedTextField(
        trailingIcon = {
            Icon(
                imageVector = ImageVector.vectorResource(DrawableIds.ic_attach),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 60.dp)
                    .clickable { onClickableIconPhoto() },
                tint = reportBugColor.accentColor
            )
        },
        value = text,
        onValueChange = {
            // Input longer than 4096 characters is ignored
            if (it.length <= 4096) {
                // The field always shows the caller's text, so a rejected edit is simply not
                // reported and the previous value is drawn again. For example, a paste that would
                // make the text 4100 characters long leaves it exactly as it was.
                onTextChanged.invoke(it)
            }
        },
        modifier = f_textField,
        enabled = enabled,
        textStyle = TextStyle(fontSize = 16.sp),
        placeholder = { Text(placeholder, color = reportBugColor.hintColor, fontSize = 16.sp) },
        shape = shape,
        colors = colors
    )
}
