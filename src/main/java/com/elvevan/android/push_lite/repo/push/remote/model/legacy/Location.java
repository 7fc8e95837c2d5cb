/*
 * Immutable coordinate record that serializes itself to JSON. Callers create a Location.Builder
 * with latitude and longitude, optionally set accuracy and a DateTime, and then call build(),
 * which copies the builder's fields through the private constructor.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xt.JsonException;
import xt.JsonBuilder;

public final class Location implements JsonModel {

    public final double longitude;
    public final double latitude;
    public final double accuracy;
    @Nullable public final DateTime dateTime;

    public static final class Builder {

        private final double longitude;
        private final double latitude;
        private double accuracy;
        private DateTime dateTime;

        /**
         * Takes latitude before longitude, the reverse of the field order. Accuracy stays 0.0 and
         * dateTime stays null unless their setters are called before build().
         */
        public Builder(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;

        }

        @NonNull
        public Builder dateTime(@NonNull DateTime value) {
            dateTime = value;
            return this;
        }

        @NonNull
        public Builder accuracy(double value) {
            accuracy = value;
            return this;
        }

        @NonNull
        public Location build() {
            return new Location(this);
        }
    }

    private Location(@NonNull Builder builder) {
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
        this.dateTime = builder.dateTime;
        this.accuracy = builder.accuracy;
    }

    @NonNull
    @Override
    public JsonBuilder toJson() throws JsonException {
        JsonBuilder builder = new JsonBuilder();

        builder.put("latitude", latitude);
        builder.put("longitude", longitude);

        // An unset dateTime is left out of the JSON entirely, while an unset accuracy is still
        // written as 0.0.
        if (null != dateTime) {
            builder.put("dateTime", dateTime.toJson());
        }

        builder.put("accuracy", accuracy);

        return builder;
    }
}
