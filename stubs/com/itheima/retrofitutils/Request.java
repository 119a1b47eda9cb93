// Stand-in for the itheima RetrofitUtils request: a relative URL, a method and its parameters.
package com.itheima.retrofitutils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String url;
    private final boolean post;
    private final Map<String, Object> paramsMap = new LinkedHashMap<String, Object>();

    private Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** A POST request: the parameters go as form fields. The URL is relative to the base URL. */
    public static Request newPostRequest(String url) {
        return new Request(url, true);
    }

    /** A GET request: the parameters go as the query. The URL is relative to the base URL. */
    public static Request newGetRequest(String url) {
        return new Request(url, false);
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

    boolean isPost() {
        return post;
    }
}
