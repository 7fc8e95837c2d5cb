package m4

import androidx.core.view.WindowInsetsCompat

/** androidx.core's WindowInsetsCompat under the name the code uses; p_2 is its Type (d() ime()). */
class g2_2 private constructor() {
    object p_2 {
        fun d(): Int = WindowInsetsCompat.Type.ime()
    }
}
