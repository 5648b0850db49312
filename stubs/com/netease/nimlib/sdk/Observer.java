// Stand-in for com.netease.nimlib.sdk.Observer: hears one kind of NetEase IM event.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
