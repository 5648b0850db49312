/*
 * Picks the build environment from the prefix of a channel name.
 */
package com.renvitro.ime.common.utils

enum class EnvironmentType {
    Main,
    IGuard,
    TGuard
}
/**
 * The literal starts with tguard, so this returns TGuard; environmentType recomputes it on each
 * read.
 */
fun getEnvironmentType(): EnvironmentType {
    // 按构建渠道名前缀区分环境
    return when {
        "tguardPriDev".startsWith("iguard") -> EnvironmentType.IGuard
        "tguardPriDev".startsWith("tguard") -> EnvironmentType.TGuard
        else -> EnvironmentType.Main
    }
}

val environmentType: EnvironmentType
    @JvmName("environmentTypeValue") get() = getEnvironmentType()
