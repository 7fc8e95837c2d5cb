package v2

// Compose UI text's PlatformTextStyle (androidx.compose.ui.text) under the name the code uses;
// g0_2(false) is PlatformTextStyle(includeFontPadding = false).
typealias g0_2 = androidx.compose.ui.text.PlatformTextStyle
