// Stand-in for com.netease.nimlib.sdk.SDKOptions: the NetEase IM options NeteaseIMSdk sets.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    /** Init completes later, reported through SdkLifecycleObserver. */
    public boolean asyncInitSDK;
    public String sdkStorageRootPath;
}
