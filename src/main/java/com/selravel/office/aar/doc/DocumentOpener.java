/*
 * Opens a document in an external office app, downloading it first when no local copy exists, and
 * passes the app's save and close broadcasts back to the caller's ISealReaderCallback. The
 * constructor reads the parameters and builds the local path with DownloadUtils.buildFilePaths. It
 * then calls openOrDownload and registerCloseReceiver, and skips all of this when url is empty. A
 * download runs on a worker thread; on code A1001 it posts message 293 to handler, which calls
 * openDocument. newFileName and filePath are shared by the open, the download and every result
 * sent by notifyResult.
 */
package com.selravel.office.aar.doc;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selravel.office.aar.api.ISealReaderCallback;
import com.selravel.office.aar.download.DownloadUtils;
import com.selravel.office.aar.params.MessageKey;
import com.selravel.office.aar.params.ParamKey;
import com.selravel.office.aar.params.ReturnCode;
import com.selravel.office.aar.wps.ActionNames;
import com.selravel.office.aar.wps.WpsChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * wps打开文档实现类
 */
public class DocumentOpener {
    /**
     * Used for path building, the progress dialog, launching the document, and registering and
     * later unregistering the receiver.
     */
    private Context context;
    /**
     * Handed to DownloadUtils.downloadFile for its own reporting, and receives every A1021 result
     * built by notifyResult.
     */
    private ISealReaderCallback callback;

    private String url; // 文档地址
    private String fileName;
    private String fileType;
    /**
     * Set only when url is non-empty; otherwise stays null, as does newFileName.
     */
    private String filePath;
    private String newFileName;
    private String openMode; // 打开模式，默认Normal
    // 加载文档提示信息
    private String downloadTitle;
    private String downloadBody;
    /**
     * Passed unchanged to DownloadUtils.downloadFile.
     */
    private JSONObject requestHeaders;
    /**
     * Derived from openMode in the constructor, never from its own parameter.
     */
    private Boolean canRevise; // 是否进入修订模式
    private ProgressDialog progressDialog; // 文档加载进度条
    /**
     * Kept in a field so the close branch of onReceive can unregister this same instance.
     */
    private OfficeEventReceiver receiver;

    public DocumentOpener(Context context, JSONObject params, ISealReaderCallback callback) {
        this.context = context;
        this.callback = callback;

        this.url = params.getString(ParamKey.url.name());
        this.fileType = params.getString(ParamKey.fileType.name());
        this.fileName = params.getString(ParamKey.fileName.name());
        this.downloadTitle = params.getString(ParamKey.docDownloadTitle.name());
        this.downloadTitle = downloadTitle == null ? "加载文档" : downloadTitle;
        this.downloadBody = params.getString(ParamKey.docDownloadBody.name());
        this.downloadBody = downloadBody == null ? "请稍后..." : downloadBody;

        this.requestHeaders = params.getJSONObject(ParamKey.docRequestHeaders.name());
        this.openMode = params.getString(ParamKey.openMode.name());
        this.openMode = this.openMode == null ? "Normal" : this.openMode;
        // Example: no openMode gives "Normal" and canRevise true; "ReadOnly" gives false. equals
        // is case-sensitive, so "readonly" still gives true.
        this.canRevise = this.openMode.equals("ReadOnly") ? false : true;

        // With an empty url nothing is opened and no receiver is registered.
        if (!TextUtils.isEmpty(url)) {
            // The returned map is keyed by MessageKey names: newFileName is the name the download
            // writes to, and filePath is the local path checked for existence.
            Map<String, String> paths = DownloadUtils.buildFilePaths(context, url, fileName, fileType);
            this.newFileName = paths.get(MessageKey.newFileName.name());
            this.filePath = paths.get(MessageKey.filePath.name());

            openOrDownload();
            // Runs in both branches, whether the file was opened at once or a download was
            // started.
            registerCloseReceiver();
        }
    }

