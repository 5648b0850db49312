/*
 * Static entry points for the office reader, each forwarding to EngineManager's singleton,
 * FileDisplayActivity, DocumentOpener, WpsChecker, WaterMarkHelper or VersionUtil without adding
 * logic of its own. Every overload that takes no ISealReaderCallback substitutes a new
 * DefaultCallback and delegates to the fuller overload.
 */
package com.selravel.office.aar.api;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.selravel.office.aar.doc.DocumentOpener;
import com.selravel.office.aar.doc.FileDisplayActivity;
import com.selravel.office.aar.download.VersionUtil;
import com.selravel.office.aar.wps.WpsChecker;
import com.selravel.office.aar.reader.DefaultCallback;
import com.selravel.office.aar.reader.EngineManager;
import com.selravel.office.aar.reader.WaterMarkHelper;

public class SealOfficeEngineApi {

    /**
     * Only stores the name on the shared EngineManager instance, so it affects later work done
     * through that same singleton.
     */
    public static void initLicenseFile(String licenseFileName) {
        EngineManager.getInstance().setLicenseFile(licenseFileName);
    }


    public static void initEngine(Context context) {

        initEngine(context, new DefaultCallback());
    }

    /**
     * The callback goes to EngineManager.init, which is where setup results are reported.
     */
    public static void initEngine(Context context, ISealReaderCallback callback) {
        EngineManager.getInstance().init(context, callback);
    }


    public static void openFile(Activity activity, FrameLayout fl, String filePath) {
        openFile(activity, fl, filePath, new DefaultCallback());
    }

    /**
     * Renders the document inside the caller-supplied FrameLayout of the given Activity rather
     * than on a screen of its own.
     */
    public static void openFile(Activity activity, FrameLayout fl, String filePath, ISealReaderCallback callback) {
        EngineManager.getInstance().openFile(activity, fl, filePath, callback);
    }

    /**
     * Same embedded display, but the file and its options come from a JSON parameter object
     * instead of a bare path.
     */
    public static void openFile(Activity activity, FrameLayout fl, JSONObject parameters, ISealReaderCallback callback) {
        EngineManager.getInstance().openFile(activity, fl, parameters, callback);
    }


    public static void openFile(Activity activity, JSONObject parameters) {
        openFile(activity, parameters, new DefaultCallback());
    }

    /**
     * Unlike the FrameLayout overloads, this starts FileDisplayActivity, which shows the document
     * on its own screen.
     */
    public static void openFile(Activity activity, JSONObject parameters, ISealReaderCallback callback) {
        FileDisplayActivity.start(activity, parameters, callback);
    }


    public static void openFileWPS(Context context, JSONObject parameters) {
        openFileWPS(context, parameters, new DefaultCallback());
    }

    public static void openFileWPS(Context context, JSONObject parameters, ISealReaderCallback callback) {
        // The DocumentOpener is created and not kept, so its constructor does all the opening
        // work.
        new DocumentOpener(context, parameters, callback);
    }


    /**
     * Returns WpsChecker's installed check, which callers can use before choosing openFileWPS.
     */
    public static boolean checkWps(Context context) {
        return WpsChecker.isWpsInstalled(context);
    }

    public static void addWaterMark(Context context, FrameLayout frameLayout, String watermark, Integer xpos, Integer ypos, String color) {
        WaterMarkHelper.addWaterMark(context, frameLayout, watermark, xpos, ypos, color);
    }


    public static String getVersion(Context context) {
        return VersionUtil.getVersion(context);
    }
}
