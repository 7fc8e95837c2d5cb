/*
 * Shows the support screen, styles its two-part heading for screen width and locale, and handles
 * the phone, WhatsApp and Telegram buttons. A phone tap checks location permission and asks for it
 * when it is missing. onRequestPermissionsResult then passes control to SupportViewModel, either
 * to check location or to call support directly. When the view model posts an ErrorEvent, the
 * observer set in onViewModelReady opens a dialog that offers location settings, and declining it
 * still calls support.
 */
package ui.support

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.common.PermissionChecker
import app.photo.files.debounceClicks
import app.photo.files.isRussianLocale
import app.photo.files.AppUtils.openUrl as openLink
import app.resources.R
import app.span.SpannableBuilder
import app.span.Spans
import app.ui.base.BaseViewModelFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import list.ErrorEvent
import list.ItemEventObserver
import ru.belrolia.iwayapp.databinding.FragmentSupportBinding

class SupportFragment : BaseViewModelFragment<SupportViewModel>(
    SupportViewModel::class,
    R.layout.fragment_support
) {

    companion object {
        fun createFragment(): Fragment = SupportFragment()

        /**
         * Matched in onRequestPermissionsResult to single out the location request; any other
         * request code goes to super.
         */
        private const val PERMISSION_REQUEST_CODE = 423423
    }

    private val binding by viewBinding(FragmentSupportBinding::class.java, CreateMethod.BIND)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first grant result is read, which is ACCESS_FINE_LOCATION in the order
            // requested below. An empty array counts as denied and still calls support.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.checkLocationAndProceed()
            } else {
                viewModel.callSupport()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun requestLocationPermissions() {

        // Checks permission again, so when it is already granted the request is skipped and the
        // view model is called directly.
        if (PermissionChecker.hasLocationPermission(requireContext())) {
            viewModel.checkLocationAndProceed()
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun showGeoSettingsDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(resources.getString(R.string.alert_title_open_geo_settings))
        builder.setMessage(resources.getString(R.string.alert_message_please_enable_goe))
        // Yes leaves the app for the system location settings without placing a call; No falls
        // back to callSupport.
        builder.setPositiveButton(R.string.yes) { _, _ -> openLocationSettings() }
        builder.setNegativeButton(R.string.no) { _, _ -> declineGeoSettings() }
        builder.show()
    }

    private fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun declineGeoSettings() {
        viewModel.callSupport()
    }

    private fun openWhatsApp() {
        val phoneNumber = requireContext().getString(R.string.whatsapp_phone)
        val packageName = "com.whatsapp"
        val intent = Intent(Intent.ACTION_VIEW)

        try {
            // If some activity handles ACTION_VIEW, the WhatsApp send link with the support number
            // opens. Otherwise the market link for the WhatsApp package opens.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                intent.data = Uri.parse("https://api.whatsapp.com/send?phone=$phoneNumber")
                startActivity(intent)
            } else {
                val marketIntent = Intent(Intent.ACTION_VIEW)
                marketIntent.data = Uri.parse("market://details?id=$packageName")
                startActivity(marketIntent)
            }
        } catch (e: ActivityNotFoundException) {
            // If either start throws ActivityNotFoundException, for example when no market app is
            // installed, the same intent is reused with the Play Store web page.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            startActivity(intent)
        }
    }

    override fun onViewModelReady() {
        // showGeoSettingsDialog runs from the observer's onReset callback. The observer is bound
        // to the view lifecycle, so it stops receiving events once the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner, object : ItemEventObserver<ErrorEvent>() {
            override fun onReset() {
                showGeoSettingsDialog()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two colors swap when isRussianLocale is true, so the first phrase is jade in that
        // case and the second phrase is jade otherwise.
        val firstColor = if (String().isRussianLocale()) R.color.jade else R.color.item_black_051f1c
        val secondColor = if (String().isRussianLocale()) R.color.item_black_051f1c else R.color.jade
        // Width is in raw pixels, so the 500 threshold depends on density. A 480-pixel screen gets
        // compact margins, 50-dip text and a line break between the phrases. A 1080-pixel screen
        // keeps the layout margins, 76-dip text and a space.
        val screenWidth = resources.displayMetrics.widthPixels

        // Tighter layout on narrow screens
        if (screenWidth <= 500) {
            binding.textSupport.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // setMargins takes pixels, so these values are not scaled by density, and the
                // negative top margin pulls the heading up.
                setMargins(16, -16, 0, 0)
            }

            binding.supportPhoneButton.apply {
                setPadding(8, 8, 8, 8)
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(8, 0, 0, 8)
                }
            }

            binding.watsAppButton.apply {
                setPadding(8, 8, 8, 8)
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(8, 0, 0, 8)
                }
            }
        }

        binding.textSupport.text = SpannableBuilder()
            .appendSpans(
                getString(R.string.support_text_one),
                Spans.foreground(requireContext().getColor(firstColor)),
                Spans.dipSize(
                    when {
                        screenWidth <= 500 -> 50
                        else -> 76
                    }
                ),
                Spans.bold()
            )
            .append(
                when {
                    screenWidth <= 500 -> "\n"
                    else -> " "
                }
            )
            .appendSpans(
                getString(R.string.support_text_two),
                Spans.foreground(requireContext().getColor(secondColor)),
                Spans.dipSize(
                    when {
                        screenWidth <= 500 -> 50
                        else -> 76
                    }
                ),
                Spans.bold()
            )

        binding.supportPhoneButton.debounceClicks()
            .subscribeBy {
                // With permission granted the tap goes straight to the view model. Otherwise the
                // fine and coarse location request is made, and its result arrives in
                // onRequestPermissionsResult.
                PermissionChecker.hasLocationPermission(requireContext()).let { hasPermissions ->
                    if (hasPermissions) {
                        viewModel.checkLocationAndProceed()
                    } else {
                        requestLocationPermissions()
                    }
                }
            }
            .addTo(disposables)

        binding.watsAppButton.debounceClicks()
            .subscribeBy {
                openWhatsApp()
            }
            .addTo(disposables)

        binding.telegramButton.debounceClicks()
            .subscribeBy {
                // openLink is AppUtils.openUrl under an import alias; it is given the
                // support_telegram string resource.
                openLink(
                    requireContext(),
                    getString(R.string.support_telegram)
                )
            }
            .addTo(disposables)
    }
}
