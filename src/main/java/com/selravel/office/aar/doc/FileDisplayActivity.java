/*
 * Shows a document inside this activity through EngineManager, with a configurable toolbar, an
 * optional watermark overlay and optional blocking of screenshots. start serializes the parameters
 * into the Intent and keeps the callback in a static field. onCreate parses the parameters and
 * fills in defaults, inflates the layout, then sizes the app bar, sets up the toolbar, the status
 * bar and the content, in that order. initContent derives the local path and either opens an
 * existing file or downloads it on a worker thread, which posts message 293 to handler to call
 * openFile. Menu taps, file deletion and destruction are reported through the same static
 * callback.
 */
package com.selravel.office.aar.doc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.selravel.office.aar.R;
import com.selravel.office.aar.api.ISealReaderCallback;
import com.selravel.office.aar.download.DownloadUtils;
import com.selravel.office.aar.download.FileUtils;
import com.selravel.office.aar.download.WaterMarkDrawable;
import com.selravel.office.aar.params.MessageKey;
import com.selravel.office.aar.params.ParamKey;
import com.selravel.office.aar.params.ReturnCode;
import com.selravel.office.aar.reader.DefaultCallback;
import com.selravel.office.aar.reader.EngineManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class FileDisplayActivity extends AppCompatActivity {
    /**
     * Static because the Intent carries only the JSON string; each start call replaces it, so
     * every open instance reports to the most recently supplied callback.
     */
    private static ISealReaderCallback readerCallback = null;

    private String fileUrl;
    private String filePath;
    private String fileName;
    private String newFileName;
    private String fileType;

    // 加载保存dialog
    private ProgressDialog loadingDialog;

    private FrameLayout container;
    /**
     * Defaults to true, so onDestroy deletes the local file unless the caller passes false.
     */
    private Boolean isDeleteFile; // 是否删除文件
    private String downloadTitle;
    private String downloadBody;
    private JSONObject requestHeaders;

    // 水印
    private Boolean canScreenshot; // 是否可以截屏
    private String waterMarkText;
    /**
     * Separator that splits waterMarkText into lines; an empty value means a newline.
     */
    private String waterMarkTextSep;
    private Integer waterMarkFontSize;
    private String waterMarkFontColor;
    /**
     * Defaults to -30 and is passed to WaterMarkDrawable together with the font size and colour.
     */
    private Integer waterMarkDegree; // 旋转角度

    // 顶栏配置
    private Boolean isTopBar;
    private String title;
    /**
     * Has an effect only when isTopBar is also true; short single taps then toggle the toolbar.
     */
    private Boolean topBarAutoHide; // 是否自动隐藏
    /**
     * Defaults to 0, which never exceeds the minimum height, so the layout height is left
     * unchanged.
     */
    private Integer topBarHeight; // 顶栏高度
    private String topBarBgColor; // 顶栏背景色
    private String topBarTextColor; // 顶栏文字颜色
    /**
     * Maximum number of title characters kept before "..." is appended; defaults to 12.
     */
    private Integer topBarTextLength;
    private Toolbar toolbar; // 顶栏
    private TextView toolbarTitle; // 顶栏标题

    private Boolean isBackArrow; // 是否显示返回箭头
    private Boolean isDark; // 状态栏是否为暗色
    /**
     * Each non-null entry becomes one options-menu item.
     */
    private JSONArray menuItems; // 顶栏的菜单按钮

    /**
     * @param activity activity
     * @param params   文件参数
     * @param callback 结果码和数据通过它回传
     */
    public static void start(Activity activity, JSONObject params, ISealReaderCallback callback) {
        // Stored before launching so that it is set when the new activity starts.
        readerCallback = callback;
        Intent intent = new Intent(activity, FileDisplayActivity.class);
        // The parameters travel as a JSON string and are parsed again in onCreate.
        intent.putExtra("params", JSONObject.toJSONString(params));
        // Launched for a result with request code 1000.
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * 读取EMUI系统版本，失败时返回空串
     */
    private static String getEmuiVersion() {
        try {
            // Reads a system property by reflection; any failure in lookup or invocation returns
            // an empty string.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", new Class[]{String.class});
            // The class object is passed as the receiver; Method.invoke ignores the receiver for a
            // static method.
            return (String) get.invoke(systemProperties, new Object[]{"ro.build.version.emui"});
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 沉浸式状态栏
     */
    private void applyImmersiveStatusBar() {
        int version = Build.VERSION.SDK_INT;

        // On KitKat and later the status bar is first made translucent.
        if (version >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the translucent flag is cleared again, except on devices
                // reporting EmotionUI_3.1, where it stays set.
                if (!isEmuiDevice()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
                // When isDark is true, LIGHT_STATUS_BAR is not set, so status icons stay light.
                // When it is false, the flag asks for dark icons.
                if (isDark) {
                    // 顶栏覆盖整个屏幕
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        // Cleared on every API level, after the version-specific steps.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 动态调整Toolbar高度
     */
    private void adjustAppBarHeight() {
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appBarLayout.getLayoutParams();
        int minHeight = appBarLayout.getMinimumHeight();
        // Example: the default 0 never exceeds the minimum, so the height is kept; 200 with a
        // minimum of 0 sets params.height to 200. The object is changed in place before the first
        // layout pass, during onCreate.
        if (topBarHeight > minHeight) {
            params.height = topBarHeight;
        }
    }

    private void loadDocument() {
        File file = new File(filePath);
        // An existing local file is opened directly with no download.
        if (file.exists()) {
            openFile();
        } else {
            // Created before the download so downloadFile can use it; openFile cancels it when
            // opening starts.
            loadingDialog = DownloadUtils.createProgressDialog(this, loadingDialog, downloadTitle, downloadBody, true, false);

            /**
             * 新开线程下载文件
             */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // readerCallback receives the download's own reports; the inner callback only
                    // watches for A1001.
                    DownloadUtils.downloadFile(FileDisplayActivity.this, FileDisplayActivity.this.fileUrl, newFileName, requestHeaders, FileDisplayActivity.this.loadingDialog, readerCallback, new ISealReaderCallback() {
                        @Override
                        public void callback(int code, String data) {
                            // Only A1001 triggers openFile; with any other code the document is
                            // not shown.
                            if (code == ReturnCode.A1001.getCode()) {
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

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // An empty colour string falls back to the colorPrimaryDark resource; otherwise the string
        // is parsed with Color.parseColor.
        toolbar.setBackgroundColor(TextUtils.isEmpty(topBarBgColor) ? getResources().getColor(R.color.colorPrimaryDark) : Color.parseColor(topBarBgColor));

        // 设置Toolbar布局参数
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1F);
        layoutParams.gravity = Gravity.CENTER;
        toolbar.setLayoutParams(layoutParams);

        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbarTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false); // 使用自定义的标题

        toolbarTitle = findViewById(R.id.toolbar_title);
        // Example: "Quarterly Financial Report" (26 chars) with the default length 12 becomes
        // "Quarterly Fi..."; an empty title shows app_name.
        toolbarTitle.setText(TextUtils.isEmpty(title) ? getResources().getString(R.string.app_name) : title.length() > topBarTextLength ? title.substring(0, topBarTextLength) + "..." : title);
        toolbarTitle.setTextColor(TextUtils.isEmpty(topBarTextColor) ? FileDisplayActivity.this.getResources().getColor(R.color.white) : Color.parseColor(topBarTextColor));

        // The arrow is set up before the visibility check, so it exists even if the toolbar is
        // then hidden.
        if (isBackArrow) {
            setupBackArrow();
        }

        // With isTopBar false the toolbar is still the support action bar, but it is hidden.
        if (!isTopBar) {
            toolbar.setVisibility(View.GONE);
        }
    }

    private static boolean isEmuiDevice() {
        // Only the exact value "EmotionUI_3.1" counts; an empty result from getEmuiVersion gives
        // false.
        if ("EmotionUI_3.1".equals(getEmuiVersion())) {
            return true;
        }
        return false;
    }

    private void addWatermark() {
        if (!TextUtils.isEmpty(waterMarkText)) {
            TextView watermakerView = new TextView(this);
            // Pattern.quote makes the separator literal, so "Name|Dept" with "|" gives ["Name",
            // "Dept"] rather than a regex split.
            String sep = TextUtils.isEmpty(waterMarkTextSep) ? "\n" : waterMarkTextSep;
            List<String> lines = Arrays.asList(waterMarkText.split(Pattern.quote(sep)));
            watermakerView.setBackground(new WaterMarkDrawable(this, lines, waterMarkDegree, waterMarkFontSize, waterMarkFontColor));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Added to the container after EngineManager.open has run, so it comes later in child
            // order than any view that call added at once.
            container.addView(watermakerView, layoutParams);
        }
    }

    protected void initContent() {
        container = findViewById(R.id.fl_container);

        // The secure flag is set or cleared before any content loads.
        if (!canScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // With an empty url nothing is loaded, and filePath stays null for onDestroy.
        if (!TextUtils.isEmpty(fileUrl)) {
            Map<String, String> paths = DownloadUtils.buildFilePaths(this, fileUrl, fileName, fileType);
            this.newFileName = paths.get(MessageKey.newFileName.name());
            this.filePath = paths.get(MessageKey.filePath.name());
            loadDocument();
        }
    }

    /**
     * 监听屏幕触摸事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((isTopBar && topBarAutoHide)) { // 顶栏是否存在
            // 是否是多指触摸
            if (ev.getPointerCount() > 1) {
                return super.dispatchTouchEvent(ev);
            }

            // Elapsed time since the first finger went down for this gesture.
            long timeDown = ev.getEventTime() - ev.getDownTime();
            // 获取触摸时间
            if (ev.getAction() == MotionEvent.ACTION_UP && timeDown > 100 && timeDown < 350) {
                // 控制Toolbar显示或隐藏
                toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Created while the activity is constructed on the main thread, so openFile runs there; 293 is
     * the only message handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 293:
                    openFile();
                    break;
            }
        }
    };

    public void openFile() {
        // Called both after a download and on the direct-open path, where the dialog may still be
        // null.
        if (loadingDialog != null) loadingDialog.cancel();
        if (!TextUtils.isEmpty(fileUrl)) {
            // The engine gets a DefaultCallback, not readerCallback.
            EngineManager.getInstance().open(this, container, filePath, new DefaultCallback());
            addWatermark();
        }
    }

    public void setupBackArrow() {
        Drawable dw = getResources().getDrawable(R.drawable.ic_file_display_back);
        // Tinted with the same colour rule as the title text.
        dw.setColorFilter(TextUtils.isEmpty(topBarTextColor) ? FileDisplayActivity.this.getResources().getColor(R.color.white) : Color.parseColor(topBarTextColor), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(dw);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which deletes the file and reports to the
                // callback.
                FileDisplayActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window pixel format is set before any content is inflated.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        String paramsString = getIntent().getStringExtra("params");

        // Without parameters no layout is set; onDestroy still reports A1010 but deletes nothing,
        // because isDeleteFile stays null.
        if (TextUtils.isEmpty(paramsString)) {
            return;
        }

        JSONObject params = JSONObject.parseObject(paramsString);

        fileUrl = params.getString(ParamKey.url.name());
        fileType = params.getString(ParamKey.fileType.name());
        fileName = params.getString(ParamKey.fileName.name());
        isDeleteFile = params.getBoolean(ParamKey.isDeleteFile.name());
        // Missing isDeleteFile means true, so the file is deleted on destroy.
        isDeleteFile = isDeleteFile == null ? true : isDeleteFile;
        downloadTitle = params.getString(ParamKey.docDownloadTitle.name());
        downloadTitle = downloadTitle == null ? "加载文档" : downloadTitle;
        downloadBody = params.getString(ParamKey.docDownloadBody.name());
        downloadBody = downloadBody == null ? "请稍后..." : downloadBody;
        requestHeaders = params.getJSONObject(ParamKey.docRequestHeaders.name());

        canScreenshot = params.getBoolean(ParamKey.canScreenshot.name());
        // Missing canScreenshot means true, so screenshots are allowed.
        canScreenshot = canScreenshot == null ? true : canScreenshot;
        waterMarkText = params.getString(ParamKey.waterMarkText.name());
        waterMarkTextSep = params.getString(ParamKey.waterMarkTextSep.name());
        waterMarkFontColor = params.getString(ParamKey.waterMarkFontColor.name());
        waterMarkFontSize = params.getInteger(ParamKey.waterMarkFontSize.name());
        waterMarkFontSize = waterMarkFontSize == null ? 13 : waterMarkFontSize;
        waterMarkDegree = params.getInteger(ParamKey.waterMarkDegree.name());
        waterMarkDegree = waterMarkDegree == null ? -30 : waterMarkDegree;

        isTopBar = params.getBoolean(ParamKey.isTopBar.name());
        isTopBar = isTopBar == null ? true : isTopBar;
        title = params.getString(ParamKey.title.name());
        topBarAutoHide = params.getBoolean(ParamKey.topBarAutoHide.name());
        topBarAutoHide = topBarAutoHide == null ? false : topBarAutoHide;
        topBarHeight = params.getInteger(ParamKey.topBarHeight.name());
        topBarHeight = topBarHeight == null ? 0 : topBarHeight;
        topBarBgColor = params.getString(ParamKey.topBarBgColor.name());
        topBarTextColor = params.getString(ParamKey.topBarTextColor.name());
        topBarTextLength = params.getInteger(ParamKey.topBarTextLength.name());
        topBarTextLength = topBarTextLength == null ? 12 : topBarTextLength;

        isBackArrow = params.getBoolean(ParamKey.isBackArrow.name());
        isBackArrow = isBackArrow == null ? true : isBackArrow;
        isDark = params.getBoolean(ParamKey.isDark.name());
        isDark = isDark == null ? true : isDark;

        menuItems = params.getJSONArray(ParamKey.menuItems.name());

        // The layout must be inflated before the setup calls below, since they all look up views
        // in it.
        setContentView(R.layout.activity_file_display);

        // 动态调整Toolbar高度
        adjustAppBarHeight();

        // 设置工具栏
        setupToolbar();

        // 兼容沉浸式状态栏
        applyImmersiveStatusBar();

        // 具体内容在容器加载完才填充，涉及到水印功能
        initContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids and order are position + 1; null entries are skipped but still use up an index.
        // Example: ["Save", null, "Share"] gives ids 1 and 3.
        if (menuItems != null && !menuItems.isEmpty()) {
            for (int i = 0; i < menuItems.size(); i++) {
                if (menuItems.get(i) != null) {
                    menu.add(0, i + 1, i + 1, menuItems.get(i).toString());
                }
            }
        }
        // Returning true makes the menu show even when no items were added.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissed here in case the activity ends while a download is still showing the dialog.
        if (loadingDialog != null) loadingDialog.dismiss();

        // 是否删除文件
        if (Boolean.TRUE.equals(isDeleteFile)) {
            FileUtils.deleteFile(filePath);
            // A1008 is reported after deletion and before the A1010 destroy report that follows
            // it.
            if (readerCallback != null) readerCallback.callback(ReturnCode.A1008.getCode(), ReturnCode.A1008.getMessage());
        }

        // 活动mActivity销毁时会回调
        if (readerCallback != null) readerCallback.callback(ReturnCode.A1010.getCode(), ReturnCode.A1010.getMessage());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item != null && readerCallback != null) {
            // Item ids here match the position + 1 scheme from onCreateOptionsMenu; the payload
            // carries the same file fields as the local state.
            readerCallback.menuClick(new JSONObject(6) {{
                put(MessageKey.menuItemId.name(), item.getItemId());
                put(MessageKey.menuItemTitle.name(), item.getTitle());
                put(MessageKey.fileName.name(), newFileName);
                put(MessageKey.filePath.name(), filePath);
                put(MessageKey.fileUrl.name(), fileUrl);
                put(MessageKey.fileType.name(), fileType);
            }});
        }

        // Default handling still runs after the callback has been notified.
        return super.onOptionsItemSelected(item);
    }
}
