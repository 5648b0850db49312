/*
 * On Android R and later, starts an activity for the action "<package>.allfile" after a 100 ms
 * delay on the UI thread, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity;
 * earlier versions do nothing, and launch failures are ignored.
 */
package com.renvitro.ime.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import com.renvitro.ime.common.extensions.runOnUIThreadDelay

object GuideUtils {
    // 引导开启所有文件权限
    fun guideToOpenAllFile(context: Context) {
        // 仅 Android R 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent("${context.packageName}.allfile")
            if (context !is Activity) {
                // 非Activityの場合のFlagを設置
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            runOnUIThreadDelay(100L) {
                try {
                    context.startActivity(intent)
                } catch (ignore: Exception) {
                }
            }
        }
    }
}
