/*
 * Loads document reader plugins from jar files unpacked into the app's files directory and opens a
 * local file with one of them inside a given FrameLayout. Calls must follow an order:
 * initReaderFiles (called directly or run on a worker thread by initAsync) copies the
 * sealreader.so asset, unzips it into sealoffice/plugins/ and then calls loadPlugins, which
 * creates one DexClassLoader per format. After that, openFile picks a loader by file extension,
 * builds a ReaderPlugin and drives the reader instance through reflection. The single shared
 * instance holds the loaders and currentReader. openFile, initReaderFiles, initAsync, loadPlugins
 * and showErrorMessage each check LicenseChecker.verifyLicense first, and results are reported
 * through callback codes taken from InitError.
 */
package com.selravel.office.aar.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selravel.office.aar.R;
import com.selravel.office.aar.api.ISealReaderCallback;
import com.selravel.office.aar.license.LicenseChecker;
import com.tencent.mtt.external.reader.CustomReaderCallbackListener;
import com.tencent.mtt.external.reader.IReaderCallbackListener;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public final class ReaderManager {

    /**
     * Each loader stays null until loadPlugins creates it, and after that the same loader is
     * reused for every openFile call.
     */
    public DexClassLoader mttLoader = null;
    public DexClassLoader docxLoader = null;
    public DexClassLoader xlsxLoader = null;
    public DexClassLoader pptxLoader = null;
    public DexClassLoader pdfLoader = null;

    /**
     * Replaced by openFile whenever the extension matches one of the reader types.
     */
    public ReaderPlugin currentReader;

    /**
     * getInstance always returns this one eagerly created object, so every caller shares its
     * loader fields.
     */
    public static final ReaderManager instance = new ReaderManager();

    public static ReaderManager getInstance() {
        return instance;
    }

    /**
     * Returns true only on API 23 or higher, where Process.is64Bit exists; older systems always
     * count as 32-bit, and the LOLLIPOP test adds nothing beyond the M test.
     */
    public static boolean is64BitSystem() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (sdkVersion >= Build.VERSION_CODES.M) {
                return Process.is64Bit();
            }
        }
        return false;
    }

    /**
     * params needs "url" to hold a local file path; "readViewHeight" and "readViewWidth" are
     * optional integers that replace the computed screen-based size.
     */
    public void openFile(Activity activity, FrameLayout targetLayout, JSONObject params, ISealReaderCallback callback) {
        // 首先校验许可证
        if (!LicenseChecker.verifyLicense(activity.getApplicationContext(), callback)) {
            return;
        }

        // 检查参数是否正确
        if (activity == null || targetLayout == null) {
            if (activity != null) {
                showError(activity, targetLayout, InitError.INIT_ERROR_PARAMS, callback);
            }
            return;
        }

        try {
            // 获取文件路径
            String filePath = params.getString("url");
            Integer readViewHeight = params.getInteger("readViewHeight");
            Integer readViewWidth = params.getInteger("readViewWidth");
            // 检查文件路径是否为空
            if (TextUtils.isEmpty(filePath)) {
                showError(activity, targetLayout, InitError.INIT_ERROR_PARAMS, callback);
                return;
            }

            String fileType = "";
            // 验证文件类型
            if (filePath.endsWith(".") || !filePath.contains(".")) {
                showError(activity, targetLayout, InitError.INIT_ERROR_FILE_TYPE, callback);
                return;
            }

            // 获取文件类型
            fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
            if (TextUtils.isEmpty(fileType)) {
                InitError initError = InitError.INIT_ERROR_FILE_TYPE;
                initError.appendDetail("：" + fileType);
                showError(activity, targetLayout, initError, callback);
                return;
            }
            // 小写处理
            fileType = fileType.toLowerCase();
            // 检查文件类型是否在支持列表中
            if (!FileTypes.isSupported(fileType)) {
                InitError initError = InitError.INIT_ERROR_FILE_TYPE;
                initError.appendDetail("：" + fileType);
                showError(activity, targetLayout, initError, callback);
                return;
            }

            // The path must name an existing regular file on the device; a remote address has to
            // be downloaded to a local file before this method is called.
            File readFile = new File(filePath);
            // 检查文件是否存在
            if (!readFile.exists() || !readFile.isFile()) {
                showError(activity, targetLayout, InitError.INIT_ERROR_FILE_NOT_FOUND, callback);
                return;
            }

            // 根据文件类型选择阅读器
            targetLayout.removeAllViews();
            // If loadPlugins has not run, the chosen loader is null. ReaderPlugin swallows the
            // resulting error and leaves readerInstance null, which is reported below as no reader.
            if (FileTypes.isDocx(fileType)) {
                // Each string is the main class name looked up inside that format's plugin jar.
                currentReader = new ReaderPlugin(docxLoader, "com.DOCXReader.DocxReader");
            } else if (FileTypes.isXlsx(fileType)) {
                currentReader = new ReaderPlugin(xlsxLoader, "com.XLSXReader.XLSXReader");
            } else if (FileTypes.isPptx(fileType)) {
                currentReader = new ReaderPlugin(pptxLoader, "com.PPTXReader.PPTXReader");
            } else if (FileTypes.isPdf(fileType)) {
                currentReader = new ReaderPlugin(pdfLoader, "com.Reader.PDFReader");
            } else if (FileTypes.isMtt(fileType)) {
                currentReader = new ReaderPlugin(mttLoader, "com.tencent.mttreader.MTTReader");
            }

            // 如果找到合适的阅读器，则打开文件
            if (currentReader != null && currentReader.readerInstance != null) {
                currentReader.setActivity(activity);
                currentReader.setRootView(targetLayout);
                currentReader.setListener(new CustomReaderCallbackListener(activity, targetLayout));

                // binPath points to the unpacked plugin files. On a 64-bit system, PDF uses the
                // 64/ subdirectory, which matches the 64/PDFReader.jar that loadPlugins loads.
                String binPath = activity.getFilesDir().getAbsolutePath() + "/" + "sealoffice/plugins/";
                String tempPath = activity.getFilesDir().getAbsolutePath() + "/" + "sealoffice/temp/";
                if (FileTypes.isPdf(fileType) && is64BitSystem()) {
                    binPath = activity.getFilesDir().getAbsolutePath() + "/" + "sealoffice/plugins/64/";
                }
                currentReader.setLibsPath(binPath, tempPath);

                Bundle bundle = new Bundle();
                bundle.putInt("left_margin", 0);
                bundle.putInt("top_margin", 0);
                bundle.putInt("right_margin", 0);
                bundle.putInt("bottom_margin", 0);
                // Default height is the screen height minus the dp51 dimension and the status bar
                // height, and default width is the full screen width; explicit parameters are used
                // as given.
                int viewHeight = readViewHeight != null ? readViewHeight : WaterMarkHelper.getScreenHeight(activity) - (int) activity.getResources().getDimension(R.dimen.dp51) - WaterMarkHelper.getStatusBarHeight(activity);
                int viewWidth = readViewWidth != null ? readViewWidth : WaterMarkHelper.getScreenWidth(activity);
                bundle.putInt("view_height", viewHeight);
                bundle.putInt("view_width", viewWidth);
                // The size bundle is sent as action 3 before openBook; like every doAction call,
                // any failure here is silently ignored.
                currentReader.doAction(3, bundle, null);

                if (FileTypes.isMtt(fileType)) {
                    currentReader.doAction(23, true, null);
                    // The mtt reader also receives action 23 with true and action 9 with 14 dp
                    // converted to pixels.
                    currentReader.doAction(9, WaterMarkHelper.dpToPx(activity, 14.0F), null);
                }
                // openBook is the only reflective call that rethrows, so a plugin failure reaches
                // the catch below and is reported as INIT_ERROR_FILE_OPEN with the plugin's
                // message.
                currentReader.openBook(filePath, fileType);

                InitError initSuccess = InitError.INIT_SUCCESS_FILE_OPEN;
                // Success is reported right after openBook returns, and the message carries the
                // opened path.
                callback.callback(initSuccess.getCode(), initSuccess.getMessage() + ",filePath=" + filePath);
            } else {
                showErrorMessage(activity, targetLayout, InitError.INIT_ERROR_FILE_OPEN, "阅读器为空", callback);
            }
        } catch (Throwable e) {
            if (activity != null && targetLayout != null) {
                showErrorMessage(activity, targetLayout, InitError.INIT_ERROR_FILE_OPEN, e.getMessage(), callback);
            }
        }
    }

    /**
     * 说明描述: 打开文件通过URL<br>
     */
    public void openFileByUrl(Activity activity, FrameLayout targetLayout, String url, ISealReaderCallback callback) {
        // Only "url" is set, so the view size always falls back to the screen-based defaults.
        JSONObject params = new JSONObject(1);
        params.put("url", url);
        openFile(activity, targetLayout, params, callback);
    }

    /**
     * Passes an empty extra message, so the callback text ends with the separator "，".
     */
    public void showError(Context runningActivity, FrameLayout root, InitError initError, ISealReaderCallback callback) {
        showErrorMessage(runningActivity, root, initError, "", callback);
    }

    /**
     * 文件类异常显示和回调
     */
    public void showErrorMessage(Context runningActivity, FrameLayout root, InitError initError, String extentMessage, ISealReaderCallback callback) {
        if (!LicenseChecker.verifyLicense(runningActivity, callback)) {
            return;
        }
        // The callback gets the message plus the extra detail, but the centred TextView shows only
        // initError.getMessage(). Any failure while building the view is swallowed, so the
        // callback is the only report that is sure to happen.
        callback.callback(initError.getCode(), initError.getMessage() + "，" + extentMessage);
        try {
            root.removeAllViews();
            // ----- 中间文字显示 -----------
            TextView tv = new TextView(runningActivity);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setText(initError.getMessage());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            root.addView(tv, params);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 文档阅读器初始化方法
     *
     * @param context context
     */
    public final void initReaderFiles(Context context, ISealReaderCallback callback) {
        // Extraction is skipped when FileTypes.isReaderFilePresent already returns true, and in
        // that case only loadPlugins runs before the success callback.
        if (!LicenseChecker.verifyLicense(context, callback)) {
            return;
        }
        if (!FileTypes.isReaderFilePresent(context)) {
            String libTempPath = context.getFilesDir().getAbsolutePath() + "/sealoffice/so/sealreader.so";// 临时文件路径（压缩包）
            String pluginDirPath = context.getFilesDir().getAbsolutePath() + "/" + "sealoffice/plugins/";// 解压路径
            // Both the old archive and the plugin directory are cleared before copying, so files
            // from an earlier unpack do not stay behind.
            ReaderFileUtils.clearDirectory(new File(libTempPath));
            ReaderFileUtils.clearDirectory(new File(pluginDirPath));

            File libTempFile = new File(libTempPath);
            // 创建sealreader.so所在文件夹
            if (!libTempFile.exists()) {
                File parentFile = libTempFile.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
            }
            // 从assets目录构造sealreader.so文件
            boolean ret = ReaderFileUtils.copyAsset(context, "sealreader.so", libTempFile);
            // If the asset copy fails, the method stops with INIT_ERROR_COPY_ZIP and loadPlugins
            // is never reached.
            if (!ret) {
                InitError initError = InitError.INIT_ERROR_COPY_ZIP;
                callback.callback(initError.getCode(), initError.getMessage());
                return;
            }

            File pluginDir = new File(pluginDirPath);
            if (!pluginDir.exists()) {
                pluginDir.mkdirs();
            }

            String errorMsg = "";
            try {
                char[] PASSWORD_AES = "ZIP_PASSWORD_PLACEHOLDER".toCharArray();
                // 解压
                ReaderFileUtils.unzip(libTempPath, pluginDirPath, PASSWORD_AES);
            } catch (Exception e) {
                // An unzip exception is only recorded here; success is judged by the presence
                // check below, and this message is appended to the INIT_ERROR_UNZIP report.
                errorMsg = e.getMessage();
            }

            if (!FileTypes.isReaderFilePresent(context)) {
                InitError initError = InitError.INIT_ERROR_UNZIP;
                callback.callback(initError.getCode(), initError.getMessage() + "," + errorMsg);
                return;
            } else {
                // The copied archive is deleted only after the reader files are confirmed present.
                ReaderFileUtils.deleteFile(libTempFile);
            }
        }

        // Reached both after a fresh unpack and when the files were already present, and both
        // cases report INIT_SUCCESS_CACHE.
        loadPlugins(context, callback);
        InitError initError = InitError.INIT_SUCCESS_CACHE;
        callback.callback(initError.getCode(), initError.getMessage());
    }

    /**
     * 说明描述: 设置路径<br>
     */
    public void setBasePath(String basePath) {
        // Writes the static LicenseChecker.basePath directly, with no license check.
        LicenseChecker.basePath = basePath;
    }

    /**
     * 文档阅读器初始化方法
     *
     * @param context context
     */
    public void initAsync(Context context, ISealReaderCallback callback) {
        if (!LicenseChecker.verifyLicense(context, callback)) {
            return;
        }
        // The task runs on TaskExecutor's pool, so every callback from initReaderFiles arrives on
        // a worker thread rather than the main thread.
        TaskExecutor.execute(new InitTask(context, callback));// 任务加入线程池异步执行
    }

    /**
     * 初始化任务
     */
    public class InitTask implements Runnable {

        public final Context context;
        public final ISealReaderCallback callback;

        public InitTask(Context context, ISealReaderCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs the full initReaderFiles sequence with the context and callback captured when
            // the task was created.
            initReaderFiles(context, callback);
        }
    }

    /**
     * Each loader is created only when its field is null, so later calls keep the first loaders.
     * All of them use the plugins directory for optimized output and the app class loader as
     * parent.
     */
    public final void loadPlugins(Context context, ISealReaderCallback callback) {
        if (!LicenseChecker.verifyLicense(context, callback)) {
            return;
        }
        String binPath = context.getFilesDir().getAbsolutePath() + "/" + "sealoffice/plugins/";
        if (docxLoader == null) {
            docxLoader = new DexClassLoader(binPath + "DOCXReader.jar", binPath, null, context.getClassLoader());
        }
        if (xlsxLoader == null) {
            xlsxLoader = new DexClassLoader(binPath + "XLSXReader.jar", binPath, null, context.getClassLoader());
        }
        if (pptxLoader == null) {
            pptxLoader = new DexClassLoader(binPath + "PPTXReader.jar", binPath, null, context.getClassLoader());
        }
        if (pdfLoader == null) {
            String jarName = "PDFReader.jar";
            // On 64-bit systems the PDF jar is taken from the 64/ subdirectory, matching the
            // binPath that openFile passes for PDF.
            if (is64BitSystem()) {
                jarName = "64/" + jarName;
            }
            pdfLoader = new DexClassLoader(binPath + jarName, binPath, null, context.getClassLoader());
        }
        if (mttLoader == null) {
            mttLoader = new DexClassLoader(binPath + "mttreader.jar", binPath, null, context.getClassLoader());
        }
    }

    /**
     * Wraps one plugin class and its instance, and calls plugin methods by name through
     * reflection, so the plugin jars need no compile-time link.
     */
    public static class ReaderPlugin {

        public Class readerClass;

        public Object readerInstance;

        public ReaderPlugin(DexClassLoader pluginClassLoader, String mainClassName) {
            try {
                readerClass = pluginClassLoader.loadClass(mainClassName);
                // newInstance needs an accessible no-argument constructor; any failure leaves
                // readerClass or readerInstance null instead of throwing.
                readerInstance = readerClass.newInstance();
            } catch (Throwable e) {
                // ignore
            }
        }

        /**
         * Each call looks up the method by name and exact parameter types. A missing method, a
         * null class or an exception thrown inside the plugin is silently ignored, except in
         * openBook, which rethrows it.
         */
        public void doAction(int actionID, Object obj1, Object obj2) {
            try {
                // Integer.TYPE makes the lookup match a primitive int parameter, and invoke
                // unboxes the boxed actionID.
                Method m = readerClass.getMethod("doAction", Integer.TYPE, Object.class, Object.class);
                m.invoke(readerInstance, actionID, obj1, obj2);
            } catch (Throwable e) {
                // ignore
            }
        }

        public void setActivity(android.app.Activity activity) {
            try {
                Method m = readerClass.getMethod("setActivity", Activity.class);
                m.invoke(readerInstance, activity);
            } catch (Throwable e) {
                // ignore
            }
        }

        public void setRootView(View rootView) {
            try {
                Method m = readerClass.getMethod("setRootView", View.class);
                m.invoke(readerInstance, rootView);
            } catch (Throwable e) {
                // ignore
            }
        }

        public void setListener(IReaderCallbackListener listener) {
            try {
                Method m = readerClass.getMethod("setListener", IReaderCallbackListener.class);
                m.invoke(readerInstance, listener);
            } catch (Throwable e) {
                // ignore
            }
        }

        public void setLibsPath(String binPath, String tempPath) {
            try {
                Method m = readerClass.getMethod("setLibsPath", String.class, String.class);
                m.invoke(readerInstance, binPath, tempPath);
            } catch (Throwable e) {
                // ignore
            }
        }

        public void openBook(String fileName, String fileType) {
            try {
                Method m = readerClass.getMethod("openBook", String.class, String.class);
                m.invoke(readerInstance, fileName, fileType);
            } catch (Throwable e) {
                // The cause is unwrapped from the reflection wrapper so that openFile's catch
                // reports the plugin's own error message.
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
