package androidx.recyclerview.widget

/** androidx.recyclerview's ConcatAdapter under the name the code uses. */
typealias g_2 = ConcatAdapter
