/*
 * A closed set of bottom-navigation destinations, parcelable so a chosen one can be stored in a
 * Bundle or Intent; only Rides carries data, an integer position.
 */
package ru.belrolia.iwayapp.ui.modules.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface BottomNavigationScreens : Parcelable {

    @Parcelize
    data object Menu : BottomNavigationScreens

    @Parcelize
    data object Notifications : BottomNavigationScreens

    @Parcelize
    data class Rides(val position: Int = 0) : BottomNavigationScreens

    @Parcelize
    data object Support : BottomNavigationScreens

    @Parcelize
    data object None : BottomNavigationScreens
}
