/*
 * Checks for and requests the permission to draw over other apps. applyPermission picks a route by
 * ROM type, can ask first through a confirm dialog, then opens the matching settings page. On API
 * 30 and above it also starts OpenFloatWindowGuideActivity shortly after. The confirm dialog is
 * kept in a static weak reference, and each new dialog dismisses the previous one. The
 * OnConfirmResult callback reports whether the user confirmed or cancelled, and the delayed guide
 * launch is posted to a handler on the main looper.
 */
package com.renvitro.ime.common.utils.floatwindow;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.renvitro.ime.base.track.TrackHelper;
import com.renvitro.ime.base.utils.PermissionUtils;
import com.renvitro.ime.base.utils.RomInfoExtKt;
import com.renvitro.ime.base.utils.RomType;
import com.renvitro.ime.common.R;
import com.renvitro.ime.common.view.CommonDialog;
import com.renvitro.ime.common.view.CommonDialogKt;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import timber.log.Timber;

public class FloatWindowManager {
    /**
     * Weak so the static field does not keep a dialog, and with it its context, alive. Set to null
     * when dismissCommonFloatDialog dismisses the dialog.
     */
    private static WeakReference<CommonDialog> dialogWeakReference;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean checkPermission(Context context) {
        return commonROMPermissionCheck(context);
    }

    private static boolean commonROMPermissionCheck(Context context) {
        boolean result;
        try {
            // Both the reflected call and the direct call must return true. If reflection throws,
            // the direct call alone decides.
            Boolean canDrawOverlays = (Boolean) Settings.class.getDeclaredMethod("canDrawOverlays", Context.class)
                    .invoke(null, context);
            result = canDrawOverlays && Settings.canDrawOverlays(context);
        } catch (Exception e) {
            Timber.e(e);
            result = Settings.canDrawOverlays(context);
        }
        return result;
    }

    public static void applyPermission(Context context, Boolean isTrackOpenFloatWindowGuide, OnConfirmResult onConfirmResult) {
        // A Meizu ROM goes through ROMVivoPermissionApply, which opens
        // PermissionUtils.gotoVivoPermission; any other ROM takes the common route.
        if (RomInfoExtKt.getType(RomInfoExtKt.getRomInfo()) == RomType.Meizu) {
            ROMVivoPermissionApply(context, isTrackOpenFloatWindowGuide, onConfirmResult);
        } else {
            commonROMPermissionApply(context, isTrackOpenFloatWindowGuide, onConfirmResult);
        }
    }

    private static void ROMVivoPermissionApply(Context context, Boolean isTrackOpenFloatWindowGuide, OnConfirmResult result) {
        // When false, the settings page opens at once and result is never called. When true, the
        // page opens only after the user confirms, and result receives the code either way.
        if (!isTrackOpenFloatWindowGuide) {
            PermissionUtils.gotoVivoPermission(context);
            guide(context);
        } else {
            showOverlayConfirmDialog(context, code -> {
                if (code == OnConfirmResult.CONFIRM_RESULT_OK) {
                    PermissionUtils.gotoVivoPermission(context);
                    guide(context);
                }
                if (result != null) {
                    result.confirmResult(code);
                }
            });
        }
    }

    private static void commonROMPermissionApply(Context context, Boolean isTrackOpenFloatWindowGuide, OnConfirmResult result) {
        // Same flow as ROMVivoPermissionApply, with commonToFloatWindow as the settings step.
        if (isTrackOpenFloatWindowGuide) {
            showOverlayConfirmDialog(context, code -> {
                if (code == OnConfirmResult.CONFIRM_RESULT_OK) {
                    commonToFloatWindow(context);
                    guide(context);
                }
                if (result != null) {
                    result.confirmResult(code);
                }
            });
        } else {
            commonToFloatWindow(context);
            guide(context);
        }
    }

    private static void commonToFloatWindow(Context context) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // On Xiaomi ROMs the READ_SMS app-op mode picks the route: any mode other than
        // MODE_ALLOWED sends the user to the MIUI permission page instead of the system overlay
        // screen.
        int checkOp = manager.checkOp(AppOpsManager.OPSTR_READ_SMS, android.os.Process.myUid(), context.getPackageName());
        if (RomInfoExtKt.getType(RomInfoExtKt.getRomInfo()) == RomType.Xiaomi && checkOp != AppOpsManager.MODE_ALLOWED) {
            PermissionUtils.gotoMiuiPermission(context);
            guide(context);
        } else {
            try {
                Class clazz = Settings.class;
                // The action string is read by reflection. Any failure here or in startActivity is
                // only logged, and the guide is then not started.
                Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                Intent intent = new Intent(field.get(null).toString());
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The package: URI opens the overlay setting for this app rather than the full
                // list.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                guide(context);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private static void showOverlayConfirmDialog(Context context, OnConfirmResult result) {
        // Any dialog still showing is dismissed first, so the static reference tracks only the
        // newest one.
        dismissCommonFloatDialog();
        CommonDialog dialog = CommonDialogKt.showGuidePermissionDialog(context, null,
                context.getString(R.string.settings_title_warmlytips),
                R.string.settings_description_dropzone, R.drawable.ic_logo,
                R.string.settings_text_imagetextdropzone,
                context.getString(R.string.settings_button_dropzoneopennow),
                context.getString(R.string.settings_button_dropzonecancel),
                () -> {
                    // Both buttons dismiss the dialog before reporting, so dialogIsShowing() is
                    // already false inside confirmResult.
                    dismissCommonFloatDialog();
                    result.confirmResult(OnConfirmResult.CONFIRM_RESULT_OK);
                    return true;
                },
                () -> {
                    dismissCommonFloatDialog();
                    result.confirmResult(OnConfirmResult.CONFIRM_RESULT_CANCEL);
                    return true;
                });
        dialogWeakReference = new WeakReference<>(dialog);
    }

    private static void guide(Context context) {
        // Runs only on API 30 and above. The guide starts 300 ms later on the main thread, after
        // the settings screen was requested, and launch failures go to TrackHelper instead of
        // propagating.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent(context, OpenFloatWindowGuideActivity.class);
            mainHandler.postDelayed(() -> {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    TrackHelper.INSTANCE.captureException(e);
                }
            }, 300);
        }
    }

    public static boolean dialogIsShowing() {
        // False when nothing was stored, the dialog was collected, or it is no longer showing.
        return dialogWeakReference != null && dialogWeakReference.get() != null && dialogWeakReference.get().isShowing();
    }

    public static void dismissCommonFloatDialog() {
        // The reference is cleared only when a showing dialog is dismissed; a dialog that is not
        // showing stays referenced.
        if (dialogWeakReference != null && dialogWeakReference.get() != null && dialogIsShowing()) {
            dialogWeakReference.get().dismiss();
            dialogWeakReference = null;
        }
    }
}
