/*
 * Listener supplied by callers; EngineManager passes it on to ReaderManager, and DefaultCallback
 * is a logging implementation.
 */
package com.selravel.office.aar.api;

import com.alibaba.fastjson.JSONObject;

/**
 * 结果回调：状态码和描述，以及顶栏菜单的点击
 */
public interface ISealReaderCallback {

    void callback(int code, String msg);

    void menuClick(JSONObject item);
}
