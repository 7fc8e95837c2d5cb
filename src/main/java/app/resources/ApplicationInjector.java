/*
 * Static setters that store injected collaborators into fields of an IwayApplication instance;
 * each call overwrites its field with the argument, null included, and keeps no other state.
 */
package app.resources;

import app.messaging.NetworkStateManager;
import bn.a_2;
import cn.c_2;
import profile.ProfileSettingsViewModel;
import ru.belrolia.iwayapp.IwayApplication;
import ru.belrolia.iwayapp.services.LocaleChangedReceiver;

public abstract class ApplicationInjector implements a_2 {
    /**
     * Assigns the given c_2 to dispatchingActivityInjector.
     */
    public static void setNavigatorHolder(IwayApplication instance, c_2 dispatchingAndroidInjector) {
        instance.dispatchingActivityInjector = dispatchingAndroidInjector;
    }

    /**
     * Assigns the given c_2 to dispatchingServiceInjector.
     */
    public static void setRouter(IwayApplication instance, c_2 dispatchingServiceInjector) {
        instance.dispatchingServiceInjector = dispatchingServiceInjector;
    }

    public static void setLocaleChangedReceiver(IwayApplication instance, LocaleChangedReceiver localeChangedReceiver) {
        instance.localeChangedReceiver = localeChangedReceiver;
    }

    /**
     * Stores the NetworkStateManager argument in networkStateManager.
     */
    public static void setAppComponent(IwayApplication instance, NetworkStateManager networkStateManager) {
        instance.networkStateManager = networkStateManager;
    }

    /**
     * Stores the ProfileSettingsViewModel argument in settingsViewModel.
     */
    public static void setAppModule(IwayApplication instance, ProfileSettingsViewModel settingsViewModel) {
        instance.settingsViewModel = settingsViewModel;
    }
}
