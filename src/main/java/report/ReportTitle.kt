package report

import android.os.Build

/**
 * The title a bug report gets when the caller gives none: the device and its Android version.
 */
fun defaultReportTitle(): String = "Android ${Build.VERSION.RELEASE}, ${Build.MANUFACTURER} ${Build.MODEL}"
