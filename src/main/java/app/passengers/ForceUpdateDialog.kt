/*
 * Builds a dialog fragment that asks the user to update the app and sends them to its Play Store
 * listing. newInstance stores a title and a message in the fragment's arguments through two
 * delegated properties, so the values travel with the fragment. onCreateDialog reads them back
 * when it inflates the layout and fills its text views. The update view's click handler opens the
 * store listing, trying the market scheme first and a web link second.
 */
package app.passengers

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.R
import app.photo.files.BundleUtils
import app.photo.files.CallbackPropertyDelegate

import kotlin.reflect.KProperty

class ForceUpdateDialog : DialogFragment() {

    private var isShown = false
    /**
     * Backed by the fragment's arguments under the key "blockTheme". The getter returns the stored
     * String and throws ClassCastException for any other type, and the setter creates the
     * arguments Bundle on first write. A value must be set, as newInstance does, before
     * onCreateDialog reads it.
     */
    private var blockTheme: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            val name = property.name
            val value = arguments?.get(name)
            if (value != null && value !is String) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as String
        },
        { thisRef: Fragment, property: KProperty<*>, value: String ->
            if (thisRef.arguments == null)
                thisRef.arguments = Bundle()
            BundleUtils.putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )
    /**
     * Same argument-backed storage as blockTheme, under the key "blockInfoMessage".
     */
    private var blockInfoMessage: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            val name = property.name
            val value = arguments?.get(name)
            if (value != null && value !is String) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as String
        },
        { thisRef: Fragment, property: KProperty<*>, value: String ->
            if (thisRef.arguments == null)
                thisRef.arguments = Bundle()
            BundleUtils.putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity?.layoutInflater
        // With no activity the inflater is null, so no view is built and the builder is given a
        // null view.
        val dialogView = inflater?.inflate(R.layout.force_update_yes, null)
        if (dialogView != null) {
            // Each cast assumes the id names a TextView in force_update_yes; any other view type
            // there throws ClassCastException.
            val textViewBlockTheme = dialogView.findViewById<View>(R.id.tv_block_theme) as TextView
            val textViewBlockInfoMessage = dialogView.findViewById<View>(R.id.tv_block_info_message) as TextView
            val updateButton = dialogView.findViewById<View>(R.id.tv_update) as TextView
            textViewBlockTheme.text = blockTheme
            textViewBlockInfoMessage.text = blockInfoMessage
            updateButton.setOnClickListener { openPlayStore(it) }
        }
        builder.setView(dialogView)

        val dialog: AlertDialog = builder.create()
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the flag that showNow sets, so a detached instance no longer counts as shown.
        isShown = false
    }

    // Shows the dialog through showNow() and marks it as shown.
    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
        isShown = true
    }

    companion object {
        fun newInstance(block_theme: String, block_info_message: String): ForceUpdateDialog {
            val fragment = ForceUpdateDialog()
            // Writing through the delegates fills the arguments while the fragment is not yet
            // added, when the arguments can still be replaced.
            fragment.blockTheme = block_theme
            fragment.blockInfoMessage = block_info_message
            return fragment
        }
    }

    private fun openPlayStore(v: View) {
        val appPackageName = requireActivity().packageName
        val pm: PackageManager = requireActivity().applicationContext.packageManager

        @Suppress("SpellCheckingInspection")
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("market://details?id=$appPackageName"))
        // resolveActivity returns null when no installed app handles the market scheme; the same
        // package id is then put into the web listing address, which a browser can open.
        if (intent.resolveActivity(pm) != null) {
            activity?.startActivity(intent)
        } else {
            activity?.startActivity(Intent(
                Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }
}
