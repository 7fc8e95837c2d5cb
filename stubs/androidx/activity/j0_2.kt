package androidx.activity

/** androidx.activity's OnBackPressedDispatcherOwner under the name the code uses. */
typealias j0_2 = OnBackPressedDispatcherOwner
