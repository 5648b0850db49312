/*
 * Works out where a document given as a URL or a local path is stored, shows progress dialogs, and
 * downloads a URL into the app's private files directory. buildFilePaths yields the newFileName
 * that downloadFile writes to: the download goes to newFileName + ".tmp" through openFileOutput,
 * which lives in the same getFilesDir() that buildFilePaths uses for filePath. The temporary file
 * is renamed to newFileName only after a complete copy. A dialog made by createProgressDialog can
 * be passed to downloadFile as pd, which then gets percentage updates and is cancelled when the
 * download ends.
 */
package com.selravel.office.aar.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selravel.office.aar.api.ISealReaderCallback;
import com.selravel.office.aar.params.MessageKey;
import com.selravel.office.aar.params.ReturnCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Class Name: DownloadUtils<br>
 * Description: 下载工具类<br>
 *
 */
public class DownloadUtils {

    /**
     * 说明描述: 创建等待框<br>
     *
     * @param context        上下文
     * @param pd             pd
     * @param title          标题
     * @param message        消息
     * @param numFlag        是否显示数字进度对话框
     * @param isCanCancelled 是否可以取消
     * @return ProgressDialog
     */
    public static ProgressDialog createProgressDialog(Context context, ProgressDialog pd, String title, String message,
                                                      boolean numFlag, boolean isCanCancelled) {
        // Any earlier dialog is dismissed so only one is shown, and callers must keep the returned
        // dialog because reassigning pd here does not change the caller's reference.
        if (pd != null) {
            pd.dismiss();
        }
        if (numFlag) {
            // 初始化进度条显示
            pd = new ProgressDialog(context);
            // The horizontal style with max 100 matches the 0 to 100 percentage that downloadFile
            // passes to setProgress.
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setTitle(title);
            pd.setMessage(message);
            pd.setProgress(0);
            pd.setMax(100);
            // 是否可以取消
            pd.setCancelable(isCanCancelled);
            // 是否可以按对话框以外的区域取消
            pd.setCanceledOnTouchOutside(isCanCancelled);
            pd.show();
        } else {
            // Without numFlag this shows an indeterminate spinner dialog that has no numeric
            // progress.
            pd = ProgressDialog.show(context, title, message, false, isCanCancelled);
        }
        return pd;
    }

    /**
     * 构建了两条路径表示同意文件的存储地点
     *
     * @param context             上下文
     * @param url                 URL
     * @param newFileNameWithoutExtension 存储的文件去除后缀名
     * @param newFileNameSuffix   存储文件后缀名
     * @return 文件路径
     */
    public static Map<String, String> buildFilePaths(final Context context, final String url,
                                                     final String newFileNameWithoutExtension, final String newFileNameSuffix) {
        // newFileName stays null in the local-path branch, so the map can hold a null name next to
        // a non-null path.
        String newFileName = null;// 存储文件名
        String filePath = null;// 文件存储路径
        if (FileUtils.isUrl(url)) {
            // url
            if (TextUtils.isEmpty(newFileNameSuffix) && TextUtils.isEmpty(newFileNameWithoutExtension)) {
                // 两个参数均未传
                newFileName = url.substring(url.lastIndexOf("/") + 1);
            } else if (!TextUtils.isEmpty(newFileNameSuffix) && TextUtils.isEmpty(newFileNameWithoutExtension)) {
                // 用户没传文件名，传的后缀名，自动从url获取文件名
                newFileName = url.substring(url.lastIndexOf("/") + 1) + "." + newFileNameSuffix;
            } else if (TextUtils.isEmpty(newFileNameSuffix) && !TextUtils.isEmpty(newFileNameWithoutExtension)) {
                // 用户没传后缀，使用用户传的文件名，不拼后缀
                newFileName = newFileNameWithoutExtension;
            } else {
                // 用户两参数都传了使用，用户的
                newFileName = newFileNameWithoutExtension + "." + newFileNameSuffix;
            }
            // Both URL cases store the file directly in the app's internal files directory under
            // the chosen name.
            filePath = context.getFilesDir().getAbsolutePath() + File.separator + newFileName;
        } else if (!TextUtils.isEmpty(url) && (url.contains("/"))) {
            // 本地文件
            filePath = url;
        } else {
            // 其它情况存放在应用内部目录
            newFileName = url;
            // A value with no "/" is taken as a bare file name inside the internal files
            // directory.
            filePath = context.getFilesDir().getAbsolutePath() + File.separator + newFileName;
        }
        // Keys are the MessageKey enum constant names, so readers must look results up with
        // MessageKey.newFileName.name() and MessageKey.filePath.name().
        Map<String, String> results = new HashMap<String, String>(2);
        results.put(MessageKey.newFileName.name(), newFileName);
        results.put(MessageKey.filePath.name(), filePath);
        return results;
    }