    /**
     * 文档已存在就打开，否则先下载文件
     */
    private void openOrDownload() {
        // An existing file at the derived path is opened as is, without downloading again.
        File file = new File(filePath);
        if (file.exists()) {
            openDocument();
        } else {
            // The dialog is created before the thread starts so that the same instance can be
            // handed to downloadFile.
            progressDialog = DownloadUtils.createProgressDialog(context, progressDialog, downloadTitle, downloadBody, true, false);

            /**
             * 新开线程下载文件
             */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The caller's callback gets the download's own reports; the inner anonymous
                    // callback only watches for completion.
                    DownloadUtils.downloadFile(context, url, newFileName, requestHeaders, progressDialog, callback, new ISealReaderCallback() {
                        @Override
                        public void callback(int code, String data) {
                            // Only A1001 leads to opening; for any other code the document is not
                            // opened here.
                            if (code == ReturnCode.A1001.getCode()) {
                                // Posting to handler makes openDocument run on the handler's
                                // thread rather than the download thread.
                                handler.sendEmptyMessage(293);
                            }
                        }

                        @Override
                        public void menuClick(JSONObject item) {

                        }
                    });
                }
            }).start();
        }
    }

    private void registerCloseReceiver() {
        receiver = new OfficeEventReceiver();
        // Besides the filter's own action, four actions are added, but onReceive acts only on
        // save, close and back-key; the home-key action and the filter's own action reach it and
        // are ignored.
        IntentFilter filter = new IntentFilter("cn.wps.moffice.service.OfficeService");
        //设置保存，关闭，WPS退出，返回，home键广播
        filter.addAction("com.kingsoft.writer.back.key.down");
        filter.addAction("com.kingsoft.writer.home.key.down");
        filter.addAction("cn.wps.moffice.file.save");
        filter.addAction("cn.wps.moffice.file.close");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Created with the no-argument constructor during construction of DocumentOpener, so it uses
     * the looper of the thread that built this object; 293 is the only message it handles.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 293:
                    openDocument();
                    break;
            }
        }
    };

    private void openDocument() {
        // Options handed to the office app together with the file through WpsChecker.open.
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", openMode);
        // EnterReviseMode is added only when it is true, so in ReadOnly mode the key is absent
        // rather than false.
        if (canRevise) {
            bundle.putBoolean("EnterReviseMode", canRevise); //打开文档后进入修订模式
        }
        // These flags ask for the save, close, home and back broadcasts that registerCloseReceiver
        // listens for.
        bundle.putBoolean("SendCloseBroad", true); //设置关闭广播
        bundle.putBoolean("SendSaveBroad", true);   //设置保存广播
        bundle.putBoolean("HomeKeyDown", true);     // 设置Home键监听广播
        bundle.putBoolean("BackKeyDown", true);     // 设置返回键监听广播
        bundle.putBoolean("SavePath", true);       // 设置WPS重新保存路径
        bundle.putString("ThirdPackage", "cn.wps.moffice_eng"); //说明是第三方应用调用,并且设置广播针对的包名
        File file = new File(filePath);
        // Checked again at launch, so if the file is missing nothing is opened and nothing is
        // reported from here.
        if (file.exists()) {
            WpsChecker.open(context, file, bundle);
        }
    }

    /**
     * 关闭文档
     */
    public void closeDocument() {
        WpsChecker.close(context);
    }

    /**
     * 把文档的动作结果回调给调用方
     *
     * @param actionType 动作类型
     * @param savePath   文件保存路径，可为空
     */
    public void notifyResult(String actionType, String savePath) {
        // Result shape: {code, msg, result:{fileName, filePath, actionType, fileSavePath?}},
        // serialized by fastjson and sent with code A1021.
        JSONObject result = new JSONObject(3);
        Map<String, String> data = new HashMap<>();
        data.put(MessageKey.fileName.name(), newFileName);
        data.put(MessageKey.filePath.name(), filePath);
        data.put(MessageKey.actionType.name(), actionType);

        // Example: a save broadcast carrying a path adds fileSavePath; close and back pass null,
        // so the key is left out.
        if (!TextUtils.isEmpty(savePath)) {
            data.put(MessageKey.fileSavePath.name(), savePath);
        }

        result.put(MessageKey.code.name(), ReturnCode.A1021.getCode());
        result.put(MessageKey.msg.name(), ReturnCode.A1021.getMessage());
        result.put(MessageKey.result.name(), data);
        callback.callback(ReturnCode.A1021.getCode(), JSONObject.toJSONString(result));
    }

    /**
     * 接收wps传回来广播
     */
    private class OfficeEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Stays null unless the action is save.
                String savePath = null; // 文件保存路径

                // 动作类型
                String actionType = ActionNames.map(intent.getAction());

                if ("cn.wps.moffice.file.save".equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    // The save location is read from the intent's "SavePath" extra.
                    savePath = extras.getString("SavePath");

                    notifyResult(actionType, savePath);
                } else if ("cn.wps.moffice.file.close".equals(intent.getAction()) || "com.kingsoft.writer.back.key.down".equals(intent.getAction())) {
                    // The result is reported first, then the app is closed, then the receiver is
                    // unregistered, so no later broadcasts reach this instance.
                    notifyResult(actionType, savePath);
                    closeDocument();
                    DocumentOpener.this.context.unregisterReceiver(receiver);
                }

            } catch (Exception e1) {
                // Any exception raised while handling a broadcast is printed and not rethrown.
                e1.printStackTrace();
            }
        }
    }
}
