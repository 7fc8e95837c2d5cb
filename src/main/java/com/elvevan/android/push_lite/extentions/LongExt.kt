package com.elvevan.android.push_lite.extentions

/** A notification id from a message id: the Long taken modulo Int.MAX_VALUE. */
fun Long.toModInt(): Int = (this % Int.MAX_VALUE).toInt()
