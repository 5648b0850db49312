/*
 * Writes each result and each menu click to the log at info level under one tag and does nothing
 * else.
 */
package com.selravel.office.aar.reader;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selravel.office.aar.api.ISealReaderCallback;

/**
 * 调用方未传回调时使用：结果只写入日志
 */
public class DefaultCallback implements ISealReaderCallback {

    private static final String TAG = "SealOffice";

    @Override
    public void callback(int code, String msg) {
        // A null msg is printed as the text null, not rejected.
        Log.i(TAG, "code=" + code + ", msg=" + msg);
    }

    @Override
    public void menuClick(JSONObject item) {
        Log.i(TAG, "menuClick " + item);
    }
}
