package ru.belrolia.iwayapp

import android.provider.Settings
import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app starts: Robolectric builds IwayApplication from the manifest and runs its onCreate,
 * which builds the object graph, injects the application and saves the device id.
 */
@RunWith(RobolectricTestRunner::class)
class IwayApplicationStartTest {

    @Test
    fun onCreateInjectsTheApplicationAndSavesTheDeviceId() {
        val app = RuntimeEnvironment.getApplication() as IwayApplication

        assertNotNull(app.applicationComponent)
        assertNotNull(app.networkStateManager)
        assertNotNull(app.localeChangedReceiver)
        assertNotNull(app.settingsViewModel)
        assertNotNull(app.checkUpdateVM)
        val androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        assertEquals(androidId ?: "", AppPreferences.orLoadUniqueId)
    }
}
