/*
 * Keeps an app icon badge count saved in common preferences and sends it to the launcher through
 * the channel that the detected ROM uses. One lazily created instance loads the stored count when
 * it is built, and every assignment to badgeCount writes straight back to the preference. addCount
 * and updateCount call setRomCount, which uses a content-provider call, a broadcast, or a change
 * to the passed Notification. Any exception thrown there is caught, and the stored count becomes
 * 0. When no ROM check matches, nothing is sent, but the count is still stored.
 */
package com.renvitro.ime.common.utils

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.renvitro.ime.base.utils.ProcessUtils
import com.renvitro.ime.base.utils.RomUtils
import com.renvitro.ime.base.utils.getRomInfo
import com.renvitro.ime.datasource.di.DataSourceManager
import timber.log.Timber

/**
 *  角标功能
 */
class AppBadgeUtils private constructor() {

    private val commonPreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    /**
     * The setter saves each value, so the count survives a restart. The assignment in init writes
     * the loaded value back unchanged.
     */
    private var badgeCount: Int =0
        set(value) {
            field = value
            commonPreference.appBadgeCount = value
        }

    init {
        badgeCount = commonPreference.appBadgeCount
    }

    val isNeedShowNotification: Boolean get() {
        /**
         * 1.小米系统因为小米角标必须依赖通知栏显示，所以无通知栏申请无效
         * 2.大于0才需要显示通知
         */
        return RomUtils.isXiaomi(getRomInfo()) && badgeCount>0
    }

    /**
     * Only stores the count. Nothing reaches the launcher until updateCount(context) is called.
     */
    fun saveCount(count: Int) {
        this.badgeCount = count
    }

    fun updateCount(
        context: Context,
        notification: Notification? = null
    ) {
        // Sends the stored count again through setRomCount without changing it, unless sending
        // throws, in which case it becomes 0.
        updateCount(context,badgeCount,notification)
    }

    fun addCount(
        context: Context,
        notification: Notification? = null
    ) {
        Timber.d("AppBadge romInfo ${getRomInfo()}, addCount oldValue $badgeCount")
        // Example with a stored count of 3: outside isXiaomi, the badge shows 4 and 4 is stored.
        // In the isXiaomi branch, 1 is set on the notification, yet 4 is still stored. If
        // setRomCount throws, the stored count becomes 0 instead of staying 3.
        val addValue = try {
            if (RomUtils.isXiaomi(getRomInfo())) {
                /**
                 * 小米因为自定义显示数字，所以必须只能添加1，否则就是和实际通知数量不一致
                 */
                setRomCount(context, 1, notification)
            } else {
                setRomCount(context, badgeCount + 1, notification)
            }
            badgeCount + 1
        } catch (e: Exception) {
            Timber.d("AppBadge addCount ${getRomInfo().name} error, ${e.message}")
            0
        }
        badgeCount = addValue
    }

    fun updateCount(
        context: Context,
        count: Int,
        notification: Notification? = null
    ) {
        Timber.d("AppBadge romInfo ${getRomInfo()}, updateCount $count")
        // Negative counts are dropped before anything is sent or stored. A count of 0 passes
        // through and is sent like any other count.
        if (count < 0)
            return

        // oldValue holds count when sending succeeds and 0 when it throws.
        val oldValue = try {
            setRomCount(context, count, notification)
            count
        } catch (e: Exception) {
            Timber.d("AppBadge updateCount ${getRomInfo().name} error, ${e.message}")
            0
        }

        badgeCount = oldValue
    }

    private fun setRomCount(
        context: Context,
        count: Int,
        notification: Notification? = null
    ) {
        // 判断 rom 正在使用的的手机厂商
        if (RomUtils.isHuawei(getRomInfo()) || RomUtils.isHarmony(getRomInfo())) {
            setHuaweiCount(context, count)
        }else if (RomUtils.isXiaomi(getRomInfo())) {
            setXiaomiCount(count, notification)
        }else if (RomUtils.isOppo(getRomInfo())) {
            setOppoCount(context, count)
        }else if (RomUtils.isVivo(getRomInfo())) {
            setVivoCount(context, count)
        }else if (RomUtils.isSamsung(getRomInfo())) {
            setSamsungCount(context, count)
        }
    }

