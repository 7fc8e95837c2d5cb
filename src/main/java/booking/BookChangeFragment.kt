/*
 * Shows one booking's details and drives its cancellation, voucher, receipt and calendar flows
 * from a view model keyed by the order id held in the fragment arguments. onViewCreated asks the
 * view model to open the booking, builds the Compose action buttons and creates a reusable sheet
 * dialog whose views arrive through setSheet. onViewModelReady subscribes to the view model's
 * streams and routes each event to a binder or dialog method. bindBooking fills every section from
 * a MyBooking payload. A lazily built indefinite snackbar reports lost connectivity, and
 * onDestroyView and onPause dismiss and drop the dialogs so a new view starts without them.
 */
package booking

import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.BaseViewModelFragment
import buttons.BookButtonsAction
import app.book.buttons.BookButtonsWidget
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import app.passengers.DetailsOptionsBinder
import details.bindBookingInfo
import details.passengersFromBooking
import details.populate
import details.setPassengersText
import details.toBookingInfo
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import list.ItemEventObserver
import logging.Logger2
import app.paging.BackPressHandler
import app.common.PermissionChecker
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds2
import app.resources.StyleRes
import app.resources.ViewIds
import ru.belrolia.iwayapp.databinding.FragmentViewBookBinding
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ru.belrolia.iwayapp.ui.view.NewAddressView
import app.span.SpannableBuilder
import app.span.Spans
import utils.BindFragmentArgument
import app.photo.files.BundleUtils
import app.photo.files.DateUtils
import app.photo.files.PlaybackErrorViews
import utils.bookingToModel
import utils.buildDialog
import utils.createDialog
import utils.currencySymbol
import utils.dpToPx
import utils.formatAmount
import utils.formatTimestamp
import utils.getBottomInset
import utils.getColor
import utils.getStatusBarInset
import utils.insertCalendarEvent
import utils.internetDisabledMessage
import utils.languageCode
import utils.openUrl
import utils.shareModel
import utils.throttle
import app.voucher.VoucherBottomSheet
import java.io.File
import java.io.InputStream
import kotlin.reflect.KProperty

/**
 * Фрагмент с информацией о бронировании
 */
