package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import androidx.annotation.NonNull;

import xt.JsonException;
import xt.JsonBuilder;

/**
 * Every model in this package serializes itself through this one method.
 */
public interface JsonModel {

    /**
     * Build a json object from the class
     *
     * @return transformed json object
     * @throws JsonException if anything went wrong
     */
    @NonNull
    JsonBuilder toJson() throws JsonException;
}
