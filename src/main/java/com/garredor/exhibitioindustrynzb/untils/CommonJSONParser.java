/*
 * Turns a JSON object string into plain Java collections: objects become HashMaps, arrays become
 * ArrayLists, and strings, booleans and numbers pass through unchanged. parse builds an org.json
 * JSONObject, and parseJSONObject, parseJSONArray and parseValue then call each other recursively
 * down the tree. Null input or malformed JSON gives null rather than an exception.
 */
package com.garredor.exhibitioindustrynzb.untils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析
 *
 */
public class CommonJSONParser {

    public Map<String, Object> parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            return this.parseJSONObject(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }


    private Object parseValue(Object value) throws JSONException {

        if (value == null) return null;
        if (value instanceof JSONArray) {
            return this.parseJSONArray((JSONArray) value);
        }
        if (value instanceof JSONObject) {
            return this.parseJSONObject((JSONObject) value);
        }

        //String/Boolean/Long
        if (value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Integer || value instanceof Float || value instanceof Double) {
            return value;
        }
        // Anything else, including JSONObject.NULL for a JSON null, becomes null, so a null in the
        // source keeps its key or list slot with a null value.
        return null;
    }

    private List<Object> parseJSONArray(JSONArray value)
            throws JSONException {
        if (value == null) return null;
        List<Object> rs = new ArrayList<Object>();
        for (int i = 0; i < value.length(); i++) {
            Object obj = value.get(i);
            if (obj != null) {
                Object val = this.parseValue(obj);
                rs.add(val);
            }

        }
        return rs;
    }

    private Map<String, Object> parseJSONObject(JSONObject obj)
            throws JSONException {
        if (obj == null) return null;
        Map<String, Object> rs = new HashMap<String, Object>();
        // The result is a HashMap, so the key order of the source JSON is not kept.
        Iterator<String> iter = obj.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = obj.opt(key);
            if (value != null) {
                Object convertedValue = this.parseValue(value);
                rs.put(key, convertedValue);
            }
        }
        return rs;
    }
}