    private fun setHuaweiCount(
        context: Context,
        count: Int
    ) {
        val mContentResolver = context.contentResolver
        val uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/")
        val bundle = Bundle()
        bundle.putString("package", context.packageName) // 当前应用包名
        bundle.putString("class", ProcessUtils.getLauncherClassName(context)) // 入口Activity
        bundle.putInt("badgenumber", count) //数字角标
        // Exceptions from this call propagate to addCount or updateCount, which then store 0.
        mContentResolver.call(
            uri,
            "change_badge",
            null,
            bundle
        )
    }

    /**
     * 小米角标依赖通知，没有通知时不设置
     */
    private fun setXiaomiCount(count: Int, notification: Notification?) {
        // With no notification this returns quietly, so the caller still stores the requested
        // count even though nothing is shown.
        if (notification == null)
            return
        val miuiName = RomUtils.getSystemProperty("ro.miui.ui.version.name")
        Timber.d("miuiName is $miuiName")
        // 取版本名中的数字，如 V11 -> 11；12 及以上直接设置 notification.number
        if (miuiName.replace("[^+0-9]".toRegex(), "").toInt() >= 12) {
            notification.number = count
        } else {
            // 12 以下通过反射调用 setMessageCount
            val obj = notification.javaClass.getDeclaredField("extraNotification")
                .get(notification)
            // If this reflection fails, the exception reaches the caller's catch and the count is
            // stored as 0.
            val method = obj.javaClass.getDeclaredMethod(
                "setMessageCount",
                Int::class.javaPrimitiveType
            )
            method.invoke(obj, count)
        }
    }

    private fun setOppoCount(
        context: Context,
        count: Int
    ) {
        val intent = Intent("com.oppo.unsettledevent")
        intent.putExtra("pakeageName", context.packageName)
        intent.putExtra("number", count)
        intent.putExtra("upgradeNumber", count)
        // 部分OPPO设备接受ContentProvider方式
        if (canResolveBroadcast(context, intent)) {
            context.sendBroadcast(intent)
        } else {
            val mContentResolver = context.contentResolver
            val uri = Uri.parse("content://com.android.badge/badge")
            val bundle = Bundle()
            bundle.putInt("app_badge_count", count)
            // This path is used only when no receiver matches the broadcast intent.
            mContentResolver.call(
                uri,
                "setAppBadgeCount",
                null,
                bundle
            )
        }
    }

    private fun setVivoCount(
        context: Context,
        count: Int
    ) {
        val badgeAction = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
        val intent = Intent(badgeAction)
        intent.putExtra("packageName", context.packageName)
        intent.putExtra("className", ProcessUtils.getLauncherClassName(context))
        intent.putExtra("notificationNum", count)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.addFlags(0x01000000)
        }
        context.sendBroadcast(intent)
    }

    /**
     * 三星(Samsung)，通过广播传递自身的包名和启动的 Activity 名来显示未读数
     */
    private fun setSamsungCount(
        context: Context,
        count: Int
    ) {
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName) // 自己App的包名
        intent.putExtra(
            "badge_count_class_name",
            ProcessUtils.getLauncherClassName(context)
        ) // 自己App的入口Activity
        context.sendBroadcast(intent)
    }

    /**
     * 检测广播是否有接收者
     */
    private fun canResolveBroadcast(context: Context, intent: Intent): Boolean {
        // Flags of 0 apply no extra filtering, so a matching receiver in any app makes this true.
        val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
        return receivers.isNotEmpty()
    }


    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * build one instance, and its init reads the preference once.
         */
        private val lazyInstance = lazy {
            AppBadgeUtils()
        }

        fun getInstance(): AppBadgeUtils = lazyInstance.value
    }

}
