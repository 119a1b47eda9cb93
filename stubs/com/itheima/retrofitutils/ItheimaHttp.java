// Stand-in for the itheima RetrofitUtils entry point: sends a Request through Retrofit/OkHttp and
// hands the Gson-parsed reply to an HttpResponseListener on the main thread.
package com.itheima.retrofitutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.itheima.retrofitutils.listener.HttpResponseListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ItheimaHttp {

    interface Service {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> fields);
    }

    private static String baseUrl;
    private static Retrofit retrofit;

    /** Keeps the base URL (it must end with '/'); request URLs are relative to it. */
    public static void init(Context context, String baseUrl) {
        ItheimaHttp.baseUrl = baseUrl;
    }

    private static synchronized Service service() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // the reply is parsed on OkHttp's thread, then posted to the main thread
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            command.run();
                        }
                    })
                    .build();
        }
        return retrofit.create(Service.class);
    }

    /**
     * POST sends the parameters form-encoded (UTF-8). The reply is decoded by the charset of its
     * Content-Type and parsed with Gson into the listener's type argument.
     */
    public static <T> Call<ResponseBody> send(Request request, final HttpResponseListener<T> listener) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> e : request.getParamsMap().entrySet()) {
            params.put(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
        }
        Call<ResponseBody> call = service().post(request.getUrl(), params);
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, Response<ResponseBody> response) {
                final T entity;
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    entity = new Gson().fromJson(response.body().string(), listener.getType());
                    if (entity == null) {
                        throw new IOException("empty reply");
                    }
                } catch (final Exception e) {
                    onFailure(call, e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(entity);
                    }
                });
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(call, t);
                    }
                });
            }
        });
        return call;
    }
}
