package ru.belrolia.iwayapp;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoding service: every Geocoder answers with the addresses a test sets. */
@Implements(Geocoder.class)
public class GeocoderShadow {
    static final List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(addresses);
    }
}
