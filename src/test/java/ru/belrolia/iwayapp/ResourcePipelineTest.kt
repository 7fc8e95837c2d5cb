/*
 * Checks that the layout id kept in LayoutIds equals both a pinned number and the generated R
 * value. It then inflates the photo-source dialog through its view binding, and compares the
 * buttons' ids with ViewIds and their texts with the expected labels. The plain Application in the
 * config replaces the app's own application class for this test.
 */
package ru.belrolia.iwayapp

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.belrolia.iwayapp.databinding.DialogChoosePhotoSourceBinding

/** The resource pipeline: aapt's table keeps the first commit's ids and a binding inflates its layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    @Test
    fun bindingInflatesItsLayoutThroughTheKeptId() {
        assertEquals(2131558470, LayoutIds.dialog_choose_photo_source)
        // Together the two checks tie R to the pinned number, so any shift in the layout's id
        // fails here.
        assertEquals(R.layout.dialog_choose_photo_source, LayoutIds.dialog_choose_photo_source)

        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val binding = DialogChoosePhotoSourceBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding.root is LinearLayout)
        assertEquals(ViewIds.cameraButton, binding.cameraButton.id)
        assertEquals(ViewIds.storageButton, binding.storageButton.id)
        assertEquals("Camera", binding.cameraButton.text.toString())
        assertEquals("Gallery", binding.storageButton.text.toString())
    }
}
