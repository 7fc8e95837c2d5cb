package com.elvevan.android.push_lite.event;

/** Gives the event handler new and hidden push messages are handed to. */
public interface SettingsManager {
    EventHandler getLibEventHandler();
}
