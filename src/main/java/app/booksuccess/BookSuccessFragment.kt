/*
 * Shows the booking-success screen: Compose draws the state from the view model, and the fragment
 * carries out the one-shot effects that the view model emits. Each effect is collected while the
 * view is started and handled here as a dialog, a browser link, a share, a calendar insert or a
 * PDF download. After each one, Handled is sent back so the replayed effect is cleared. Two
 * reusable alert dialogs, the general one and the permission one, are built in onViewCreated. Each
 * dialog-showing helper closes both dialogs first, refills the matching binding and then shows its
 * own dialog, so at most one of them is open at a time.
 */
package app.booksuccess

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.common.DisposableUtils
import app.common.KeyboardHelper
import app.common.Logger2
import app.common.PermissionChecker
import app.common.RxSubscribers
import app.paging.BackPressHandler
import app.photo.files.AppUtils
import app.photo.files.BundleUtils
import app.photo.files.CalendarUtils
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.DateUtils
import app.photo.files.PlaybackErrorViews
import app.photo.files.RxUtils
import app.photo.files.SnackbarUtils
import app.photo.files.createDialog
import app.photo.files.shareModel
import app.prefs.AppPreferences
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.InsetsViewModelFragment
import app.voucher.VoucherBottomSheet
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.ui.modules.booktransfer.pay.success.models.BookSuccessEvent
import booking.effects.BookingEffect
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

