/*
 * Shows a dialog that can't be cancelled. It contains terms text whose middle part is a blue
 * clickable link, plus earn-miles and cancel buttons. Button clicks are delayed 300 ms and then
 * handled on the main thread. Earn-miles and the terms link both go through dismissWithRouting,
 * while cancel only dismisses. Click subscriptions live in a DisposableBag that is disposed when
 * the view is destroyed, so a pending delayed click can't reach a torn-down view.
 */
package app.selderex.anons

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.photo.files.colorCompat
import app.photo.files.observeMain
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.span.SpannableBuilder
import app.span.Spans
import dm.clicks
import fn.BindingInflater
import fn.viewBinding
import java.util.concurrent.TimeUnit
import no.disposeBy
import no.subscribeBy
import ru.belrolia.iwayapp.databinding.DialogSelderexAnonsBinding
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.payment.NoUnderlineSpan
import rn.DisposableBag

class SelderexAnonsDialog : DialogFragment(LayoutIds.dialog_selderex_anons) {

    companion object {
        fun create() = SelderexAnonsDialog()
    }

    private val disposables = DisposableBag()

    private val binding: DialogSelderexAnonsBinding by viewBinding(
        DialogSelderexAnonsBinding::class.java,
        BindingInflater.BIND
    )

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // This runs in onStart, once the dialog and its window exist. It makes the dialog span
            // the full width and fit its content in height.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back presses and outside touches can't close the dialog, so only the two buttons or
            // the terms link dismiss it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for the clickable span in the terms text to respond to taps.
        binding.fullTermsSelderexBonus.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableBuilder()
            .append(getString(StringIds2.selderex_anons_full_terms_start))
            .append(" ")
            .appendSpans(
                getString(StringIds2.selderex_anons_full_terms_center),
                Spans.clickable { onTermsClick(it) },
                Spans.foreground(requireContext().colorCompat(ColorRes.selderex_blue))
            )
            .append(" ")
            .append(getString(StringIds2.selderex_anons_full_terms_end))
        // Applied over the whole built text with flags 0 so that the clickable middle part shows
        // no underline.
        builder.setSpan(NoUnderlineSpan(), 0, builder.length, 0)
        binding.fullTermsSelderexBonus.text = builder
        // delay moves each click onto another scheduler 300 ms later, so observeMain is needed
        // before dismissing or touching views.
        binding.earnMilesButton.clicks()
            .delay(300L, TimeUnit.MILLISECONDS)
            .observeMain()
            .subscribeBy(onNext = { onEarnMilesClick(it) })
            .disposeBy(disposables)
        binding.cancelButton.clicks()
            .delay(300L, TimeUnit.MILLISECONDS)
            .observeMain()
            .subscribeBy(onNext = { onCancelClick(it) })
            .disposeBy(disposables)
    }

    private fun onEarnMilesClick(unit: Unit) {
        dismissWithRouting()
    }

    private fun onCancelClick(unit: Unit) {
        dismiss()
    }

    private fun onTermsClick(view: View) {
        dismissWithRouting()
    }

    private fun dismissWithRouting() {
        // Routing happens only when the hosting context implements SelderexAnonsRouting. The
        // dialog is dismissed first, then the program is opened. Any other host just closes the
        // dialog.
        if (context is SelderexAnonsRouting) {
            dismiss()
            (context as SelderexAnonsRouting).openSelderexProgram()
        } else {
            dismiss()
        }
    }

}
