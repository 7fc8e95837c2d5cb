package ui.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.resources.StyleRes
import cn.b_2
import cn.e_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.InjectionHelper
import javax.inject.Inject
import ke.i_2
import ke.o_2

/**
 * Base class that is aimed to make BottomSheetDialogFragment injectable like all other Android entities
 */
abstract class BaseInjectableBottomSheet : BottomSheetDialogFragment(), e_2 {
    @Inject
    lateinit var childFragmentInjector: cn.c_2<Any>

    /**
     * Valid only after onAttach has injected childFragmentInjector.
     */
    override fun b(): b_2<Any> = childFragmentInjector

    /**
     * Injection runs before super.onAttach so childFragmentInjector is set before the rest of the
     * fragment lifecycle; reading the lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        InjectionHelper.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built with the fragment's own theme so the dialog picks up any theme a subclass
        // supplies.
        val dialog =
            BottomSheetDialog(
                requireContext(),
                theme
            )
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        dialog.behavior
            .addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                // A new background is built from the current one on every state change.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // restyle the bottom sheet on every state change
                    bottomSheet.background = createBottomSheetBackground(bottomSheet)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // do nothing
                }
            })
        return dialog
    }

    /**
     * Creates a background with custom corner shapes for the specified bottom sheet
     * @param bottomSheet - {@link View} of the bottom sheet whose current background is copied
     */
    fun createBottomSheetBackground(bottomSheet: View) =
        i_2(
            o_2.builder(
                context, 0, StyleRes.CustomShapeAppearanceBottomSheetDialog
            ).build()
        ).apply {
            // The sheet's current background must be an i_2; any other drawable makes this cast
            // throw ClassCastException.
            val oldDrawable = bottomSheet.background as i_2
            initializeElevationOverlay(context)
            // copy the styling of the current background
            setFillColor(oldDrawable.fillColor)
            setTintList(oldDrawable.tintList)
            setElevation(oldDrawable.elevation)
            setStrokeWidth(oldDrawable.strokeWidth)
            setStrokeColor(oldDrawable.strokeColor)
        }
}
