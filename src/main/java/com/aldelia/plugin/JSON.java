package com.aldelia.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON value, built by the host from JSON text.
 */
public class JSON {
    private final Object mValue;

    public JSON(String text) throws JSONException {
        this(new JSONObject(text));
    }

    private JSON(Object value) {
        mValue = value;
    }

    /**
     * The value under key; a missing key gives a value whose string is null.
     */
    public JSON get(String key) {
        return new JSON(mValue instanceof JSONObject ? ((JSONObject) mValue).opt(key) : null);
    }

    public String getStringValue() {
        return mValue instanceof String ? (String) mValue : null;
    }
}
