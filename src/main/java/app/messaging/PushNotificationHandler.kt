/*
 * Turns incoming push payloads and tokens into stored settings, delivery records and system
 * notifications. showPushNotification reads title, body, type and trip_id from the message's JSON
 * data. Type 25, which is also the fallback, scans the body for a numeric code and emits it with
 * the device id. Type 26 sends a tap to chat, and other types send it to trip details. The channel
 * is ensured before posting, and the notification id comes from the trip id. Tap targets depend on
 * whether an app process is in the foreground and credentials are stored; a separate path starts a
 * full-screen activity straight from notification fields.
 */
package app.messaging

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import app.book.account.MessageSender
import app.phone.ObservePushCodeUseCase
import app.prefs.AppSettings
import app.resources.DrawableIds
import app.resources.RawIds
import json.JsonBuilder
import logging.Logger2
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.domain.model.notification.offers.EdnaNotification
import ru.belrolia.iwayapp.domain.model.services.RemoteMessageModel
import ru.belrolia.iwayapp.ui.modules.SplashActivity
import ru.belrolia.iwayapp.ui.modules.chat.activities.ChatPushHandleActivity
import ru.belrolia.iwayapp.ui.modules.main.MainViewModel2
import ru.belrolia.iwayapp.ui.modules.notification.offers.EdnaNotificationActivity
import ru.belrolia.iwayapp.ui.modules.transfer.details.push.TransferDetailActivity
import java.util.Random

