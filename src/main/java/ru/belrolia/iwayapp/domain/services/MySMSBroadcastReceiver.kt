/*
 * Pulls a numeric verification code out of SMS Retriever broadcasts. It emits the code on
 * smsSubject, paired with the application's deviceId. Only SMS_RETRIEVED_ACTION with a SUCCESS
 * status is handled, and any other status produces nothing.
 */
package ru.belrolia.iwayapp.domain.services

import subjects.EmittingSubject
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlin.Pair
import kotlin.text.Regex
import ru.belrolia.iwayapp.IwayApplication

class MySMSBroadcastReceiver : BroadcastReceiver() {

    val smsSubject: EmittingSubject<Pair<String, String>> = EmittingSubject.create()

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            extras?.let {
                val smsRetrieverStatus =
                    extras[SmsRetriever.EXTRA_STATUS] as Status?
                when (smsRetrieverStatus?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val applicationContext = context.getApplicationContext() as IwayApplication
                        val packageCode: String = applicationContext.deviceId
                        var code: String? = null
                        (extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?)?.let {
                            // The message is split on single spaces. Each part that still parses
                            // as an Int once dots are removed, and has at least four characters,
                            // replaces code, so the last such part wins. For example, "Code 12.34
                            // or 5678" yields 1234, then 5678.
                            for (part in it.split(Regex(" "))) {
                                try {
                                    val _code = part.replace(" ", "").replace(".", "")
                                    // Parts that fail to parse, including numbers beyond Int
                                    // range, throw and are skipped by the empty catch.
                                    _code.toInt()
                                    if (_code.length >= 4) code = _code
                                } catch (expected: Exception) {
                                }
                            }
                        }
                        // Nothing is emitted when the device id is empty or no part qualified.
                        if (packageCode.isNotEmpty() && code != null)
                            smsSubject.onNext(Pair(packageCode, code!!))
                    }
                }
            }
        }
    }
}
