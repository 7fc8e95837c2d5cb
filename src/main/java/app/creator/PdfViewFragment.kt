/*
 * Shows a PDF given by a Uri and lets the user share it or go back. newInstance stores the Uri in
 * the fragment's arguments through a delegated property, so the value is kept in the arguments
 * Bundle, which Android restores with the fragment. onViewCreated reads it back once onCreateView
 * has inflated the binding, hands it to the PDF view and wires the toolbar back icon and the share
 * button. Back navigation, from the icon or from a system back press, goes to the PdfViewPresenter
 * view model, which asks its router to go back.
 */
package app.creator

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.paging.BackPressHandler
import app.photo.files.BundleUtils
import app.photo.files.CallbackPropertyDelegate
import app.resources.LayoutIds
import app.ui.base.BaseViewModelFragment
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.databinding.FragmentPdfViewBinding

class PdfViewFragment : BaseViewModelFragment<PdfViewPresenter>(PdfViewPresenter::class, LayoutIds.fragment_pdf_view),
    BackPressHandler {

    override fun onViewModelReady() {
    }

    companion object {

        /**
         * Sets uri through the delegate, which creates an arguments Bundle and writes the Uri into
         * it; create the fragment this way, because reading uri when nothing is stored throws.
         */
        fun newInstance(uri: Uri): Fragment {
            val fragment = PdfViewFragment()

            fragment.uri = uri

            return fragment
        }

    }

    /**
     * Usable only from onCreateView on; loadPdf and the click listeners depend on onCreateView
     * having run first.
     */
    private lateinit var binding: FragmentPdfViewBinding

    // Kept in the fragment arguments under the property name
    private var uri: Uri by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val name = property.name
            val value = thisRef.arguments?.get(name)
            // A value of another type stored under the same key fails here with a message naming
            // the property.
            if (value != null && value !is Uri) {
                throw ClassCastException("Property for $name has different class type")
            }
            // A missing argument arrives as null, and casting null to the non-null Uri throws, so
            // uri must be set before it is read.
            value as Uri
        },
        { thisRef: Fragment, property: KProperty<*>, value: Uri ->
            if (thisRef.arguments == null) {
                // The Bundle is created first so the put below writes into the fragment's own
                // arguments and not into the fallback Bundle, which nothing keeps.
                thisRef.arguments = Bundle()
            }
            BundleUtils.put(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )

    private fun loadPdf(uri: Uri?) {
        uri?.let {
            binding.pdfView.initWithUri(it)
        }
    }

    /**
     * Follows the same path as the toolbar back icon, through the presenter's router, and returns
     * false to the caller.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()

        return false
    }

    override val isTopInsetEnabled: Boolean = true

    override val isBottomInsetEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPdfViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so binding is ready; the Uri is read back from the arguments,
        // which also works after the fragment is recreated.
        loadPdf(uri)

        binding.toolbarBackIcon.setOnClickListener {
            viewModel.goBack()
        }

        binding.buttonShare.setOnClickListener {
            // Sends the same Uri as a PDF stream, and the read-grant flag lets the receiving app
            // open that Uri. Any exception, such as no app accepting the intent, is caught and the
            // tap does nothing.
            val intent = Intent(Intent.ACTION_SEND)
            try {
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "application/pdf"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            } catch (e: Exception) {
                // pdf error do nothing
            }
        }
    }


}
