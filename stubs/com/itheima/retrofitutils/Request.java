// Stand-in for the itheima RetrofitUtils request: a relative URL and its parameters, sent as a POST.
package com.itheima.retrofitutils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String url;
    private final Map<String, Object> paramsMap = new LinkedHashMap<String, Object>();

    private Request(String url) {
        this.url = url;
    }

    /** A POST request: the parameters go as form fields. The URL is relative to the base URL. */
    public static Request newPostRequest(String url) {
        return new Request(url);
    }

    public Request putParams(String key, Object value) {
        paramsMap.put(key, value);
        return this;
    }

    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }

    String getUrl() {
        return url;
    }
}
