package xt;

import org.json.JSONException;

/**
 * Stands for org.json's JSONException as the push SDK's legacy Java models name it.
 */
public class JsonException extends JSONException {

    public JsonException(String message) {
        super(message);
    }
}
