// Stand-in for com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver: the end of NetEase IM's asynchronous init.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
