/*
 * Runs the chat screen for one trip. It joins the trip's channel through ChatViewModel and keeps a
 * local list of MessageBean items that it shares with MessageAdapter. The view model's live,
 * history and state streams change that list before the adapter is refreshed. Trip, driver and
 * current user id come from intent extras read through a delegate keyed by property name, so
 * newIntent must use the same key strings. Text, camera photos and picked images are sent through
 * the view model. Between onStart and onStop, a broadcast receiver tracks connectivity, and its
 * state changes drive one shared snackbar that also shows service errors.
 */
package ru.belrolia.iwayapp.ui.modules.chat.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import by.kirich1409.viewbindingdelegate.viewBinding
import chat.ChatViewModel
import chat.MessageAdapter
import com.google.android.material.snackbar.Snackbar
import app.common.IntentBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import navigation.CommandListener
import navigation.CommandType
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ActivityMyConversationBinding
import ru.belrolia.iwayapp.domain.model.chat.MessageBean
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import ru.belrolia.iwayapp.ui.modules.SplashActivity
import ru.belrolia.iwayapp.ui.modules.base.BaseObserveActivity
import rn.DisposableBag
import app.photo.files.FileUriModel as FileUri
import app.photo.files.attachEffectBehavior
import app.photo.files.copyUriToImage
import app.photo.files.createTempImage
import app.photo.files.internetDisabledMessage
import app.photo.files.setDarkBackground
import app.photo.files.setMaxTextLines
import app.photo.files.setWhiteText

// Reads a required intent extra whose key is the property name.
private inline fun <reified T : Any> extra(defaultValue: T? = null) =
        object : ReadOnlyProperty<Activity, T> {
            // getValue runs on every property read, so the extras are looked up again each time
            // rather than cached. A missing extra with no default yields null, and casting null to
            // the non-null T throws. A value of another type throws ClassCastException. onCreate
            // relies on this by catching exceptions from its first reads and redirecting to
            // SplashActivity.
            override fun getValue(thisRef: Activity, property: KProperty<*>): T {
                val extras = thisRef.intent.extras
                val name = property.name
                val value = extras?.get(name) ?: defaultValue
                if (value != null && value !is T) {
                    throw ClassCastException("Property for $name has different class type")
                }
                return value as T
            }
        }

class MyConversationActivity : BaseObserveActivity<ChatViewModel>(ChatViewModel::class, R.layout.activity_my_conversation) {

    private val binding by viewBinding(ActivityMyConversationBinding::bind)

    /**
     * These property names double as intent extra keys, so renaming one without changing the
     * matching string in newIntent breaks the lookup.
     */
    private val mTrip: Trip by extra()
    private val mDriver: Driver by extra()
    private val mCurrentUserId: String by extra()
    private var mMessagesSubscription: Disposable? = null
    private var mDriverSubscription: Disposable? = null
    private var mFlagHasText = false
    private var mOpened = false

    // Connectivity state
    private var mReceiver: DeviceStateReceiver? = null
    private var mConnectivityDisposable: Disposable? = null

