package com.elvevan.android.push_lite.event;

/**
 * Gives the push dispatchers the handler that shows and hides the library's notifications.
 */
public interface SettingsManager {

    EventHandler getLibEventHandler();
}
