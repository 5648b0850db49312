/*
 * Entry point, created eagerly as a singleton, that forwards each call to ReaderManager's
 * singleton. The only state it writes is LicenseChecker's static licence file name, which
 * setLicenseFile overwrites for the whole process.
 */
package com.selravel.office.aar.reader;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.selravel.office.aar.api.ISealReaderCallback;
import com.selravel.office.aar.license.LicenseChecker;

/**
 * 引擎入口：许可证文件名、初始化和打开文件，交给ReaderManager执行
 */
public final class EngineManager {

    /**
     * Created when the class loads, so getInstance needs no locking and always returns this one
     * object.
     */
    private static final EngineManager instance = new EngineManager();

    public static EngineManager getInstance() {
        return instance;
    }

    /**
     * The asset name replaces "seal-office.license" for every later licence check.
     */
    public void setLicenseFile(String licenseFileName) {
        // The value is written unchecked; a null or wrong name only shows up when a licence check
        // later reads it.
        LicenseChecker.licenseFileName = licenseFileName;
    }

    public void init(Context context, ISealReaderCallback callback) {
        // Work starts on ReaderManager's asynchronous init; results arrive through callback rather
        // than as a return value.
        ReaderManager.getInstance().initAsync(context, callback);
    }

    public void openFile(Activity activity, FrameLayout fl, String filePath, ISealReaderCallback callback) {
        // A plain path or address goes through ReaderManager.openFileByUrl.
        ReaderManager.getInstance().openFileByUrl(activity, fl, filePath, callback);
    }

    public void openFile(Activity activity, FrameLayout fl, JSONObject parameters, ISealReaderCallback callback) {
        ReaderManager.getInstance().openFile(activity, fl, parameters, callback);
    }

    /**
     * FileDisplayActivity's way in: the file is local by now.
     */
    public void open(Activity activity, FrameLayout fl, String filePath, ISealReaderCallback callback) {
        // Same route as the path overload of openFile, so it also ends in openFileByUrl.
        openFile(activity, fl, filePath, callback);
    }
}
