// Stand-in for com.netease.nimlib.sdk.InvocationFuture: a NetEase IM request, answered through its callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
