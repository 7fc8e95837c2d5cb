package app.photo.files

import android.content.Context
import androidx.viewbinding.ViewBinding

/**
 * The binding root's context and strings under the names the item and adapter code imports.
 */
fun ViewBinding.getContext(): Context = root.context

fun ViewBinding.getContext2(): Context = root.context

val ViewBinding.context2: Context
    @JvmName("context2")
    get() = root.context

fun ViewBinding.getString(id: Int): String = root.context.getString(id)
