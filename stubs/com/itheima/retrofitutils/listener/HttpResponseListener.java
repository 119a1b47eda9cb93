// Stand-in for the itheima RetrofitUtils response listener. Subclasses name the entity type as
// the type argument; ItheimaHttp parses the reply into it.
package com.itheima.retrofitutils.listener;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;

public abstract class HttpResponseListener<T> {

    /** Called on the main thread with the parsed reply. */
    public abstract void onResponse(T t);

    /** Called on the main thread when the call, the HTTP status or the parsing fails. */
    public void onFailure(Call<ResponseBody> call, Throwable e) {
        Log.w("HttpResponseListener", "request failed", e);
    }

    /** The type argument given by the subclass (usually an anonymous class). */
    public Type getType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != HttpResponseListener.class) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
