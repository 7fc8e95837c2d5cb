/*
 * Shows the forgotten-password web page in a WebView and replaces it with an offline panel when
 * the connection is lost. onViewCreated configures the WebView and loads the page, and the client
 * it installs cancels navigation to any URL that matchesPage does not accept. A disconnected error
 * stops loading and shows the panel, whose buttons either pass the stored type to the presenter or
 * retry the page after a short delay. The destroyed flag and the Handler are shared between view
 * callbacks and delayed work, so offline handling is skipped once the view is gone.
 */
package brisanex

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
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.isNetworkAvailable
import app.photo.files.putAnyToBundle
import app.ui.base.BaseViewModelFragment
import bindingdelegate.ViewBindingDelegate
import bindingdelegate.fragmentViewBinder
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentBrisaNexBinding

class BrisaNexFragment : BaseViewModelFragment<BrisaNexPresenter>(BrisaNexPresenter::class,
    R.layout.fragment_payment_book), BackPressHandler{

    // Kept in the fragment arguments under the property name
    private var mType: String by CallbackPropertyDelegate(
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
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            val arguments = thisRef.arguments
            (arguments ?: Bundle()).putAnyToBundle(property.name, value)
        }
    )
    private val binding: FragmentBrisaNexBinding by fragmentViewBinder(FragmentBrisaNexBinding::class.java, ViewBindingDelegate.BIND)
    private lateinit var mUrl : String
    private val handler = Handler()

    // Only the reset page and the e-mail check pages are opened inside the web view
    private fun checkUrlAllowed(url: String): Boolean {
        // mUrl is a lateinit set in onViewCreated, so this check is only valid after the view has
        // been created.
        return when {
            matchesPage(
                url, mUrl
            ) -> {
                true
            }
            matchesPage(url, "https://company.example/forgottenpassword/checkemail") -> {
                true
            }
            matchesPage(url, "https://company.example/en/forgottenpassword/checkemail") -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Scheme and host are compared case-insensitively, port exactly and path by plain string
     * prefix; query and fragment are ignored. A path of "/a/checkemail" therefore also accepts
     * "/a/checkemailx", a missing port (-1) does not equal an explicit default port such as 443,
     * and an allowed page with no path accepts every path on its host.
     */
    private fun matchesPage(url: String, page: String): Boolean {
        val target = Uri.parse(url)
        val allowed = Uri.parse(page)
        return target.scheme.equals(allowed.scheme, ignoreCase = true) &&
            target.host.equals(allowed.host, ignoreCase = true) &&
            target.port == allowed.port &&
            (target.path ?: "").startsWith(allowed.path ?: "")
    }
    /**
     * Set in onDestroyView and cleared in onViewCreated so that late WebView error callbacks do
     * not touch the destroyed binding.
     */
    private var destroyed = false

    companion object {
        /**
         * Stores the type in the arguments, so it survives fragment recreation and is later handed
         * to handleType.
         */
        fun create(type: String): Fragment {
            val frag = BrisaNexFragment()
            frag.mType = type
            return frag
        }
    }

    /**
     * A getter that builds a new client on each read; it is read once, when it is installed in
     * onViewCreated.
     */
    private val  webViewClient: WebViewClient get() = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // Returning true cancels the load, so a rejected URL is dropped rather than opened
            // anywhere else; this overload serves older platform versions.
            return !checkUrlAllowed(url)


        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            val url = webResourceRequest.url.toString()
            return !checkUrlAllowed(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Only this exact description triggers the offline panel; any other load error is left
            // to the WebView's own handling.
            if (description == "net::ERR_INTERNET_DISCONNECTED") {
                view?.stopLoading()
                if(!destroyed) showOfflineState()
            }
        }
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // This overload can also report failures of sub-resources, so a disconnected
            // sub-request switches to the offline panel as well.
            if (error?.description == "net::ERR_INTERNET_DISCONNECTED") {
                view?.stopLoading()
                if(!destroyed) showOfflineState()
            }
        }
    }

    override fun onViewModelReady() {
        // Ties the presenter to this fragment's lifecycle.
        viewModel.observeLifecycle(lifecycle)


    }
