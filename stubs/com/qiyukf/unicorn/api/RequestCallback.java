// Stand-in for the Qiyu (Unicorn) customer-service SDK request callback.
package com.qiyukf.unicorn.api;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
