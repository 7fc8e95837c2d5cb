package be

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Material's MaterialAlertDialogBuilder under the name the code uses: z() setTitle, e() setMessage, k() show. */
open class b_2(context: Context, overrideThemeResId: Int) : MaterialAlertDialogBuilder(context, overrideThemeResId) {
    fun z(titleId: Int): b_2 = apply { setTitle(titleId) }

    fun e(messageId: Int): b_2 = apply { setMessage(messageId) }

    override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): b_2 =
        apply { super.setPositiveButton(textId, listener) }

    override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): b_2 =
        apply { super.setNegativeButton(textId, listener) }

    fun k() = show()
}
