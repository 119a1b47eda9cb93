// Stand-in for the tsy Alipay wrapper: no payment can be made here, so doPay always answers
// "pay failed" (error 2) on the main thread and never reports success.
package com.tsy.sdk.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Alipay {

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private final AlipayResultCallBack callback;

    public Alipay(Activity context, String params, AlipayResultCallBack callback) {
        this.callback = callback;
    }

    public void doPay() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(2); // 2 = pay failed
            }
        });
    }
}