internal class BookChangeFragment : BaseViewModelFragment<BookingViewModel>(BookingViewModel::class,
    LayoutIds.fragment_view_book), BackPressHandler {

    /**
     * Built once by getOrCreateSnackbar and reused until onDestroyView sets it back to null.
     */
    private var snackbar: Snackbar? = null
    /**
     * The sheet dialog created in onViewCreated; the cancel confirmation and the penalty result
     * both reuse it, rewriting its contents before each show.
     */
    private var detailsDialog: AlertDialog? = null
    /**
     * Views inside detailsDialog, handed over by the createDialog callback; stays null until that
     * callback runs, and both sheet flows do nothing while it is null.
     */
    private var sheetView: PlaybackErrorViews? = null
    /**
     * Non-null only while an error dialog is on screen; showOverlayDialogs uses this to avoid
     * stacking a second one.
     */
    private var errorDialog : AlertDialog? = null
    private var pendingDialog : AlertDialog? = null
    private var voucherChooser : VoucherBottomSheet? = null

    // Stored in the fragment arguments under the property name
    private var mOrderId: Long by BindFragmentArgument(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            val name = property.name
            val value = arguments?.get(name)
            // A stored value of any other type fails loudly rather than being coerced.
            if (value != null && value !is Long) {
                throw ClassCastException("Property for $name has different class type")
            }
            // With no stored value this cast also throws, so newInstance must set the id before
            // the fragment is used.
            value as Long
        },
        { thisRef: Fragment, property: KProperty<*>, value: Long ->
            if (thisRef.arguments == null) {
                // A fragment created without arguments gets an empty bundle here, so the put below
                // writes into the bundle the fragment keeps.
                thisRef.arguments = Bundle()
            }
            val arguments = thisRef.arguments
            BundleUtils.put(arguments ?: Bundle(), property.name, value)
        }
    )

    private val binding: FragmentViewBookBinding
            by viewBinding(FragmentViewBookBinding::class.java, CreateMethod.BIND)

    /**
     * Share and AddCalendar need the fragment's context or permission launcher, so they are
     * handled here; every other button action goes to the view model.
     */
    private fun handleVoucherAction(action: BookButtonsAction) {
        when (action) {
            BookButtonsAction.Share -> shareBooking()
            BookButtonsAction.AddCalendar -> requestCalendarPermission()
            else -> viewModel.onAction(action)
        }
    }

    /**
     * Поделиться билетом.
     */
    private fun shareBooking() {
        // Nothing is shared until the view model holds a loaded booking.
        val myBooking = viewModel.booking ?: return
        shareModel(requireContext(), bookingToModel(myBooking))
    }

    private fun notifyMainActivity() {
        val activity = this.activity
        // Only a live MainActivity host is told about the cancellation; any other host, or one
        // that is finishing, is skipped.
        if (activity == null || activity.isFinishing || activity !is MainActivity) {
            return
        }
        activity.onBookingCancelled()
    }

    /**
     * Plain dialog with a single OK button that only closes it; skipped when the fragment is
     * detached so requireContext cannot throw.
     */
    private fun showAlert(nameRes: Int) {
        if (activity == null) return

        AlertDialog.Builder(requireContext())
            .setMessage(nameRes)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Запросить подтверждение отмены заказа.
     **/
    private fun showCancelDialog() {
        // Any sheet still open from an earlier flow is closed before its contents are rewritten.
        detailsDialog?.dismiss()
        val m1 = sheetView ?: return

        // Switch the sheet from its loading state to a question with two buttons.
        m1.loaderView().visibility = GONE
        m1.messageText().visibility = VISIBLE
        m1.confirmButton().visibility = VISIBLE
        m1.cancelButton().visibility = VISIBLE

        // The message depends on the penalty type: None names the arrival date and time, Full says
        // the whole cost is deducted, and any other type says a portion is deducted.
        m1.messageText().text = when (viewModel.fineType) {
            CancelPenaltyType.None -> getString(
                StringIds2.to_cancel_your_ride_at,
                viewModel.arrivalDate,
                viewModel.arrivalTime
            )
            CancelPenaltyType.Full -> getString(StringIds2.cancelled_full_cost_of_trip_will_be_deducted)
            else -> getString(StringIds2.cancelled_portion_of_the_trip_cost_will_be_deducted)
        }

        m1.cancelButton().text = getText(StringIds2.no).toString().capitalize()
        m1.confirmButton().gravity = Gravity.END or Gravity.CENTER_VERTICAL
        // With a fine, the button shows two lines, for example the penalty label, then the amount
        // with its currency from fineWithCurrency.
        m1.confirmButton().text = if (viewModel.hasFine)
            getString(StringIds2.cancel_with_penalty) + "\n" + viewModel.fineWithCurrency
        else
            getString(StringIds2.yes_cancel_this_ride)

        // Throttled so that a quick double tap does not run the handler twice; subscriptions live
        // in disposables.
        m1.cancelButton().clicks().throttle().subscribeBy(onNext = ::dismissDialogAction).addTo(disposables)

        m1.confirmButton().clicks().throttle().subscribeBy(onNext = ::confirmCancelAction).addTo(disposables)

        detailsDialog?.show()
    }

    private fun dismissDialogAction(it: Unit) {
        detailsDialog?.dismiss()
    }

    /**
     * Closes the sheet first, then asks the view model to cancel using its own transaction id and
     * booking id; the outcome comes back through cancelResult or cancelError.
     */
    private fun confirmCancelAction(it: Unit) {
        viewModel.clear()
        detailsDialog?.dismiss()
        viewModel.cancelBooking(viewModel.transactionId, viewModel.id)
    }

    /**
     * Reuses the same sheet with only the confirm button, showing the penalty outcome; the message
     * uses result5 with arrival time and fine, or result4 with arrival time alone.
     */
    private fun showPenaltyResult() {
        detailsDialog?.dismiss()

        sheetView?.let { m1 ->
            m1.loaderView().visibility = GONE
            m1.messageText().visibility = VISIBLE
            m1.confirmButton().visibility = VISIBLE
            m1.cancelButton().visibility = GONE

            m1.messageText().text = if (viewModel.hasFine)
                getString(
                    StringIds2.book_change_penalty_alert_result5,
                    viewModel.arrivalDateTime,
                    viewModel.fineWithCurrency
                )
            else
                getString(
                    StringIds2.book_change_penalty_alert_result4,
                    viewModel.arrivalDateTime
                )

            m1.confirmButton().setText(StringIds2.ok)
            m1.confirmButton().gravity = Gravity.CENTER

            m1.confirmButton().clicks().throttle().subscribeBy(onNext = ::onPenaltyAlertOk).addTo(disposables)

            detailsDialog?.show()
        }
    }

    /**
     * Confirming the result leaves the booking screen through the view model's back navigation.
     */
    private fun onPenaltyAlertOk(it: Unit) {
        detailsDialog?.dismiss()
        viewModel.navigateBack()
    }

    private fun openUrl(url: String) {
        context?.openUrl(url)
    }

    /**
     * Material error dialog; the dismiss listener clears errorDialog so showOverlayDialogs can
     * show a dialog again.
     */
    private fun showErrorDialog(error: Int) {
        if (activity == null) return

        errorDialog = MaterialAlertDialogBuilder(requireContext(), StyleRes.AlertDialogTheme)
            .setMessage(error)
            .setPositiveButton(StringIds2.ok, null)
            .setOnDismissListener { errorDialog = null }
            .show()
    }

    /**
     * Configures the custom snackbar for offline mode: icon and message on, end button hidden.
     */
    private fun showNoConnection() {
        getOrCreateSnackbar()?.run {
            startImage?.setImageResource(DrawableIds.ic_no_connection)
            startImage?.visibility = VISIBLE
            centerText?.text = internetDisabledMessage("", requireContext())
            centerText?.visibility = VISIBLE
            endButton?.visibility = GONE
            show()
        }
    }

    /**
     * Shows the network error dialog from buildDialog, replacing any pending dialog, but returns
     * at once if an error dialog is already up.
     */
    private fun showOverlayDialogs() {
        if (errorDialog != null) return // no overlap
        viewModel.clear()

        // The listener is set before dismiss so the field is cleared when this dismissal happens.
        pendingDialog?.setOnDismissListener { pendingDialog = null }
        pendingDialog?.dismiss()

        if (activity != null) {
            errorDialog = buildDialog(requireContext()).show()
        }
        // The field is cleared when the user closes the dialog, letting the next network error
        // show again.
        errorDialog?.setOnDismissListener { errorDialog = null }
    }

    /**
     * A new bottom sheet per event; tapping an entry closes the sheet and opens that entry's URL.
     */
    private fun showVoucherChooser(pairs: List<Pair<String, String>>) {
        val chooser = VoucherBottomSheet()
        chooser.onUrlClick = { url ->
            chooser.dismiss()
            openUrl(url)
        }
        voucherChooser = chooser
        chooser.setVouchers(pairs)
        voucherChooser?.show(requireActivity().supportFragmentManager, "voucherChooserFragment")
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the activity result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onPermissionsResult(it)
    }

    /**
     * Adds the calendar event only when no permission was denied; one false entry returns early,
     * for example WRITE_CALENDAR granted and READ_CALENDAR denied. An empty result map also leads
     * to the event being added.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        if (permissions.isNotEmpty()) {
            for (entry in permissions) {
                if (!entry.value) {
                    return
                }
            }
        }
        addToCalendar()
    }

    /**
     * Parses the arrival date with the pattern yyyy-MM-dd HH:mm; a missing date returns early and
     * an unparsable one gives null, so no event is inserted.
     */
    private fun addToCalendar() {
        val parseDate = DateUtils.parseDateWithPattern(
            viewModel.booking?.dateArrival ?: return,
            "yyyy-MM-dd HH:mm"
        )
        // The end time is start plus 3,600,000 ms, so the event lasts one hour, for example from
        // 14:00 to 15:00.
        parseDate?.let {
            val time = it
            requireContext().insertCalendarEvent(
                time,
                "Tile",
                "Description",
                "Location start",
                3600000 + time
            )
        }
    }

    /**
     * These accessors look up views in the custom snackbar layout each time and give null while no
     * snackbar exists.
     */
    private val centerText: TextView?
        get() = snackbarView?.findViewById(ViewIds.centerText)

    private val endButton: MaterialButton?
        get() = snackbarView?.findViewById(ViewIds.endButton)

    private val startImage: ImageView?
        get() = snackbarView?.findViewById(ViewIds.startImage)

    private val snackbarView: ViewGroup?
        get() = snackbar?.getView() as? ViewGroup

    /**
     * Returns null when the fragment is detached; otherwise builds the snackbar at most once and
     * caches it.
     */
    private fun getOrCreateSnackbar(): Snackbar? {
        val activity = this.activity ?: return null

        if (snackbar == null) {

            val snackbar = Snackbar
                .make(activity.findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE)

            // The default snackbar content is swapped for the custom layout: background and
            // elevation removed, bottom padding set to 8 dp, children replaced.
            val snackbarView = snackbar.getView() as? ViewGroup ?: return null

            val view = LayoutInflater.from(activity).inflate(LayoutIds.view_snackbar_details, null)

            snackbarView.background = null
            snackbarView.elevation = 0f
            snackbarView.setPadding(
                snackbarView.paddingLeft,
                snackbarView.paddingTop,
                snackbarView.paddingRight,
                dpToPx(8)
            )

            snackbarView.removeAllViews()
            snackbarView.addView(view)

            this.snackbar = snackbar
        }

        return snackbar
    }

    /**
     * A true networkState closes the offline snackbar; false shows it.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            snackbar?.dismiss()
        } else {
            showNoConnection()
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop with the view and are attached again
     * for each new view.
     */
    override fun onViewModelReady() {
        viewModel.bookingEvent.observe(viewLifecycleOwner, object: ItemEventObserver<MyBooking>() {
            override fun onPayload(data: MyBooking) {
                bindBooking(data)
            }
        })
        viewModel.voucherError.observe(viewLifecycleOwner, object: ItemEventObserver<Int>() {
            override fun onPayload(data: Int) {
                showErrorDialog(data)
            }
        })
        viewModel.networkError.observe(viewLifecycleOwner, object: ItemEventObserver<Any?>() {
            override fun onReset() {
                showOverlayDialogs()
            }
        })
        viewModel.networkState.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.voucherUrl.observe(viewLifecycleOwner, object: ItemEventObserver<String>() {
           override fun onPayload(data: String) {
               openUrl(data)
           }
        })
        // Lets the view model follow the fragment's own lifecycle, not the view's.
        viewModel.observeLifecycle(lifecycle)
        viewModel.bookingEvent.observe(viewLifecycleOwner, object: ItemEventObserver<MyBooking>() {
            override fun onPayload(data: MyBooking) {
                bindBooking(data)
            }
        })
        viewModel.voucherError.observe(viewLifecycleOwner, object: ItemEventObserver<Int>() {
            override fun onPayload(data: Int) {
                showErrorDialog(data)
            }
        })
        // Copies the received stream into a temporary PDF in the app's external documents
        // directory and hands a FileProvider URI to the view model; nothing happens when external
        // storage is not mounted.
        viewModel.ticket.observe(viewLifecycleOwner, object: ItemEventObserver<InputStream>() {
            override fun onPayload(data: InputStream) {
                val extState = Environment.getExternalStorageState()
                if (Environment.MEDIA_MOUNTED == extState) {
                    val tmpFile =
                        File.createTempFile(
                            "act_download",
                            ".pdf",
                            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                        )
                    try {
                        // Both streams are closed by use, even when the copy fails.
                        tmpFile.outputStream().use { outputStream ->
                            data.use { inputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                        val uri =
                            FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", tmpFile)
                        viewModel.openUri(uri)
                    } catch (e: Throwable) {
                        // Any failure while writing the file or building the URI is logged, and
                        // nothing is opened.
                        Logger2.logError(e)
                    }
                }
            }
        })
        viewModel.errorCode.observe(viewLifecycleOwner, object: ItemEventObserver<Int>() {
            override fun onPayload(data: Int) {
                // Two specific codes get their own receipt messages; every other code falls back
                // to the 5xx alert text.
                when (data) {
                    1551017 -> showAlert(StringIds2.button_receipt_alert_dialog_no_act)
                    1551018 -> showAlert(StringIds2.button_receipt_alert_dialog_expect)
                    else -> showAlert(StringIds2.alert_title_5xx)
                }
            }
        })

        // A reset on cancelError is forwarded to the host activity as a finished cancellation.
        viewModel.cancelError.observe(viewLifecycleOwner, object: ItemEventObserver<Any?>() {
            override fun onReset() {
                notifyMainActivity()
            }
        })

        viewModel.passengerVouchers.observe(viewLifecycleOwner, object: ItemEventObserver<List<Pair<String, String>>>() {
            override fun onPayload(data: List<Pair<String, String>>) {
                showVoucherChooser(data)
            }
        })

        // A reset event opens the cancel confirmation; a response payload shows the penalty
        // result.
        viewModel.cancelResult.observe(viewLifecycleOwner, object: ItemEventObserver<CancelResponse>() {
            override fun onReset() {
                showCancelDialog()
            }
            override fun onPayload(data: CancelResponse) {
                showPenaltyResult()
            }
        })
    }

    /**
     * Navigation is left to the view model, and false is returned in every case.
     */
    override fun onBackPressed(): Boolean {
        viewModel.navigateBack()
        return false
    }

    /**
     * Dropping these references makes the next view build a fresh snackbar and get fresh sheet
     * views from a new dialog.
     */
    override fun onDestroyView() {
        // snackbar cleanup
        snackbar?.dismiss()
        snackbar = null

        // dialog cleanup
        detailsDialog?.dismiss()
        detailsDialog = null
        sheetView = null
        super.onDestroyView()
    }

    /**
     * Transient dialogs and the voucher sheet close when the screen leaves the foreground, and the
     * view model's state is cleared.
     */
    override fun onPause() {
        voucherChooser?.dismiss()
        viewModel.clear()
        errorDialog?.dismiss()
        pendingDialog?.dismiss()
        super.onPause()
    }

    override fun onStop() {
        // Restores the host activity's snackbar flag when this screen stops.
        super.onStop()
        (activity as? MainActivity)?.isSnackbarEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts with the id from the arguments; the result arrives through bookingEvent.
        viewModel.openBooking(mOrderId)
        DetailsOptionsBinder.addFeatureViews(binding.optionsContainer)
        setVoucherReceiptCancelButtons()
        binding.backButton.clicks().throttle().subscribeBy(onNext = { onCloseClick() }).addTo(disposables)
        binding.optionButton.clicks().throttle().subscribeBy(onNext = { onShareClick() }).addTo(disposables)
        // createDialog builds the sheet and passes its views to setSheet, which both sheet flows
        // need before they can show anything.
        detailsDialog = requireContext().createDialog(disposables, true, { setSheet(it) })
    }

    private fun setVoucherReceiptCancelButtons() {
        // The buttons are recomposed each time the view model's state flow emits, and only while
        // the lifecycle is at least started.
        binding.bookButtonComposeView.setContent {
            val bookingState = viewModel.state.collectAsStateWithLifecycle().value
            BookButtonsWidget(bookingState, { action: BookButtonsAction -> handleVoucherAction(action) })
        }
    }

    private fun setSheet(e: PlaybackErrorViews) {
        sheetView = e
    }

    private fun onCloseClick() {
        onBackPressed()
    }

    private fun onShareClick() {
        shareBooking()
    }

    private fun requestCalendarPermission() {
        if (PermissionChecker.hasCalendarPermission(requireContext())) {
            addToCalendar()
        } else {
            permissionLauncher.launch(arrayOf(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR))
        }
    }

    private fun bindAdditionalInfo(item: MyBooking) {
        binding.additionalInfoContainer.bindBookingInfo(item.toBookingInfo(), disposables)
    }

    /**
     * Rebuilds the address list from scratch: start address, intermediate stops, rental time, then
     * destination; the list is hidden when no row was added.
     */
    private fun bindAddresses(item: MyBooking) {
        item.dateArrival?.let {
            binding.timeText.text = formatTimestamp("", requireContext(), it)
        }

        binding.bottomAddressList.removeAllViews()
        binding.bottomAddressList.visibility = GONE

        // from address
        if (item.buildFromAddress().isNotEmpty()) {
            val view = NewAddressView(requireContext(), null, 1)
            view.bindBooking(0, 0, item, null)
            binding.bottomAddressList.addView(view)
        }

        // For example, with three stops itemCount is 5 and the stops are bound with indices 1, 2
        // and 3.
        val itemCount = 2 + (item.subaddress?.size ?: 0)
        var i = 1
        item.subaddress?.forEach { address ->
            if (address.address != "Доп. стоимость") {
                val view = NewAddressView(requireContext(), null, 1)
                view.bindBooking(i, itemCount, null, address.address)
                binding.bottomAddressList.addView(view)
                i++
            }
        }

        // rental
        if (item.buildRentTime(requireContext()).isNotEmpty()) {
            val view = NewAddressView(requireContext(), null, 1)
            view.bindTime(item.buildRentTime(requireContext()))
            binding.bottomAddressList.addView(view)
        }

        // to address
        if (item.buildToAddress().isNotEmpty()) {
            val view = NewAddressView(requireContext(), null, 1)
            view.bindBooking(0, 1, item, null)
            binding.bottomAddressList.addView(view)
        }

        if (binding.bottomAddressList.childCount > 0) {
            binding.bottomAddressList.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the car card; with no photo name the placeholder image is set directly, and a failed
     * load shows it through Glide's error drawable.
     */
    private fun bindCarInfo(item: MyBooking) {
        binding.tripCarEmpty.root.visibility = View.VISIBLE

        val photo = item.carData?.photo
        if (photo == null || Glide.with(requireContext())
                .load("https://images.example/images/cars/$photo")
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(DrawableIds.no_car_image)
                .into(binding.tripCarEmpty.imageCar) == null
        ) {
            binding.tripCarEmpty.imageCar.setImageResource(DrawableIds.no_car_image)
        }

        // An absent model list formats as an empty string.
        binding.tripCarEmpty.brandClassEmpty.text =
            getString(StringIds2.book_change_or_similar2, item.carData?.models ?: "")
        binding.tripCarEmpty.taxiEmpty.text = item.carClassName()
    }

    /**
     * Fills every section from one booking in this order; each binder rewrites its own views so a
     * repeated event replaces the old content.
     */
    private fun bindBooking(item: MyBooking) {
        bindStatus(item)
        bindAddresses(item)
        bindCarInfo(item)
        DetailsOptionsBinder.updateOptionViews(binding.optionsContainer, DetailsOptionsBinder.fromBooking(item))
        bindNotes(item)
        bindPrice(item)
        bindPassengers(item)
        bindAdditionalInfo(item)
    }

    private fun bindNotes(item: MyBooking) {
        binding.notesLayout.visibility = if (item.notes.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.notesText.text = item.notes
    }

    /**
     * The list is shown only for a positive passenger count, and rows are filled only when the
     * view model already holds passenger items.
     */
    private fun bindPassengers(item: MyBooking) {
        binding.passengersList.visibility = if ((item.passengersNumber ?: 0) > 0) View.VISIBLE else View.GONE
        if ((item.passengersNumber ?: 0) != 0) {
            setPassengersText(binding.labelPassengersCount, passengersFromBooking(item))
            val passengers = viewModel.items
            if (passengers != null) {
                populate(binding.passengersList, passengersFromBooking(item), passengers)
            }
        }
    }

    /**
     * The price block is shown only when isPrice is true. For RUB, a price text that mentions a
     * price list is shown as it came. Otherwise the amount is formatted and placed before the
     * currency symbol with a space for Russian, or after the symbol for other languages.
     */
    private fun bindPrice(item: MyBooking) {
        if (item.isPrice()) {
            binding.bookingPriceLayout.visibility = View.VISIBLE
            val priceTitle = getString(StringIds2.booking_change_price)
            val income = getString(StringIds2.booking_selderex_bonus)
            val symbol = currencySymbol(item.currency ?: "")

            val priceString: String?
            if (item.currency == "RUB") {
                val rawPrice = item.price?.price

                if ((rawPrice == null || !rawPrice.contains("прайс"))
                    && (rawPrice == null || !rawPrice.contains("price"))
                ) {
                    val format = rawPrice?.toDouble()?.formatAmount() ?: ""
                    val price = StringBuilder()
                    if (languageCode(String()) == "ru") {
                        price.append(format)
                        price.append(" ")
                        price.append(symbol)
                    } else {
                        price.append(symbol)
                        price.append(format)
                    }
                    priceString = price.toString()
                } else {
                    // a price list reference is shown as it came
                    priceString = rawPrice
                }
            } else {
                val format = item.price?.price?.toDouble()?.formatAmount() ?: ""
                val price = StringBuilder()
                if (languageCode(String()) == "ru") {
                    price.append(format)
                    price.append(" ")
                    price.append(symbol)
                } else {
                    price.append(symbol)
                    price.append(format)
                }
                priceString = price.toString()
            }

            // Order type 23 adds a third line with the bonus text below the bold title and price.
            if (item.orderType == 23) {
                binding.bookingPrice.text = SpannableBuilder()
                    .appendSpans(
                        priceTitle, Spans.foreground(
                            getColor(
                                requireContext(),
                                ColorRes.black
                            )
                        ), Spans.bold()
                    )
                    .append(" ")
                    .appendSpans(
                        priceString, Spans.foreground(
                            getColor(
                                requireContext(),
                                ColorRes.black
                            )
                        ), Spans.bold()
                    )
                    .append("\n")
                    .appendSpans(
                        income, Spans.foreground(
                            getColor(
                                requireContext(),
                                ColorRes.black
                            )
                        )
                    )

            } else {
                binding.bookingPrice.text = SpannableBuilder()
                    .appendSpans(
                        priceTitle, Spans.foreground(
                            getColor(
                                requireContext(),
                                ColorRes.black
                            )
                        ), Spans.bold()
                    )
                    .append(" ")
                    .appendSpans(
                        priceString, Spans.foreground(
                            getColor(
                                requireContext(),
                                ColorRes.black
                            )
                        ), Spans.bold()
                    )
            }
        }
    }

    /**
     * Statuses 0 to 6 have their own titles, 7 reuses the title of status 2, and any other value,
     * null included, shows the title of status 1.
     */
    private fun bindStatus(item: MyBooking) {
        binding.titleBook.text = when (item.orderStatus) {
            0 -> getString(StringIds2.book_change_status_0)
            1 -> getString(StringIds2.book_change_status_1)
            2 -> getString(StringIds2.book_change_status_2)
            3 -> getString(StringIds2.book_change_status_3)
            4 -> getString(StringIds2.book_change_status_4)
            5 -> getString(StringIds2.book_change_status_5)
            6 -> getString(StringIds2.book_change_status_6)
            7 -> getString(StringIds2.book_change_status_2)
            else -> getString(StringIds2.book_change_status_1)
        }
    }

    override val isTopInsetEnabled: Boolean
        get() = true

    override val isBottomInsetEnabled: Boolean
        get() = true

    /**
     * The status bar inset becomes the root's top padding, and the bottom inset pads the scroll
     * view so its end stays above the navigation bar.
     */
    override fun applyInsets(v: View, windowInsets: WindowInsets) {
        val statusBarInset = getStatusBarInset(windowInsets)
        v.setPadding(
            v.paddingLeft,
            statusBarInset,
            v.paddingRight,
            v.paddingBottom
        )
        binding.contentScrollView.setPadding(binding.contentScrollView.paddingLeft,
            binding.contentScrollView.paddingTop,
            binding.contentScrollView.paddingRight,
            getBottomInset(windowInsets)
        )
    }

    companion object {

        /**
         * The id is written through the argument delegate, so it is stored in the bundle before
         * the fragment is attached.
         */
        fun newInstance(orderId: Long): Fragment {
            val fragment = BookChangeFragment()
            fragment.mOrderId = orderId
            return fragment
        }

    }
}
