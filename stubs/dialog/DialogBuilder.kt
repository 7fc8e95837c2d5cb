package dialog

/** AppCompat's AlertDialog.Builder under the name the code uses. */
typealias DialogBuilder = androidx.appcompat.app.AlertDialog.Builder