class PushNotificationHandler(
    private val context: Context,
    private val mainViewModel: MainViewModel2,
    private val preferenceWrapper: AppSettings,
    private val pushRecordInteractor: MessageSender,
    private val observePushCodeUseCase: ObservePushCodeUseCase
) : PushHandler {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The token is saved before the backend update, so a failure in updatePersonInfo still leaves
     * it stored; any exception is logged, not rethrown.
     */
    override fun updatePushToken(token: String) {
        try {
            preferenceWrapper.setEndpointUrl(token)
            mainViewModel.updatePersonInfo(token)
        } catch (e: Exception) {
            Logger2.log(e, "Error while update push token for backend")
        }
    }

    override fun handleRemoteMessage(remoteMessage: RemoteMessageModel) {
        // A receipt record with status "1" is sent only when credentials are stored;
        // showPushNotification sends "2" after posting.
        if (preferenceWrapper.hasCredentials)
            pushRecordInteractor.sendMessage("1", remoteMessage.messageId)
        if (!preferenceWrapper.isAnalyticsEnabled) {
            showPushNotification(remoteMessage)
        }
    }

    private fun showPushNotification(data: RemoteMessageModel) {
        try {

            val jsonPost = JsonBuilder(data.data)
            val jsonHelper = JsonBuilder
            val title = jsonPost.getString("title")
            val body = jsonPost.getString("body")
            // A missing or non-integer type falls back to 25, which takes the code-extraction path
            // and later gets no tap intent.
            var type = 25
            try {
                type = jsonPost.getInt("type")
            } catch (t: Throwable) {
            }

            if (type == 25) {
                val application = context.applicationContext as IwayApplication
                val deviceId = application.deviceId
                // A null body ends processing for type 25 before any notification is posted.
                if (body == null) {
                    return
                }
                // Picks the last numeric word of at least four digits from the body
                var code: String? = null
                val star = body.split(" ".toRegex()).toTypedArray()
                for (s in star) {
                    // Dots are stripped so that a trailing period does not block parsing: "Your
                    // code is 4821." gives the token "4821", which parses and has four characters,
                    // so code becomes "4821". Numbers beyond Int range fail parseInt and are
                    // skipped.
                    val str = s.replace(" ", "").replace(".", "")
                    try {
                        Integer.parseInt(str)
                        if (str.length >= 4)
                            code = str
                    } catch (e: Exception) {
                    }
                }
                if (deviceId.isNotEmpty() && code != null) {
                    observePushCodeUseCase.emit(Pair(deviceId, code))
                }
            }
            // Without a parsable trip_id the id stays 0, which selects the SplashActivity branch
            // with a random request code in both intent builders and gives notification id 0.
            var tripid = 0L
            try {
                tripid = jsonPost.getLong("trip_id")
            } catch (t: Throwable) {
            }


            val mBuilder = createNotificationBuilder()
            // On O and above the channel has to exist before notify, because the builder already
            // refers to its id.
            createNotificationChannel()

            // Type 26 opens chat; every other type builds the trip intent, though type 25 never
            // attaches it below.
            val pendingIntent = if (type == 26) {
                createChatPendingIntent(tripid)
            } else {
                createTripPendingIntent(tripid, data.messageId)
            }

            mBuilder.f(true)
            if (type != 25) {
                mBuilder.i(pendingIntent)
            }
            mBuilder.k(title)
            mBuilder.j(body)
            mBuilder.u(DrawableIds.ic_shape_copy)

            mBuilder.x(androidx.core.app.p_2.c_2().h(body))
            mBuilder.A(1)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mBuilder.z(longArrayOf(1000, 1000))
                mBuilder.s(1)
            } else {
                mBuilder.o(BitmapFactory.decodeResource(context.resources, DrawableIds.icon_notification_large))
            }

            if (androidx.core.app.s_2.b(context).a()) {
                // The raw sound is found through an android.resource URI built from the package
                // name and raw id, and RingtoneManager plays it separately from the notification.
                val resourceSound = Uri.parse("android.resource://" + context.packageName + "/" + RawIds.notification_sound)
                val r = RingtoneManager.getRingtone(context, resourceSound)
                r.play()
            }

            // The notification id comes from the trip id, so a later push for the same trip
            // replaces the earlier notification; toInt keeps the low 32 bits, so 4294967297 maps
            // to 1.
            notificationManager.notify(tripid.toInt(), mBuilder.c())
            if (preferenceWrapper.hasCredentials)
                // Reached only when notify did not throw; any failure above jumps to the catch and
                // skips status "2".
                pushRecordInteractor.sendMessage("2", data.messageId)
        } catch (t: Throwable) {
            // Any Throwable from parsing, building or posting is reported and swallowed, so no
            // notification appears for that message.
            Logger2.report(t)
        }
    }

    override fun showEdnaNotification(ednaNotification: EdnaNotification) {

        val intent = if (isAppInForeground() && preferenceWrapper.hasCredentials) {
            Intent(context, EdnaNotificationActivity::class.java)
        } else {
            Intent(context, EdnaNotificationActivity::class.java)
        }
        // NEW_TASK is required because the activity is started from a non-Activity context;
        // setFlags replaces any flags set before.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Each extra is added only when its field is non-null, so the receiving activity has to
        // handle missing keys.
        ednaNotification.getAlert()?.let {
            intent.putExtra("alert", it)
        }
        ednaNotification.getTitle()?.let {
            intent.putExtra("title", it)
        }
        ednaNotification.getImageUrl()?.let {
            intent.putExtra("bigContentLogoURL", it)
        }
        ednaNotification.getTime()?.let {
            intent.putExtra("chlSentAt", it)
        }

        context.startActivity(intent)
    }


    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = "iway__assist"
            val channel = notificationManager.getNotificationChannel(CHANNEL_ID)
            // Settings are applied only when the channel is first created; Android keeps a
            // channel's settings once it exists, so changes here do not reach devices that already
            // have it.
            if (channel == null) {
                val name = "Travel helper info"
                val importance = NotificationManager.IMPORTANCE_HIGH

                val channel = NotificationChannel(CHANNEL_ID, name, importance)
                val description = "Travel helper info"
                channel.setDescription(description)

                channel.enableVibration(true)
                channel.setVibrationPattern(longArrayOf(0, 1000, 500, 1000))
                channel.enableLights(true)
                channel.setLightColor(Color.GREEN)
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)

                // The older channel id is removed only in this creation branch, so the cleanup
                // runs at most once per install, together with the first creation of the new
                // channel.
                val channel_old = notificationManager.getNotificationChannel("iway_assist")
                if (channel_old != null) {
                    notificationManager.deleteNotificationChannel("iway_assist")
                }
            }
        }
    }

    /**
     * The channel id here must equal the one createNotificationChannel registers, or notifications
     * on O and above target a channel that does not exist and are not shown.
     */
    private fun createNotificationBuilder(): androidx.core.app.p_2.e_2 {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val CHANNEL_ID = "iway__assist"
            androidx.core.app.p_2.e_2(context, CHANNEL_ID)
        } else {
            androidx.core.app.p_2.e_2(context)
        }
    }

    private fun createTripPendingIntent(tripid: Long, messageId: String?): PendingIntent {
        val resultPendingIntent: PendingIntent
        // From S a mutability flag is mandatory. Here FLAG_MUTABLE is combined with
        // FLAG_UPDATE_CURRENT.
        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        }

        // A real trip id opens trip details directly only when the app is in the foreground with
        // credentials; otherwise SplashActivity gets the same extras.
        if (tripid != 0L) {
            val resultPanelIntent = if (isAppInForeground() && preferenceWrapper.hasCredentials) {
                Intent(context, TransferDetailActivity::class.java)
            } else {
                Intent(context, SplashActivity::class.java)
            }
            resultPanelIntent.putExtra("mTripId", tripid)
            // mMessageId is always present: a null id is sent as "0".
            if (messageId != null)
                resultPanelIntent.putExtra("mMessageId", messageId)
            else
                resultPanelIntent.putExtra("mMessageId", "0")
            resultPanelIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // Using the trip id as request code with FLAG_UPDATE_CURRENT lets repeated pushes for
            // one trip reuse a single PendingIntent and refresh its extras.
            resultPendingIntent = PendingIntent.getActivity(context, tripid.toInt(), resultPanelIntent, flag)
        } else {
            val resultCrewPanel = Intent(context, SplashActivity::class.java)
            resultCrewPanel.putExtra("mTripId", tripid)
            if (messageId != null)
                resultCrewPanel.putExtra("mMessageId", messageId)
            else
                resultCrewPanel.putExtra("mMessageId", "0")
            resultCrewPanel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // A random request code in [0, 999999999) keeps trip-less intents from overwriting
            // each other.
            resultPendingIntent = PendingIntent.getActivity(context, Random().nextInt(999999999), resultCrewPanel, flag)
        }
        return resultPendingIntent
    }

    /**
     * Mirrors createTripPendingIntent, but targets ChatPushHandleActivity, marks the intent with
     * isChat and sends no message id.
     */
    private fun createChatPendingIntent(tripid: Long): PendingIntent {
        val resultPendingIntent: PendingIntent
        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        }

        if (tripid != 0L) {
            val resultPanelIntent = if (isAppInForeground() && preferenceWrapper.hasCredentials) {
                Intent(context, ChatPushHandleActivity::class.java)
            } else {
                Intent(context, SplashActivity::class.java)
            }
            resultPanelIntent.putExtra("mTripId", tripid)
            resultPanelIntent.putExtra("isChat", true)
            resultPanelIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            resultPendingIntent = PendingIntent.getActivity(context, tripid.toInt(), resultPanelIntent, flag)
        } else {
            // The trip-less branch leaves out isChat, so SplashActivity receives only mTripId = 0.
            val resultCrewPanel = Intent(context, SplashActivity::class.java)
            resultCrewPanel.putExtra("mTripId", tripid)
            resultCrewPanel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            resultPendingIntent = PendingIntent.getActivity(context, Random().nextInt(999999999), resultCrewPanel, flag)
        }
        return resultPendingIntent
    }

    /**
     * Returns true if any foreground process lists this app's package; a null process list makes
     * the loop throw, and the catch turns that into false.
     */
    private fun isAppInForeground(): Boolean {
        return try {
            var result = false
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val l = activityManager.runningAppProcesses
            for (p in l) {
                if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in p.pkgList) {
                        if (activeProcess == context.packageName) {
                            result = true
                        }
                    }
                }
            }
            result
        } catch (t: Throwable) {
            false
        }
    }

    companion object
}
