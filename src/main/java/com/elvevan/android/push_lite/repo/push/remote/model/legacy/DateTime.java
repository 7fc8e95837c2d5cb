/*
 * Holds an optional Long and maps it to and from a JSON object under the key "millis". The JSON
 * constructor leaves the value null when that key is absent, and toJson writes it without a null
 * check.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xt.JsonException;
import xt.JsonBuilder;

public final class DateTime implements JsonModel {

    @Nullable
    public final Long millis;


    public DateTime(@Nullable Long millis) {
        this.millis = millis;
    }

    public DateTime(JsonBuilder builder) throws JsonException {
        this(builder.has("millis") ? builder.getLong("millis") : null);
    }

    @NonNull
    @Override
    public JsonBuilder toJson() throws JsonException {
        JsonBuilder builder = new JsonBuilder();

        builder.put("millis", millis);

        return builder;
    }
}
