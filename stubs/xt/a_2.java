package xt;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stands for org.json's JSONArray under the name the code uses: l() length, j() getJSONObject.
 */
public class a_2 extends JSONArray {

    public a_2(String json) throws JSONException {
        super(json);
    }

    public int l() {
        return length();
    }

    public c_2 j(int index) throws JSONException {
        return new c_2(getJSONObject(index).toString());
    }
}
