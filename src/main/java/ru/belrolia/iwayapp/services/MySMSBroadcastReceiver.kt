/*
 * Extracts a one-time code from SMS Retriever broadcasts and emits it, paired with the
 * application's device id, through smsSubject. Only broadcasts with a success status and a
 * non-null message are read. Nothing is emitted when no word qualifies as a code or when the
 * device id is empty. intentFilter matches the retrieved-SMS action this receiver handles.
 */
package ru.belrolia.iwayapp.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import ru.belrolia.iwayapp.IwayApplication
import subjects.SmsSubject

class MySMSBroadcastReceiver : BroadcastReceiver() {

    val smsSubject = SmsSubject.create<Pair<String, String>>()

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == (intent.action)) {
            val extras = intent.extras
            // A missing extras bundle or status leaves the status code null, so no branch of the
            // when runs.
            val status: Status? = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {

                    val applicationContext = context.applicationContext as IwayApplication
                    val deviceId = applicationContext.deviceId
                    var code: String? = null

                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                    if (message != null) {
                        val arstr = message.split(" ".toRegex()).toTypedArray()
                        // The last numeric word with at least four digits is taken as the code
                        for (str in arstr) {
                            // For example the word "4821." becomes "4821", which parses and is
                            // kept, while "12" parses but is too short.
                            val value = str.replace(" ", "").replace(".", "")
                            try {
                                // Words that are not integers, or are beyond the int range, throw
                                // here and are skipped, keeping any earlier code.
                                Integer.parseInt(value)
                                if (value.length >= 4) code = value
                            } catch (ex: Exception) {

                            }
                        }
                    }
                    // Emit the device id together with the extracted one-time code
                    code?.let {
                        if (deviceId.isNotEmpty()) {
                            smsSubject.onNext(Pair(deviceId, code))
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
    }
}