    // Photo capture and picking
    private var mPendingPhoto: FileUri? = null
    /**
     * Holds the job that prepares a capture file, so repeated camera taps are ignored while one is
     * still running.
     */
    private var mSendPhotoAfterPick: Job? = null
    /**
     * TakePicture writes into the uri prepared by mPhotoButtonClickListener and reports only
     * success or failure. The file to send is read back from mPendingPhoto, so that field must be
     * set before launch. The field's current trimmed text is sent with the photo.
     */
    private val mPhotoForPickPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            lifecycleScope.launch {
                val photo = mPendingPhoto
                if (photo != null) {
                    viewModel.sendWithAttachment(getTrimmedField(), photo)
                }
            }
        }
    }
    /**
     * A cancelled pick gives a null uri and nothing is sent. Otherwise the picked content is
     * copied into a local image on the IO dispatcher before the view model sends it.
     */
    private val mPhotoForPickLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            lifecycleScope.launch {
                val file = withContext(Dispatchers.IO) { this@MyConversationActivity.copyUriToImage(uri) }
                viewModel.sendWithAttachment(getTrimmedField(), file)
            }
        }
    }

    // Visibility of the camera/file attachment panel
    private var mAttachMenuVisibility = View.GONE

    /**
     * Toggles the attachment panel. Closing hides it at once, while opening first asks the view
     * model to hide the keyboard.
     */
    private val mAttachmentClickListener = View.OnClickListener {
        mOpened = false
        when (mAttachMenuVisibility) {
            View.VISIBLE -> {
                mAttachMenuVisibility = View.GONE
                binding.cameraFileLayout.visibility = mAttachMenuVisibility
            }
            View.GONE -> {
                mAttachMenuVisibility = View.VISIBLE
                viewModel.hideKeyboard(this)
                // The runnable reads mAttachMenuVisibility when it runs 200 ms later, not when it
                // was posted. If the text field is tapped in between, the field listener sets GONE
                // and the panel stays hidden.
                mHandler.postDelayed({ binding.cameraFileLayout.visibility = mAttachMenuVisibility }, 200L)
            }
        }
    }
    private val mFieldClickListener = View.OnClickListener {
        mAttachMenuVisibility = View.GONE
        binding.cameraFileLayout.visibility = mAttachMenuVisibility
    }
    /**
     * Blank text is not sent, but the field is still cleared and the keyboard shown again.
     * Trimming every char at or below a space removes spaces and control characters at both ends.
     */
    private val mSendButtonClickListener = View.OnClickListener {
        val text = binding.textField.text.toString().trim { it <= ' ' }
        if (text.isNotBlank()) {
            viewModel.sendMessage(text)
        }
        binding.textField.setText("")
        mOpened = false
        viewModel.showKeyboard(this)
    }
    private val mPhotoButtonClickListener = View.OnClickListener {
        val job = mSendPhotoAfterPick
        if (job != null && job.isActive) {
            return@OnClickListener
        }
        // If createTempImage returns null, the job ends without launching the camera and
        // mPendingPhoto keeps its previous value.
        mSendPhotoAfterPick = lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) { this@MyConversationActivity.createTempImage() }
                    ?: return@launch
            mPendingPhoto = file
            mPhotoForPickPermissionLauncher.launch(file.uri)
        }
    }
    private val mFileButtonClickListener = View.OnClickListener {
        mPhotoForPickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
    // Adapter
    private lateinit var adapter: MessageAdapter

    private lateinit var snackbar: Snackbar

    /**
     * Added only to the offline snackbar. onDismissed runs for any dismissal, including the
     * dismiss calls in onPause, onBackPressed, onOptionsItemSelected and the DEFAULT connectivity
     * branch.
     */
    private val mErrorSnackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            fetchRemoteConfig()
        }

        override fun onShown(transientBottomBar: Snackbar?) {
        }
    }

    private fun getTrimmedField(): String {
        return binding.textField.text.toString().trim { it <= ' ' }
    }

    private val mHandler = Handler()

    /**
     * The same list instance is handed to MessageAdapter, so the observers change it in place and
     * then call notifyDataSetChanged. Day headers are MessageBean entries with two null fields and
     * only a time.
     */
    private val mMessages = mutableListOf<MessageBean>()

    private val mDisposables = DisposableBag()

    /**
     * Durations passed to Snackbar.make, in milliseconds.
     */
    private val mShortDuration = 2000
    private val mLongDuration = 999999999

    /**
     * Compares the day-of-month of the first list entry with timestamp. If they differ, a header
     * carrying the first entry's time is inserted at index 0. For example, if the first message is
     * on the 14th and an older message from the 13th arrives, the header is inserted and the
     * caller then prepends the older message, leaving the header between the two days. Only the dd
     * field is compared, so the 5th of two different months counts as the same day.
     */
    private fun updateDateHeader(timestamp: Long) {
        if (mMessages.isNotEmpty()) {
            val s1 = SimpleDateFormat("dd").format(Date(mMessages[0].time))
            if (Integer.parseInt(s1) != Integer.parseInt(SimpleDateFormat("dd").format(timestamp))) {
                mMessages.add(0, MessageBean(null, null, mMessages[0].time))
            }
        }
    }

    override fun createNavigator(): CommandListener {
        return object : CommandListener {
            override fun onCommands(commands: Array<CommandType>) {
                // do nothing
            }

        }
    }

    /**
     * An empty error clears the stored service error. A non-empty one is shown only when no
     * snackbar is visible and it differs from the stored error. Pressing OK stores it, so the same
     * error is not shown again.
     */
    override fun showError(error: String) {
        if (isDestroyed || isFinishing) return

        when {
            error.isEmpty() -> AppPreferences.setServiceError("")
            !snackbar.isShown && error != AppPreferences.serviceError -> {
                snackbar = Snackbar.make(binding.root, error, mLongDuration).apply {
                    // The error snackbar carries no dismissal callback, so dismissing it does not
                    // call fetchRemoteConfig.
                    removeCallback(mErrorSnackbarCallback)
                    setAction(R.string.ok) { AppPreferences.setServiceError(error) }
                    setDarkBackground()
                    attachEffectBehavior(binding.root)
                    setMaxTextLines(5)
                    setWhiteText()
                }
                snackbar.show()
            }
        }
    }

    /**
     * Called from each onStart, and paired with the dispose and unregister in onStop. A state is
     * shown only when it differs from mLastConnectivityState, so repeated broadcasts of the same
     * state do not restack snackbars.
     */
    private fun subscribeToConnectivity() {
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val receiver = DeviceStateReceiver()
        mReceiver = receiver
        registerReceiver(receiver, filter)
        val observable = receiver.observeConnectionState(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        mConnectivityDisposable = observable.subscribeBy(
                onError = { err -> Logger.logError(err) },
                onNext = { state ->
                    if (mLastConnectivityState == null || mLastConnectivityState != state) {
                        mLastConnectivityState = state
                        showNetworkSnackbar(state)
                    }
                }
        )
    }

    /**
     * DEFAULT dismisses whatever snackbar is showing and calls fetchRemoteConfig. INTERNET_DISABLE
     * replaces the shared snackbar with an offline message and no action button.
     */
    private fun showNetworkSnackbar(state: DeviceStateReceiver.ConnectionState?) {
        state ?: return
        when (state) {
            DeviceStateReceiver.ConnectionState.DEFAULT -> {
                if (snackbar.isShown) snackbar.dismiss()
                fetchRemoteConfig()
            }

            DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
                snackbar = Snackbar.make(
                        binding.root,
                        String().internetDisabledMessage(baseContext),
                        mLongDuration
                ).apply {
                    // Dismissing the offline message runs fetchRemoteConfig, so a pending service
                    // error can appear once connectivity messaging ends.
                    addCallback(mErrorSnackbarCallback)
                    setAction(null, null)
                    setDarkBackground()
                    attachEffectBehavior(binding.root)
                    setMaxTextLines(5)
                    setWhiteText()
                }

                snackbar.show()
            }
        }
    }

    /**
     * Null means no state has been shown yet, which forces the next emission to display. onResume
     * resets it to null for that reason.
     */
    private var mLastConnectivityState: DeviceStateReceiver.ConnectionState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cameraFileLayout.visibility = mAttachMenuVisibility
        // Gives the lateinit snackbar a placeholder before anything calls isShown or dismiss on
        // it, as showError, onPause and onBackPressed do.
        snackbar = Snackbar.make(
                binding.root,
                "",
                mShortDuration
        )
        val preferences = AppPreferences

        // The first reads of the delegated extras happen here. A missing or mistyped extra, or a
        // failure in these view model calls, sends the user to SplashActivity and ends this
        // screen.
        try {
            // The channel name is the trip id with a t_ prefix, and the id is also passed on its
            // own.
            viewModel.joinChannel("t_" + mTrip.id, mTrip.id)
            viewModel.loadDriver(mTrip.driverId)
            val clients = mTrip.clients
            if (clients != null) {
                viewModel.onClientsUpdated(clients)
            }

            // When preferences report this phone as in the trip, the input area is hidden and no
            // messages can be typed.
            if (preferences.isPhoneInTrip(mTrip)) {
                binding.bottomLayout.visibility = View.GONE
            }

        } catch (e: Exception) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }


        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        if (supportActionBar != null) {
            supportActionBar!!.setTitle(getResources().getString(R.string.chat_screen_title) + " " + mTrip.number)
        }
        val attachButton = binding.attachmentButton
        attachButton.setOnClickListener(mAttachmentClickListener)

        val textField = binding.textField
        textField.setOnClickListener(mFieldClickListener)
        val sendButton = binding.sendButton
        sendButton.setOnClickListener(mSendButtonClickListener)

        val photoAttachButton = binding.attachCameraButton
        photoAttachButton.setOnClickListener(mPhotoButtonClickListener)
        val fileAttachButton = binding.attachFileButton
        fileAttachButton.setOnClickListener(mFileButtonClickListener)
        // The photo consumer opens PhotoViewActivity with the tapped url under the image_load_url
        // key.
        val messageAdapter = MessageAdapter(
                preferences.context,
                Consumer<String> { url ->
                    val intent = Intent(this, PhotoViewActivity::class.java)
                    intent.putExtra("image_load_url", url)
                    startActivity(intent)
                },
                mCurrentUserId,
                mTrip.clients,
                mDriver,
                mMessages
        )
        adapter = messageAdapter

        val manager = LinearLayoutManager(this)
        binding.messageList.setLayoutManager(manager)

        binding.messageList.setAdapter(adapter)
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling up near the top of the list loads older messages
                if (dy < 0 && manager.childCount == manager.findLastVisibleItemPosition()) {
                    viewModel.loadNextPage()
                }
            }
        })
        binding.textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // mFlagHasText changes only on a transition between empty or whitespace-only text and
            // text with content. Any exception during the check is swallowed.
            override fun afterTextChanged(s: Editable) {
                try {
                    if (!TextUtils.isEmpty(s.toString()) && s.toString().trim().length > 0 && !mFlagHasText) {
                        mFlagHasText = true
                    } else if (s.toString().trim().length == 0 && mFlagHasText) {
                        mFlagHasText = false
                    }
                } catch (ignore: Exception) {
                }
            }
        })

        // The pair's second flag picks the end: true prepends with a header check against the
        // first entry, and false appends with a header check against the last entry. The list is
        // then scrolled to its last position.
        viewModel.messages.observe(this) { event ->
            val data = event.value
            if (data.second) {
                updateDateHeader(data.first.time)
                mMessages.add(0, data.first)
            } else {
                // For example, if the last entry is dated the 3rd and the new message the 4th, a
                // header with the new message's time is appended before the message itself.
                if (mMessages.isNotEmpty() && SimpleDateFormat("dd").format(Date(mMessages[mMessages.size - 1].time)) != SimpleDateFormat("dd").format(Date(data.first.time))) {
                    mMessages.add(MessageBean(null, null, data.first.time))
                }
                mMessages.add(data.first)
            }
            adapter.notifyDataSetChanged()
            binding.messageList.scrollToPosition(mMessages.size - 1)
        }

        // History entries are always prepended after the same day-header check, and the list then
        // scrolls to the fixed position 11.
        viewModel.historyMessages.observe(this) { event ->
            val data = event.value
            updateDateHeader(data.time)
            mMessages.add(0, data)
            adapter.notifyDataSetChanged()
            binding.messageList.scrollToPosition(11)
        }
        viewModel.closeState.observe(this) { b ->
            binding.bottomLayout.visibility = View.GONE
        }
        viewModel.onlineState.observe(this) { event ->
            val b = event.value
            supportActionBar?.setSubtitle(
                    getResources().getString(
                            if (b) {
                                R.string.subtitle_online
                            } else {
                                R.string.subtitle_offline
                            }))
        }
        // Every emission of sendingState clears the text field, whatever the state value is.
        viewModel.sendingState
                .observe(this) { state ->
                    binding.textField.setText(null)
                }
        // Paired with unregisterNetworkReceiver in onDestroy.
        viewModel.registerNetworkReceiver()
    }

    override fun onBackPressed() {
        snackbar.dismiss()
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_conversation, menu)
        return true
    }

    /**
     * The connectivity disposable and receiver may already have been released in onStop. The catch
     * covers unregisterReceiver being called again on an unregistered receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposables.dispose()
        viewModel.unregisterNetworkReceiver()
        try {
            if ((mConnectivityDisposable?.isDisposed != true)) {
                mConnectivityDisposable?.dispose()
            }
            mReceiver?.let { unregisterReceiver(it) }
        } catch (t: Exception) {
            // Ignore
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Opens the dialer with the driver's formatted phone. ACTION_DIAL only fills in the
            // number and does not place the call.
            R.id.action_call_to_support -> {
                snackbar.dismiss()
                val formattedPhone = mDriver.getFormattedPhone()
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + formattedPhone)))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing the offline snackbar here also fires its callback, which runs
        // fetchRemoteConfig.
        if (snackbar.isShown) {
            snackbar.dismiss()
        }
    }

    /**
     * Clearing the last state makes the next connectivity emission show its snackbar again, even
     * if the state has not changed since the screen was last visible.
     */
    override fun onResume() {
        super.onResume()
        mLastConnectivityState = null
        fetchRemoteConfig()
    }

    /**
     * updateConnection is passed false here and true in onStop, and the connectivity subscription
     * lives only between these two callbacks.
     */
    override fun onStart() {
        super.onStart()
        viewModel.updateConnection(false)
        subscribeToConnectivity()
    }

    /**
     * mConnectivityDisposable is disposed only if it exists and is not already disposed. Any
     * exception from unregistering, as when onStart registered nothing, is ignored.
     */
    override fun onStop() {
        super.onStop()
        viewModel.updateConnection(true)
        disposeIfNeeded(mMessagesSubscription)
        disposeIfNeeded(mDriverSubscription)
        try {
            if ((mConnectivityDisposable?.isDisposed != true)) {
                mConnectivityDisposable?.dispose()
            }
            mReceiver?.let { unregisterReceiver(it) }
        } catch (t: Exception) {
            // Ignore
        }
    }

    override fun onViewModelStart() {
        viewModel.observeLifecycle(lifecycle)
    }

    companion object {
        /**
         * The key strings must match the property names read by the extra delegate: mTrip, mDriver
         * and mCurrentUserId.
         */
        fun newIntent(
                context: Context,
                trip: Trip,
                driver: Driver,
                currentUserId: String
        ): Intent {
            return IntentBuilder.createIntent(
                context,
                MyConversationActivity::class.java,
                "mTrip" to trip,
                "mDriver" to driver,
                "mCurrentUserId" to currentUserId
            )
        }
    }
}
