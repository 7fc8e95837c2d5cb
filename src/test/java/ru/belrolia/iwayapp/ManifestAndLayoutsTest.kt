/*
 * Runs two checks with the plain Application class, so the app's own onCreate does not run. The
 * first checks that the launcher intent resolves to SplashActivity. The second checks that each
 * generated binding class inflates its layout under the app's theme. Binding classes are found by
 * listing the databinding folder on the class path, then loaded by name and called through
 * reflection. Every failure is collected as "name: cause", so one run reports all broken layouts.
 */
package ru.belrolia.iwayapp

import android.app.Application
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The manifest and the layouts: the launcher intent opens the splash screen, and every binding
 * class that the build compiles inflates its layout with the app's theme and binds all its views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestAndLayoutsTest {

    @Test
    fun launcherIntentResolvesToSplashActivity() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.packageName)

        // resolveActivity returns null when nothing matches, which assertNotNull reports before
        // the name is compared.
        val info = app.packageManager.resolveActivity(intent, 0)

        assertNotNull(info)
        assertEquals("ru.belrolia.iwayapp.ui.modules.SplashActivity", info!!.activityInfo.name)
    }

    @Test
    fun everyCompiledBindingInflatesItsLayoutWithTheAppTheme() {
        val app = RuntimeEnvironment.getApplication()
        val theme = app.applicationInfo.theme
        // A theme of 0 means the manifest sets none, and layouts that use theme attributes would
        // then fail to inflate.
        assertNotEquals(0, theme)
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, theme))

        val bindings = bindingClasses()
        assertTrue("no binding class on the class path", bindings.isNotEmpty())
        // Reflection wraps an exception thrown inside inflate in an InvocationTargetException, so
        // its cause carries the real inflation error.
        val failures = bindings.mapNotNull { type ->
            runCatching {
                val inflate = type.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                // The receiver is null because inflate is static; the parent is null and
                // attachToParent is false.
                val binding = inflate.invoke(null, inflater, null, false)
                assertNotNull(type.getMethod("getRoot").invoke(binding) as View?)
            }.exceptionOrNull()?.let { "${type.simpleName}: ${it.cause ?: it}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    private fun bindingClasses(): List<Class<*>> {
        val folder = "ru/belrolia/iwayapp/databinding"
        // Only directory URLs are listed, and distinct drops names found in more than one folder;
        // the '$' filter drops nested classes.
        return javaClass.classLoader!!.getResources(folder).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).listFiles().orEmpty().toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") && '$' !in it }
            .distinct()
            .sorted()
            .map { Class.forName("ru.belrolia.iwayapp.databinding." + it.removeSuffix(".class")) }
    }
}