    /**
     * Downloads only when FileUtils.isUrl accepts url; otherwise nothing is opened or written, fos
     * stays null, and both callbacks still receive A1001. On failure callback gets E301 and
     * finallyCallback is not called at all.
     */
    public static void downloadFile(Context context,
                                    String url,
                                    String newFileName,
                                    JSONObject requestHeaders,
                                    ProgressDialog pd,
                                    ISealReaderCallback callback,
                                    ISealReaderCallback finallyCallback) {
        URL u = null;
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        // Set by an exception or a failed rename; it decides in finally whether the temporary file
        // is deleted and whether the success callbacks run.
        boolean failed = false;

        try {
            if (FileUtils.isUrl(url)) {
                // 第一步: 创建 URL
                u = new URL(FileUtils.encodeUrl(url));
                // 第六步：打开文件输出流，写入数据
                fos = context.openFileOutput(newFileName + ".tmp", Context.MODE_PRIVATE);
                // The output file is opened before connecting, so a connection error still leaves
                // a .tmp file, which finally deletes because fos is non-null.
                conn = (HttpURLConnection) u.openConnection();
                // Both timeouts are 2 * 60000 ms, that is 120 seconds each.
                conn.setConnectTimeout(2 * 60000);
                conn.setReadTimeout(2 * 60000);
                conn.setRequestMethod("GET");

                // Every entry in requestHeaders is sent as a request header, with its value read
                // through getString.
                if (requestHeaders != null) {
                    if (!requestHeaders.isEmpty()) {
                        // 属性的循环给值
                        for (String key : requestHeaders.keySet()) {
                            conn.setRequestProperty(key, requestHeaders.getString(key));
                        }
                    }
                }

                // 第五步：连接网络资源
                conn.connect();
                // 第四步：打开 URL 输入流
                is = conn.getInputStream();
                // 获取下载文件的大小
                long totalSize = conn.getContentLength();
                int len = 0;
                long sum = 0;
                byte[] bytes = new byte[1024];
                while ((len = is.read(bytes)) != -1) {
                    fos.write(bytes, 0, len);
                    sum += len;
                    // Example: with totalSize 2048, the first 1024 bytes give (int)(0.5 * 100) =
                    // 50. getContentLength returns -1 when the length is unknown, making progress
                    // negative, so the totalSize > 0 check keeps it from reaching the dialog.
                    int progress = (int) (sum * 1.0f / totalSize * 100);
                    if (pd != null && totalSize > 0) {
                        pd.setProgress(progress);
                    }
                }
                fos.flush();
            }
        } catch (Exception e) {
            // Marking the failure here makes finally delete the partial file and skip the A1001
            // callbacks.
            failed = true;
            callback.callback(ReturnCode.E301.getCode(), ReturnCode.E301.getMessage());
            e.printStackTrace();
        } finally {
            // Streams are closed before the rename so the temporary file is complete when it is
            // moved.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // fos being non-null means the .tmp file was created, so it always gets renamed or
            // deleted.
            if (fos != null) {
                File tmpFile = context.getFileStreamPath(newFileName + ".tmp");
                if (failed) {
                    tmpFile.delete();
                } else if (!tmpFile.renameTo(context.getFileStreamPath(newFileName))) {
                    // A failed rename counts as a failed download: the temporary file is removed
                    // and E301 is reported.
                    tmpFile.delete();
                    failed = true;
                    callback.callback(ReturnCode.E301.getCode(), ReturnCode.E301.getMessage());
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (pd != null) {
                // The dialog is cancelled whatever the outcome, including when no URL was
                // downloaded.
                pd.cancel();
            }

            // Both callbacks receive A1001 unless the download failed (then only E301 was reported),
            // so neither callback may be null.
            if (!failed) {
                callback.callback(ReturnCode.A1001.getCode(), ReturnCode.A1001.getMessage());
                finallyCallback.callback(ReturnCode.A1001.getCode(), ReturnCode.A1001.getMessage());
            }
        }
    }
}
