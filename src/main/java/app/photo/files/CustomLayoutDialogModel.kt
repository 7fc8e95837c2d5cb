/*
 * Holds a header TextView, a content TextView and positive and negative MaterialButtons as one
 * value with data-class equality.
 */
package app.photo.files

import android.widget.TextView
import com.google.android.material.button.MaterialButton

data class CustomLayoutDialogModel(
    val headerTextView: TextView,
    val contentTextView: TextView,
    val positiveButton: MaterialButton,
    val negativeButton: MaterialButton
)
