package xt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for org.json's JSONObject as the push SDK's legacy Java models name it; the members they
 * call report a JsonException.
 */
public class JsonBuilder extends JSONObject {

    public JsonBuilder() {
        super();
    }

    @Override
    public long getLong(String name) throws JsonException {
        try {
            return super.getLong(name);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    @Override
    public JsonBuilder put(String name, double value) throws JsonException {
        try {
            super.put(name, value);
            return this;
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    @Override
    public JsonBuilder put(String name, Object value) throws JsonException {
        try {
            super.put(name, value);
            return this;
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }
}
