package gn

import android.app.Activity
import android.view.View

/** ViewBindingPropertyDelegate's findRootView (stand-in under stubs/by/kirich1409/viewbindingdelegate/internal) under the name the code uses. */
fun findRootView(activity: Activity): View = by.kirich1409.viewbindingdelegate.internal.findRootView(activity)
