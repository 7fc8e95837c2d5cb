package z3

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

/** androidx.core's PackageInfoCompat under the name the code uses; a() is getLongVersionCode(). */
object a_2 {
    fun a(info: PackageInfo): Long = PackageInfoCompat.getLongVersionCode(info)
}
