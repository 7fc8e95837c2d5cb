/*
 * Answers Settings.Secure lookups from Robolectric's own secure settings, swapping in a fixed id
 * only when ANDROID_ID is asked for and unset there.
 */
package ru.belrolia.iwayapp;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/** Robolectric's secure settings with the device id that a real device always has. */
@Implements(Settings.Secure.class)
public class DeviceIdShadowSecure extends ShadowSettings.ShadowSecure {
    static final String DEVICE_ID = "robolectric-device";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        // A stored ANDROID_ID wins, so a test that writes one reads back its own value.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? DEVICE_ID : value;
    }
}
