package ru.belrolia.iwayapp;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device whose Google Play services start the SMS Retriever when asked (the client's call would
 * otherwise bind to the Play services process, which Robolectric does not hold): the task succeeds
 * and the retrieved SMS then comes as the SMS_RETRIEVED broadcast that the test sends.
 */
@Implements(className = "com.google.android.gms.internal.auth-api-phone.zzab")
public class SmsRetrieverShadow {
    @Implementation
    protected Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