internal class BookSuccessFragment :
    InsetsViewModelFragment<BookSuccessViewModel>(BookSuccessViewModel::class),
    BackPressHandler {

    // Native views
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var buttonView: TextView? = null
    private var hintView: TextView? = null

    /**
     * Built once in onViewCreated with empty text; dismissed and cleared in onDestroyView.
     */
    private var snackbar: Snackbar? = null
    /**
     * Holds the most recent voucher sheet; each OpenVouchers effect replaces it with a new
     * instance.
     */
    private var voucherChooserDialog: VoucherBottomSheet? = null

    /**
     * General dialog, used for the cancel, change-penalty and waiting-for-document messages; its
     * views are reached through dialogBinding.
     */
    private var dialog: AlertDialog? = null
    private var dialogBinding: PlaybackErrorViews? = null
    /**
     * Separate dialog built from the permission layout, reused for both the calendar-denied and
     * added-to-calendar messages through permissionBinding.
     */
    private var permissionDialog: AlertDialog? = null
    private var permissionBinding: PlaybackErrorViews? = null

    companion object {
        /**
         * The user id goes into the fragment arguments through the delegate, so it is still there
         * when the fragment is recreated from its arguments.
         */
        fun newInstance(userId: String): Fragment =
            BookSuccessFragment().apply {
                this.userId = userId
            }
    }

    // Backed by the fragment arguments, keyed by the property name
    private var userId: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            val name = property.name
            // Looks up the argument stored under the property's own name, "userId".
            val value = arguments?.get(name)
            if (value != null && value !is String) {
                throw ClassCastException("Property for $name has different class type")
            }
            // A missing argument also fails here, because null cannot be cast to the non-null
            // String, so newInstance must set the id before the property is read.
            value as String
        },
        { thisRef: Fragment, property: KProperty<*>, value: String ->
            if (thisRef.arguments == null) {
                // Creates the arguments bundle on first write so that the value lands in the
                // fragment's own arguments.
                thisRef.arguments = Bundle()
            }
            BundleUtils.putValue(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is started, as
     * the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            onPermissionResult(result)
        }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // all is true for an empty map, so a result with no entries takes the granted branch.
        val granted = result.values.all { it }
        if (granted) {
            // Reads the pending event from the view model, not from the effect, because the effect
            // object is not carried through the permission request; with no stored event nothing
            // is added.
            viewModel.calendarEvent?.let { addEventToCalendar(it) }
        } else {
            // Granted entries report no rationale, so only the denied ones can make this true.
            val shouldShowRationale =
                result.keys.any { shouldShowRequestPermissionRationale(it) }

            // When the system will still explain the request, nothing is shown; the settings
            // dialog appears only when no permission can be asked again by the system.
            if (!shouldShowRationale) {
                showCalendarPermissionDenied()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The view model decides what a back press means; this method returns false whatever it
        // does.
        viewModel.obtainEvent(BookSuccessEvent.BackPressed)

        return false
    }

    private fun openUrlFromVoucher(
        chooser: VoucherBottomSheet,
        fragment: BookSuccessFragment,
        url: String
    ) {
        // The sheet is closed before the link is opened, and the link opens only while the
        // fragment still has a context.
        chooser.dismiss()
        fragment.context?.run { AppUtils.openUrl(this, url) }
    }

    override val isTopInsetEnabled: Boolean = true

    override val isBottomInsetEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Collection follows the view lifecycle, so the UI stops observing state while the
                // fragment is below STARTED.
                val uiState = viewModel.stateFlow.collectAsStateWithLifecycle()

                BookSuccessScreen(
                    state = uiState,
                    onEvent = viewModel::obtainEvent
                )
            }
        }

    override fun onDestroyView() {
        // Dialogs are tied to the view's window, so they are closed here before the view goes
        // away; the bindings are dropped with them.
        dialog?.dismiss()
        dialog = null
        dialogBinding = null
        permissionDialog?.dismiss()
        permissionDialog = null
        permissionBinding = null
        snackbar?.dismiss()
        snackbar = null
        rootView = null
        titleView = null
        messageView = null
        buttonView = null
        hintView = null
        super.onDestroyView()
    }

    /**
     * MainActivity's isDialogEnabled is false while this screen is started and set back to true in
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.isDialogEnabled = false
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.isDialogEnabled = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Sent first, so the view model can load data for this user before any effect arrives.
        viewModel.obtainEvent(BookSuccessEvent.ScreenOpened(userId))

        (requireContext().applicationContext as IwayApplication).logEvent(
            "ca_pay_success",
            Bundle().apply {
                // Analytics payload: the unique id from preferences and the current time as
                // Date.toString text.
                putString("client_id", AppPreferences.orLoadUniqueId.toString())
                putString("time", Calendar.getInstance().time.toString())
            }
        )

        KeyboardHelper.hideKeyboard(requireActivity())

        createSnackbar(view)

        // Both dialogs must exist before effects are collected below, because every effect handler
        // fills a binding and shows one of them.
        dialog = requireContext().createDialog(
            disposables,
            copyToClipboard = true,
            createBinding = ::storeDialogBinding,
        )

        permissionDialog = requireContext().createDialog(
            disposables, copyToClipboard = true,
            createBinding = ::storePermissionBinding,
            layoutId = LayoutIds.dialog_permission_require
        )

        // Effects are only processed while the view is at least STARTED; one that arrives while
        // stopped is picked up on the next start.
        viewModel
            .eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            // Handled clears the replayed effect by emitting null; that null is not an effect.
            .filterNotNull()
            .onEach {
                // Each branch starts UI work for one effect; most open a dialog, a browser, the
                // share sheet or a new sheet.
                when (it) {
                    is BookingEffect.ShowError ->
                        (activity as? MainActivity)?.showErrorDialog()

                    is BookingEffect.OpenInBrowser ->
                        context?.run {
                            AppUtils.openUrl(
                                this@run,
                                it.url
                            )
                        }

                    BookingEffect.DocumentsError ->
                        showWaitingForDocument()

                    is BookingEffect.AddToCalendar ->
                        requestCalendarAndAdd(it)

                    is BookingEffect.ShareTrip ->
                        openLink(it)

                    is BookingEffect.ShowAct ->
                        saveAndShareDocument(requireContext(), it.data)

                    is BookingEffect.ShowCancelAlert ->
                        showCancelResult(it)

                    is BookingEffect.ShowCanceledAlert ->
                        showChangePenaltyResult(it)

                    is BookingEffect.OpenVouchers ->
                        showVoucherChooser(it.urls)
                }


                // Sent after every effect, whatever its type, so the same effect is not handled
                // again on the next start.
                viewModel.obtainEvent(BookSuccessEvent.Handled)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun storeDialogBinding(viewBinding: PlaybackErrorViews) {
        dialogBinding = viewBinding
    }

    private fun storePermissionBinding(viewBinding: PlaybackErrorViews) {
        permissionBinding = viewBinding
    }

    /* ---------- calendar ---------- */

    private fun requestCalendarAndAdd(e: BookingEffect.AddToCalendar) {

        // If the permission is already held, the event is added at once; otherwise it is added in
        // onPermissionResult if both permissions are granted.
        if (PermissionChecker.hasCalendarPermission(requireContext())) {
            addEventToCalendar(e)
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR,
                )
            )
        }
    }

    /**
     * Adds the main leg and, if present, the return leg as calendar events, then shows a
     * confirmation only if every insert that ran returned a positive value.
     */
    private fun addEventToCalendar(e: BookingEffect.AddToCalendar) {

        val mainEvent =
            CalendarUtils.buildRideShareInfo(requireContext(), e.mainAddressModel, e.mainBookedNumber)

        // The date and time are joined with a space to match the pattern.
        val mainStart =
            DateUtils.toMillis(
                "${e.mainAddressModel.date} ${e.mainAddressModel.time}",
                "yyyy-MM-dd HH:mm"
            )

        // If the main start cannot be parsed, the method returns without inserting anything or
        // telling the user.
        if (mainStart == null) return

        val mainInserted =
            CalendarUtils.insertCalendarEvent(
                context = requireContext(),
                startMillis = mainStart,
                title = mainEvent.title,
                description = mainEvent.desc,
                location = mainEvent.location
            )

        // Starts at 1 so a trip with no return leg counts as inserted: a main result of 42 and no
        // return gives 42 > 0 and 1 > 0, so the dialog is shown.
        var returnInserted = 1L

        val returnAddr = e.returnAddressModel
        val returnNumber = e.returnBookedNumber

        // Both the address and the booking number are needed for the return event.
        if (returnAddr != null && returnNumber != null) {

            val returnEvent =
                CalendarUtils.buildRideShareInfo(requireContext(), returnAddr, returnNumber)

            val returnStart =
                DateUtils.toMillis(
                    "${returnAddr.date} ${returnAddr.time}",
                    "yyyy-MM-dd HH:mm"
                )

            // An unparseable return time skips the insert and leaves returnInserted at 1, so
            // success can still be shown for the main leg alone.
            if (returnStart != null) {
                returnInserted =
                    CalendarUtils.insertCalendarEvent(
                        context = requireContext(),
                        startMillis = returnStart,
                        title = returnEvent.title,
                        description = returnEvent.desc,
                        location = returnEvent.location
                    )
            }
        }

        // A non-positive result from either insert only suppresses the confirmation; no error is
        // shown.
        if (mainInserted > 0 && returnInserted > 0) {
            showAddedToCalendar()
        }
    }

    /* ---------- snackbar ---------- */

    private fun createSnackbar(view: View) {

        snackbar = Snackbar.make(
            view,
            "",
            Snackbar.LENGTH_LONG
        ).apply {
            // Allows up to five lines of text, on top of the shared font and colours.
            SnackbarUtils.setMaxLines(this, 5)
            SnackbarUtils.applyFont(this)
            SnackbarUtils.applyColors(this)
        }
    }

    /* ---------- share ---------- */

    private fun openLink(e: BookingEffect.ShareTrip) {
        context?.run {
            // shareModel runs on the fragment's context, and only while the fragment is attached.
            shareModel(e.tripSharedModel)
        }
    }

    private fun saveAndShareDocument(
        context: Context,
        inputStream: InputStream,
    ) {

        // Without mounted external storage, the stream is closed, the waiting state is cleared
        // and no file is written.
        if (android.os.Environment.getExternalStorageState()
            != android.os.Environment.MEDIA_MOUNTED
        ) {
            inputStream.close()
            viewModel.obtainEvent(BookSuccessEvent.WaitingDismissed)
        } else {

            // fromCallable defers the copy until subscription, so the file is written on the IO
            // scheduler and the result is delivered on the main thread.
            val single = Single.fromCallable {
                writeTempPdf(context, inputStream)
            }

            // The first handler receives errors and the second receives the Uri; the subscription
            // is stored in disposables.
            DisposableUtils.addTo(
                RxSubscribers.subscribeSingle(
                    RxUtils.observeOnMain(
                        RxUtils.subscribeOnIo(single)
                    ),
                    ::onDocumentError,
                    ::onDocumentReady
                ),
                disposables
            )
        }
    }

    private fun writeTempPdf(
        context: Context,
        inputStream: InputStream
    ): android.net.Uri {

        // Each call makes a new uniquely named file in the app's Documents folder on external
        // storage; if that folder is null, File.createTempFile falls back to the default temp
        // directory.
        val outFile = File.createTempFile(
            "act_download",
            ".pdf",
            context.getExternalFilesDir(
                android.os.Environment.DIRECTORY_DOCUMENTS
            )
        )

        // Both streams are closed by use, even if the copy throws; the input stream is closed
        // first, then the output stream.
        FileOutputStream(outFile).use { output ->
            inputStream.use { input ->
                input.copyTo(output)
            }
        }

        // The authority must match a FileProvider declared as packageName plus ".provider"; if the
        // file is outside its configured paths, this throws, and the Single passes the error to
        // onDocumentError.
        return androidx.core.content.FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            outFile
        )
    }

    private fun onDocumentError(
        exception: Throwable
    ) {
        // The waiting state is cleared before the error is logged, so the UI does not stay in its
        // waiting state.
        viewModel.obtainEvent(BookSuccessEvent.WaitingDismissed)
        Logger2.d(exception)
    }

    private fun onDocumentReady(
        uri: Uri
    ) {
        // WaitingDismissed goes first, so the waiting state is cleared before the view model acts
        // on the document Uri.
        viewModel.obtainEvent(BookSuccessEvent.WaitingDismissed)
        viewModel.obtainEvent(BookSuccessEvent.DocumentReady(uri))
    }

    private fun showCalendarPermissionDenied() {

        // Both dialogs are closed first so that only this one is visible.
        dialog?.dismiss()
        permissionDialog?.dismiss()

        // If the permission dialog's binding has not been supplied yet, nothing is shown.
        permissionBinding?.run {
            titleView().visibility = View.VISIBLE
            message().visibility = View.VISIBLE
            primaryButton().visibility = View.VISIBLE
            secondaryButton().visibility = View.VISIBLE

            titleView().setText(StringIds2.iway_has_no_access_to_calendar)
            message().setText(StringIds2.to_grant_access_go_to_Settings)
            primaryButton().setText(StringIds2.cancellation)

            // The primary button, labelled with the cancellation text, just closes the dialog;
            // clicks are throttled by RxUtils.throttleFirst.
            DisposableUtils.addTo(
                RxSubscribers.subscribe(
                    subscriber = { dismissPermissionDialog(it) },
                    observable = RxUtils.throttleFirst(primaryButton().clicks()),
                ),
                disposables
            )

            // The secondary button opens the app's system settings page, where the calendar
            // permission can be granted by hand.
            secondaryButton().setText(StringIds2.settings)

            DisposableUtils.addTo(
                RxSubscribers.subscribe(
                    subscriber = { openAppSettings(it) },
                    observable = RxUtils.throttleFirst(secondaryButton().clicks()),
                ),
                disposables
            )

            permissionDialog?.show()
        }
    }

    private fun dismissPermissionDialog(it: Unit) {
        permissionDialog?.dismiss()
    }

    private fun openAppSettings(it: Unit) {
        // The settings page opens only while the fragment has a context, but the dialog is closed
        // either way.
        context?.run { AppUtils.openAppSettings(this) }
        permissionDialog?.dismiss()
    }

    private fun showAddedToCalendar() {

        dialog?.dismiss()
        permissionDialog?.dismiss()

        // Reuses the permission dialog layout with the primary button hidden, so only one OK
        // button remains.
        permissionBinding?.run {
            titleView().visibility = View.VISIBLE
            message().visibility = View.VISIBLE
            primaryButton().visibility = View.GONE
            secondaryButton().visibility = View.VISIBLE

            titleView().setText(StringIds2.complete)
            message().setText(StringIds2.trip_has_been_added_to_calendar)

            secondaryButton().setText(StringIds2.ok)

            DisposableUtils.addTo(
                RxSubscribers.subscribe(
                    subscriber = { dismissSuccessDialog(it) },
                    observable = RxUtils.throttleFirst(secondaryButton().clicks()),
                ),
                disposables
            )

            permissionDialog?.show()
        }
    }

    private fun dismissSuccessDialog(it: Unit) {
        permissionDialog?.dismiss()
    }

    private fun showChangePenaltyResult(e: BookingEffect.ShowCanceledAlert) {

        dialog?.dismiss()
        permissionDialog?.dismiss()

        // Single-button dialog showing the result of changing a booking.
        dialogBinding?.run {
            titleView().visibility = View.GONE
            message().visibility = View.VISIBLE
            primaryButton().visibility = View.VISIBLE
            secondaryButton().visibility = View.GONE

            // A change without a penalty shows the start time only; a penalty change also shows
            // the price.
            message().text =
                if (!e.isPenaltyCancel) {
                    getString(StringIds2.book_change_penalty_alert_result4, e.startTime)
                } else {
                    getString(StringIds2.book_change_penalty_alert_result5, e.startTime, e.price)
                }

            primaryButton().setText(StringIds2.ok)
            primaryButton().gravity = Gravity.CENTER

            DisposableUtils.addTo(
                RxSubscribers.subscribe(
                    subscriber = { dismissWithEvent(it) },
                    observable = RxUtils.throttleFirst(primaryButton().clicks()),
                ),
                disposables
            )

            dialog?.show()
        }
    }

    /**
     * Tells the view model that the alert was acknowledged before closing it.
     */
    private fun dismissWithEvent(it: Unit) {
        viewModel.obtainEvent(BookSuccessEvent.ChangePenaltyDismissed)
        dialog?.dismiss()
    }

    private fun showCancelResult(e: BookingEffect.ShowCancelAlert) {

        dialog?.dismiss()
        permissionDialog?.dismiss()

        // Two-button confirmation: "no" closes the dialog and the primary button confirms the
        // cancellation.
        dialogBinding?.run {
            titleView().visibility = View.GONE
            message().visibility = View.VISIBLE
            primaryButton().visibility = View.VISIBLE
            secondaryButton().visibility = View.VISIBLE

            // isFreeCancel is checked first, so it wins even if isFullCostPenalty is also true; a
            // case that is neither free nor full-cost shows the partial-deduction text.
            message().text =
                when {
                    e.isFreeCancel ->
                        getString(
                            StringIds2.to_cancel_your_ride_at,
                            e.startDate,
                            e.startTime
                        )

                    e.isFullCostPenalty ->
                        getString(StringIds2.cancelled_full_cost_of_trip_will_be_deducted)

                    else ->
                        getString(StringIds2.cancelled_portion_of_the_trip_cost_will_be_deducted)
                }

            // The "no" label is trimmed of surrounding whitespace before it is set.
            secondaryButton().text =
                getText(StringIds2.no).toString().trim()

            primaryButton().gravity = Gravity.END or Gravity.CENTER_VERTICAL


            // For a paid cancellation, the price goes on a second line under the penalty label.
            primaryButton().text =
                if (e.isFreeCancel)
                    getString(StringIds2.yes_cancel_this_ride)
                else
                    getString(StringIds2.cancel_with_penalty) + "\n" + e.price

            DisposableUtils.addTo(
                RxSubscribers.subscribe(
                    subscriber = { dismissWaitingDialog(it) },
                    observable = RxUtils.throttleFirst(secondaryButton().clicks()),
                ),
                disposables
            )

            DisposableUtils.addTo(
                RxSubscribers.subscribe(
                    subscriber = { dismissAndNotify(it) },
                    observable = RxUtils.throttleFirst(primaryButton().clicks()),
                ),
                disposables
            )

            dialog?.show()
        }
    }

    private fun dismissWaitingDialog(it: Unit) {
        dialog?.dismiss()
    }

    private fun dismissAndNotify(it: Unit) {
        // GoBack is sent before the dialog is closed.
        viewModel.obtainEvent(BookSuccessEvent.GoBack)
        dialog?.dismiss()
    }


    /* ---------- vouchers ---------- */


    private fun showVoucherChooser(urls: List<Pair<String, String>>) {
        // A new sheet is built for each effect; the click handler and the list are set before show
        // is called.
        voucherChooserDialog = VoucherBottomSheet().also {
            it.onUrlClick = { url -> openUrlFromVoucher(it, this, url) }
            it.setVouchers(urls.toList())
            it.show(requireActivity().supportFragmentManager, "voucherChooserFragment")
        }
    }

    /**
     * Shown for the DocumentsError effect: a message with a single OK button that only closes the
     * dialog.
     */
    private fun showWaitingForDocument() {

        dialog?.dismiss()
        permissionDialog?.dismiss()

        dialogBinding?.run {
            titleView().visibility = View.GONE
            message().visibility = View.VISIBLE
            primaryButton().visibility = View.VISIBLE
            secondaryButton().visibility = View.GONE

            message().setText(StringIds2.waiting_for_document_check_details)

            primaryButton().setText(StringIds2.ok)
            primaryButton().gravity = Gravity.CENTER

            DisposableUtils.addTo(
                RxSubscribers.subscribe(
                    subscriber = { dismissPrimaryDialog(it) },
                    observable = RxUtils.throttleFirst(primaryButton().clicks()),
                ),
                disposables
            )

            dialog?.show()
        }
    }

    private fun dismissPrimaryDialog(it: Unit) {
        dialog?.dismiss()
    }
}