private fun handleBack(view: View) {
    onBackPressed()
}
private fun onRetryClick(view: View) {
    // Hands the stored type to the presenter, which exits the router once, or twice for the reset
    // type.
    viewModel.handleType(mType)
}
    private fun onReloadClick(view: View) {
        viewModel.handleType(mType)
    }

    private fun onRetryWithDelay(binding: FragmentBrisaNexBinding, view: View) {

        // Swaps the refresh button for the progress bar for 400 ms before the page is retried.
        binding.noInternetContainer.refreshInternet.visibility = View.INVISIBLE
        binding.noInternetContainer.refreshBarLogin.visibility = View.VISIBLE

        handler.postDelayed({
            loadForgottenPage(binding)
        }, 400)
    }

    private fun loadForgottenPage(binding: FragmentBrisaNexBinding) {
        // Without a network the offline panel stays visible and only the refresh button is
        // restored below, so the user can tap it again.
        if (requireContext().isNetworkAvailable()) {
            binding.noInternetContainer.contentLayout.visibility = View.GONE
            binding.rootLayout.visibility = View.VISIBLE
            binding.webView.loadUrl( getString(R.string.forgotten_password)  )
        }
        binding.noInternetContainer.refreshInternet.visibility = View.VISIBLE
        binding.noInternetContainer.refreshBarLogin.visibility = View.INVISIBLE
    }

    fun showOfflineState() {
        // Listeners are rebound on every call; the refresh listener captures this binding for the
        // delayed retry.
        val currentBinding = binding
        currentBinding.apply {
            noInternetContainer.apply {
                contentLayout.visibility = View.VISIBLE
                rootLayout.visibility = View.GONE
                errorInternetTv.text = getString(R.string.book_internet_message_order)
                iconBack.setOnClickListener(::onRetryClick)
                goToRides.setOnClickListener(::onReloadClick)
                refreshInternet.setOnClickListener { view -> onRetryWithDelay(currentBinding, view) }
            }

        }

        // Hides the keyboard 300 ms after the panel is shown.
        handler.postDelayed({
            hideKeyboard()
        }, 300)
    }

        private fun hideKeyboard() {
            activity?.let {
                KeyboardHelper.hide(it)
            }
        }


    override fun onBackPressed(): Boolean {
        // Navigation is left to the presenter; false is returned to the caller.
        viewModel.goBack()
        return false
    }





    override fun onDestroyView() {
        // Set before super so WebView errors that arrive during teardown no longer reach
        // showOfflineState.
        destroyed = true
        super.onDestroyView()
        KeyboardHelper.hide(requireActivity())

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same fragment instance can create its view again, so offline handling is re-enabled
        // here.
        destroyed = false
        KeyboardHelper.hide(requireActivity())
        binding.apply {
            iconTitlePayment.setOnClickListener(::handleBack)
            titlePayment.text = ""
            // Must be assigned before loadUrl, because the client's URL check reads mUrl.
            mUrl = getString(R.string.forgotten_password)
            val cookieManager = CookieManager.getInstance()
            cookieManager.acceptCookie()
            cookieManager.setAcceptCookie(true)
            // Clears the cache so each time the view is created the page is fetched fresh.
            webView.clearCache(true)
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = false
            webView.settings.allowFileAccess = false
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.setSupportMultipleWindows(true)
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Installed before loadUrl, so the first page load already goes through the URL check
            // and offline handling.
            webView.webViewClient = webViewClient
            webView.loadUrl(getString(R.string.forgotten_password))
        }

    }

    override val isBottomInsetEnabled: Boolean = true
    override val isTopInsetEnabled: Boolean = true
}
