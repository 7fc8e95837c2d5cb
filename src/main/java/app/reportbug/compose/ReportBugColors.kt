package app.reportbug.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the report-a-bug screens: the form (ReportBugView), its text field (FTextField), the
 * category items (SelectCategoriesItem) and the success screen (SuccessfullyScreen).
 */
@Immutable
data class ReportBugColors(
    val background: Color = Color(0xFFFFFFFF),
    val title: Color = Color(0xFF1D1D1D),
    val button: Color = Color(0xFF00A86B),
    val disabledButton: Color = Color(0xFFCACACA),
    val disabledButtonContent: Color = Color(0xFF696969),
    val textColor: Color = Color(0xFF1D1D1D),
    val hintColor: Color = Color(0xFF9E9E9E),
    val accentColor: Color = Color(0xFF00A86B),
    val onAccentColor: Color = Color(0xFFFFFFFF),
    val backgroundColor: Color = Color(0xFFF6F7F7),
    val messageColor: Color = Color(0xFF1D1D1D)
)
