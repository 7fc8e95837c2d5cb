package provider

import android.content.Context
import app.di2.SettingsModule
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_x.di.component.PushComponentFactory
import com.elvevan.android.push_x.di.component.PushXComponentApi
import com.elvevan.android.push_x.di.component.PushXComponentFactory
import com.elvevan.android.push_x.di.component.PushXReceiverComponent

/**
 * Process-wide holder of push_x's components, built from the SDK's lib and push components the
 * way DaggerInjector builds those: once, then reused.
 */
object PushXComponentProvider {

    private var component: PushXComponentApi? = null

    private var receiverComponent: PushXReceiverComponent? = null

    /**
     * The app id takes effect only on the first call, as in DaggerInjector.
     */
    @Synchronized
    fun createComponent(context: Context, ednaAppId: String? = null): PushXComponentApi {
        component?.let { return it }
        return PushXComponentFactory.builder()
            .setAppModule(SettingsModule(ednaAppId.orEmpty()))
            .setLibComponent(DaggerInjector.getOrCreateLibComponent(context, ednaAppId))
            .build()
            .also { component = it }
    }

    fun getComponentOrNull(): PushXComponentApi? = component

    @Synchronized
    fun getReceiverComponent(context: Context): PushXReceiverComponent {
        receiverComponent?.let { return it }
        return PushComponentFactory.builder()
            .setPushXComponent(createComponent(context))
            .setPushComponent(DaggerInjector.getOrCreatePushComponent(context))
            .build()
            .also { receiverComponent = it }
    }
}
