/*
 * Gives code outside Koin-managed classes access to app-wide objects. Each property asks the
 * global Koin container for its type on every read, so nothing is cached here. A read throws if no
 * definition of that type has been registered.
 */
package com.renvitro.ime.datasource.di

import android.content.Context

import com.renvitro.ime.data.config.remote.ConfigRemoteDataSource
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.CommonPreference

import kotlinx.coroutines.CoroutineScope

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object DataSourceComponent : KoinComponent {

    /**
     * Resolved again on each access. A singleton definition hands back the same instance each
     * time, while a factory definition hands back a new one.
     */
    val context: Context
        get() = get()

    /**
     * 提供 公共信息
     */
    val commonPreference: CommonPreference
        get() = get()

    /**
     * 提供 公共 Mutable 信息
     */
    val commonMutablePreference: CommonMutablePreference
        get() = get()

    /**
     * 通知状态
     */
    val notificationManager: NotificationManager
        get() = get()
    /**
     * 版本更新
     */
    val appUpgradeInfoManager: AppUpgradeInfoManager
        get() = get()
    /**
     * 全局协程
     */
    val globalCoroutineScope: CoroutineScope
        get() = get()
    /**
     * 配置
     */
    val configRemoteDataSource: ConfigRemoteDataSource
        get() = get()

}
