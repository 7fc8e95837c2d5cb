/*
 * Hosts a WebView that opens a URL taken from the fragment arguments, reports every page start to
 * the presenter together with the user id, and switches to a no-connection panel when a load fails
 * because the device is offline. The factory writes the user id and URL into the arguments through
 * the bundleArgument delegate, so the values survive fragment recreation. onViewCreated then
 * configures the WebView and loads the URL. The WebViewClient sends URLs with the first listed
 * prefix to an outside activity and drops those with the second. A disconnect error calls
 * showErrorView, whose retry button reloads the backup URL after a short delay. The shared Handler
 * runs those delayed steps and is cleared in onDestroyView.
 */
package app.factory

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.common.KeyboardHelper
import app.paging.BackPressHandler
import app.photo.files.AppUtils
import app.photo.files.BundleUtils
import app.photo.files.CallbackPropertyDelegate
import app.ui.base.BaseViewModelFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentBrisaNexBinding
import kotlin.reflect.KProperty

class BrisaNexFragment : BaseViewModelFragment<PaymentResultPresenter>(PaymentResultPresenter::class,
    R.layout.fragment_payment_book
), BackPressHandler {

    /**
     * Each of these is read from and written to the arguments Bundle under its own property name,
     * so assigning one also keeps it across recreation.
     */
    private var mUserId by bundleArgument<String>()
    private var mUrl by bundleArgument<String>()
    private var mUrlBackUp by bundleArgument<String>()

    companion object Factory {
        fun create(userId: String, url: String): Fragment
        {
            val fragment = BrisaNexFragment()
            fragment.mUserId = userId
            fragment.mUrl = url
            // The backup starts equal to the main URL; mUrl drives the first load and mUrlBackUp
            // drives the retry from the error panel.
            fragment.mUrlBackUp = url
            return fragment
        }
    }

    private val binding by viewBinding(FragmentBrisaNexBinding::class.java, CreateMethod.BIND)

    private fun createWebViewClient() = object : WebViewClient() {

        // Every started page, including redirects, goes to the presenter with the user id; a null
        // URL skips both the report and the superclass call.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (url != null) {
                viewModel.handleRedirect(url, mUserId)
                super.onPageStarted(view, url, favicon)
            }
        }

        // On newer API levels this overload also receives errors from sub-resources; only the
        // disconnected description switches the screen to the error panel.
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

            if (error != null && error.description == "net::ERR_INTERNET_DISCONNECTED") {
                view?.stopLoading()
                showErrorView()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // A URL with this prefix opens outside the WebView: the intent first targets the
            // browser package literal and, if no activity handles it, is sent again with no
            // package so the system picks one. Returning true keeps the WebView from loading it.
            if (url.startsWith("https://pay.google.com")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage("com.android.chrome")
                try {
                    requireActivity().startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    intent.setPackage(null)
                    requireActivity().startActivity(intent)
                }
                return true
            } else if (url.startsWith("https://accounts.google.com")) {
                // Returning true without launching anything means neither the WebView nor another
                // app opens URLs with this prefix.
                return true
            }
            return false
        }

        // This is the older, string-based form of the error callback above and uses the same
        // disconnect rule.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            if (description != null && description == "net::ERR_INTERNET_DISCONNECTED") {
                view?.stopLoading()
                showErrorView()
            }
        }

        // Routing is the same as in the string overload, with the URL read from the request.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if  (request.url.toString().startsWith("https://pay.google.com")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString()))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage("com.android.chrome")
                try {
                    requireActivity().startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    intent.setPackage(null)
                    requireActivity().startActivity(intent)
                }
                return true
            } else if (request.url.toString().startsWith("https://accounts.google.com")) {
                return true
            }
            return false
        }
    }

    /**
     * Kept on the fragment instance and cleared when the view is destroyed, so a rebuilt view loads
     * the URL again.
     */
    private var loadedUrl = ""

    private val handler = Handler()

    override val isTopInsetEnabled: Boolean = true

    override val isBottomInsetEnabled: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.defaultId = mUserId

        KeyboardHelper.hideKeyboard(requireActivity())

        binding.iconTitlePayment.setOnClickListener { onBackClicked(it) }

        // For the "terms" user id the title is blanked, and back navigation later goes through
        // onBack instead of goBack.
        if (mUserId == "terms") {
            binding.titlePayment.text = ""
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        cookieManager.setAcceptCookie(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = false
        binding.webView.settings.allowFileAccess = true
        // URLs starting with "quasavia" skip the extra window, plugin and mixed-content
        // settings. Both the current and the retry URL get "&platform=1", which assumes a query
        // string is already present.
        if (!mUrl.startsWith("quasavia")) {
            binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
            binding.webView.settings.setSupportMultipleWindows(false)
            binding.webView.settings.setPluginState(WebSettings.PluginState.ON)
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        } else {
            // The delegate writes the suffixed value back into the arguments, so a rebuilt view
            // finds the suffix already there and does not add a second one.
            if (!mUrl.endsWith("&platform=1")) mUrl += "&platform=1"
            if (!mUrlBackUp.endsWith("&platform=1")) mUrlBackUp += "&platform=1"
        }
        binding.webView.webViewClient = createWebViewClient()
        if (mUrl != loadedUrl)
        {
            binding.webView.loadUrl(mUrl)
            loadedUrl = mUrl
        }
    }

    override fun onViewModelReady() {
        viewModel.observeLifecycle(lifecycle)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onRetryClicked(view: View) {
        viewModel.goBack()
    }

    private fun onCloseErrorClicked(view: View) {
        viewModel.goBack()
    }

    private fun onRetryButtonClicked(view: View) {
        // Swaps the retry button for a progress bar, then waits 400 ms before checking the
        // network.
        binding.noInternetContainer.refreshInternet.visibility = View.INVISIBLE
        binding.noInternetContainer.refreshBarLogin.visibility = View.VISIBLE
        handler.postDelayed({
            checkConnectionAndLoad()
        }, 400)
    }

    /**
     * The backup URL loads only if the network is up. Either way the retry button returns and the
     * progress bar hides, so a failed check leaves the error panel in place for another try.
     */
    private fun checkConnectionAndLoad() {
        if (AppUtils.isNetworkAvailable(requireContext())) {
            binding.noInternetContainer.contentLayout.visibility = View.GONE
            binding.rootLayout.visibility = View.VISIBLE
            binding.webView.loadUrl(mUrlBackUp)
        }
        binding.noInternetContainer.refreshInternet.visibility = View.VISIBLE
        binding.noInternetContainer.refreshBarLogin.visibility = View.INVISIBLE
    }

    private fun hideKeyboard() {
        if (activity != null) {
            KeyboardHelper.hideKeyboard(activity)
        }
    }

    fun showErrorView() {
        binding.noInternetContainer.contentLayout.visibility = View.VISIBLE
        binding.rootLayout.visibility = View.GONE
        // Listeners are bound again each time the panel shows; both the back icon and the rides
        // button lead to goBack.
        binding.noInternetContainer.iconBack.setOnClickListener(this::onRetryClicked)
        binding.noInternetContainer.goToRides.setOnClickListener(this::onCloseErrorClicked)
        binding.noInternetContainer.refreshInternet.setOnClickListener(this::onRetryButtonClicked)
        // Hides the keyboard 300 ms later through the same handler that onDestroyView clears.
        handler.postDelayed({
            hideKeyboard()
        }, 300)
    }

    override fun onBackPressed(): Boolean {
        if (mUserId == "terms") {
            viewModel.onBack()
        } else {
            viewModel.goBack()
        }
        return false
    }

    override fun onDestroyView() {
        // Dropping queued callbacks first stops a delayed keyboard hide or network check from
        // touching the binding after the view is gone.
        handler.removeCallbacksAndMessages(null)
        loadedUrl = ""
        super.onDestroyView()
        binding.webView.destroy()
        KeyboardHelper.hideKeyboard(requireActivity())
    }
}

// Stores the property in the fragment arguments under the property's name
private inline fun <reified T : Any> bundleArgument() = CallbackPropertyDelegate(
    { thisRef: Fragment, property: KProperty<*> ->
        val name = property.name
        // Reads the Bundle entry named after the property; a stored value of another type raises
        // ClassCastException naming the property.
        val value = thisRef.arguments?.get(name)
        if (value != null && value !is T) {
            throw ClassCastException("Property for $name has different class type")
        }
        value as T
    },
    { thisRef: Fragment, property: KProperty<*>, value: T ->
        if (thisRef.arguments == null) {
            // The arguments Bundle is created on the first write, so create() can assign fields on
            // a fresh fragment.
            thisRef.arguments = Bundle()
        }
        BundleUtils.put(thisRef.arguments ?: Bundle(), property.name, value)
    }
)
