/*
 * Hosts the login screens in one fragment container and passes navigation commands through a
 * navigator that hands exit commands to the view model. The view model's loading flag switches
 * between a progress bar and the container. Errors appear in one reused indefinite snackbar that
 * is dismissed on pause. Back presses go to the current fragment first and then to the view model.
 */
package ru.belrolia.iwayapp.ui.modules.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.paging.BackPressHandler
import com.google.android.material.snackbar.Snackbar
import command.Command
import commands.ExitCommand
import logging.Logger2
import login.LoginViewModel
import navigator.Navigator
import list.ItemEventObserver
import resources.R
import ru.belrolia.iwayapp.databinding.ActivityLoginBinding
import ru.belrolia.iwayapp.ui.modules.base.BaseObserveActivity
import ru.belrolia.iwayapp.ui.view.behavior.SnackbarEffectBehavior
import app.photo.files.setDarkBackground
import app.photo.files.setMaxTextLines
import app.photo.files.setWhiteText
import viewbinding.viewBinding
import app.photo.files.setLightStatusBar

class LoginActivity : BaseObserveActivity<LoginViewModel>(
    LoginViewModel::class, R.layout.activity_login
) {
    private val binding: ActivityLoginBinding by viewBinding(ActivityLoginBinding::bind)
    private var snackbar: Snackbar? = null

    override fun createNavigator(): Navigator {
        // Exit commands go to the view model instead of the default handling; every other command
        // falls through to the base navigator.
        return object : Navigator(this, R.id.fragmentContainer) {
            override fun onCommand(command: Command) {
                if (command is ExitCommand) {
                    viewModel.exit()
                } else {
                    super.onCommand(command)
                }
            }
        }
    }

    /**
     * Empty messages are ignored, and so are calls made while the snackbar is showing or queued,
     * so a second error is dropped rather than replacing the first.
     */
    override fun showError(error: String) {
        if (error.isEmpty()) {
            return
        }
        if (snackbar?.isShownOrQueued == true) {
            return
        }
        if (snackbar == null) {
            // Created once on first use and then reused; its text is set again on each call.
            snackbar = Snackbar.make(binding.snackBarView, "", Snackbar.LENGTH_INDEFINITE)
        }
        snackbar?.let { snackbar ->
            snackbar.setText(error)
            snackbar.setMaxTextLines(5)
            snackbar.setDarkBackground()
            snackbar.setWhiteText()
            // The cast works only when the anchor view sits directly in a CoordinatorLayout; if it
            // fails, the exception is logged and the snackbar is still shown.
            try {
                val behavior = SnackbarEffectBehavior()
                val layoutParams =
                    binding.snackBarView.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.behavior = behavior
                binding.snackBarView.layoutParams = layoutParams
            } catch (e: ClassCastException) {
                Logger2.e(e)
            }
            snackbar.show()
        }
    }

    override fun onBackPressed() {
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // The current fragment gets the first chance; the view model navigates back only if the
        // fragment is not a handler or returns false.
        if (fragment is BackPressHandler) {
            val handlerFragment: BackPressHandler = fragment as BackPressHandler
            val handled: Boolean = handlerFragment.handleBackPress()
            if (handled) {
                return
            }
        }
        viewModel.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        window.setLightStatusBar(
            false
        )

        // With this extra present, the message opens right after setup; the non-null assertion
        // throws if the extra is not a non-null string.
        if (intent.hasExtra("mMessageId")) {
            val tripId = intent.getStringExtra("mMessageId")!!
            viewModel.openMessage(tripId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button acts like back, and returning false leaves the event marked as
        // unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Dismissed so the indefinite snackbar does not stay up after the activity leaves the
        // foreground; the instance is kept for reuse.
        if (snackbar?.isShownOrQueued == true) {
            snackbar!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        fetchRemoteConfig()
    }

    override fun onViewModelStart() {
        // Only flag events matter here: true shows the progress bar and false restores the
        // fragment container.
        viewModel.loadingState().observe(this, object : ItemEventObserver<Any>() {
            override fun onFlag(flag: Boolean) {
                if (flag) {
                    showLoading()
                } else {
                    showContent()
                }
            }
        })
    }

    fun showContent() {
        binding.progressBar.visibility = View.INVISIBLE
        binding.fragmentContainer.visibility = View.VISIBLE
    }

    fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.fragmentContainer.visibility = View.INVISIBLE
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }
}
