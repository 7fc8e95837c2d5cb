/*
 * Pair of two nullable strings that toJson() writes as the "key" and "value" fields of a new
 * JsonBuilder, passing each one to put without a null check.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xt.JsonException;
import xt.JsonBuilder;

public final class DictEntry implements JsonModel {

    @Nullable public final String key;
    @Nullable public final String value;

    public DictEntry(@Nullable String key, @Nullable String value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    @Override
    public JsonBuilder toJson() throws JsonException {
        JsonBuilder builder = new JsonBuilder();

        builder.put("key", key);
        builder.put("value", value);

        return builder;
    }
}
