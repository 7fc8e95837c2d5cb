/*
 * Routes each launch to one screen and then finishes itself. A push intent with an "mTripId" extra
 * opens the chat screen or the transfer detail screen, but only when the trip id is non-zero and a
 * phone number or access token is stored. Every other launch goes to LoginActivity, with the
 * message id passed along.
 */
package ru.belrolia.iwayapp.ui.modules

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPreferences
import ru.belrolia.iwayapp.ui.modules.chat.activities.ChatPushHandleActivity
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import ru.belrolia.iwayapp.ui.modules.transfer.details.push.TransferDetailActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra("mTripId")) {
            val tripId = intent.getLongExtra("mTripId", 0)
            val messageId = intent.getStringExtra("mMessageId")
            val userAccessors = AppPreferences.accessors
            val phone = userAccessors.getPhoneNumber()
            val token = userAccessors.accessToken
            val isChat = intent.getBooleanExtra("isChat", false)

            // A tripId of 0 is the extra's default, so a missing or zero id falls back to login,
            // as does having neither phone nor token stored. A push without "isChat" opens
            // transfer detail.
            if (tripId != 0L && (phone.isNotEmpty() || token.isNotEmpty())) {
                if (isChat) {
                    openChatPush(tripId)
                } else {
                    // A missing message id becomes the string "0", so the null check in
                    // openTransferDetail always passes on this path.
                    openTransferDetail(tripId, messageId ?: "0")
                }
            } else {
                openLogin(messageId ?: "0")
            }
        } else {
            openLogin("0")
        }
    }

    private fun openChatPush(tripId: Long) {
        if (tripId != 0L) {
            startActivity(ChatPushHandleActivity.newIntent(this, tripId))
            finish()
        }
    }

    private fun openTransferDetail(tripId: Long, messageId: String?) {
        if (messageId != null) {
            startActivity(TransferDetailActivity.createIntent(this, tripId, messageId))
            finish()
        }
    }

    private fun openLogin(messageId: String?) {
        // Clears the stored service error before the login screen is shown.
        AppPreferences.accessors.setServiceError("")
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("mMessageId", messageId)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

}
