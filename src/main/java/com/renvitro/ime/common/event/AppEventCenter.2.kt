package com.renvitro.ime.common.event

import com.renvitro.ime.function.cross.NotificationFunction
import org.koin.dsl.module

/**
 * 以单例形式向Koin注册NotificationFunction的实现：AppEventCenter。
 */
val notificationKoinModule = module {
    // Every lookup of NotificationFunction gets the same AppEventCenter instance.
    single<NotificationFunction> { AppEventCenter }
}
