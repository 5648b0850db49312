// Stand-in for com.netease.nimlib.sdk.RequestCallback: the outcome of a NetEase IM request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
