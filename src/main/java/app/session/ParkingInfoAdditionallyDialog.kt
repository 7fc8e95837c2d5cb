/*
 * Shows a bottom sheet dialog whose content is the Compose ParkingInfoContent, closed by its OK
 * button. onCreateDialog builds the BottomSheetDialog, asks for the expanded state and rebuilds
 * the sheet background through createBottomSheetBackground on every state change. When the dialog
 * is shown, setupBottomSheet finds the Material sheet container, sizes it to its content and sets
 * the same background. onCreateView supplies the ComposeView placed inside that container.
 */
package app.session

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.bottomsheet.BaseInjectableBottomSheet

class ParkingInfoAdditionallyDialog : BaseInjectableBottomSheet() {

    companion object {
        fun create() = ParkingInfoAdditionallyDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The container lookup waits for the show callback, when the dialog's Material layout
        // holding design_bottom_sheet exists.
        dialog.setOnShowListener { dialogInterface -> setupBottomSheet(dialogInterface) }

        // Set before showing, so the sheet opens fully instead of stopping at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Each state change, such as settling after a drag, installs a freshly built
                // background.
                bottomSheet.background = createBottomSheetBackground(bottomSheet)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }
        })

        return dialog
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        // R here is the Material library's R, so this finds the library's own sheet container; a
        // null result skips all setup below.
        val bottomSheet = (dialogInterface as BottomSheetDialog)
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            // Размер под контент
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // One-shot listener: after the first layout pass it reassigns layoutParams, which
            // requests another layout with WRAP_CONTENT, then removes itself so later passes don't
            // repeat it.
            bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            )

            bottomSheet.background = createBottomSheetBackground(bottomSheet)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The OK callback dismisses this dialog fragment.
        return ComposeView(requireContext()).apply {
            setContent {
                ParkingInfoContent(
                    onOkButtonClick = { dismiss() }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown.
        showsDialog = false
    }
}
