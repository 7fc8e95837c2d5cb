/*
 * Holder for a single Compose Color with a fixed default.
 */
package app.ui.items

import androidx.compose.ui.graphics.Color

class InlineColor(
    val value: Color = Color(0xFF00AD5A)
)
