/*
 * Limits an Int to one of the three encrypted directory kinds below, and lint flags any other
 * constant passed where DirType is expected.
 */
package com.renvitro.ime.data.vault.remote

import androidx.annotation.IntDef

@IntDef(
    DirType.Normal,
    DirType.Image,
    DirType.Video,
)
/**
 * SOURCE retention keeps this check at lint time only, so at runtime a DirType value is a plain
 * Int.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DirType {
    companion object {
        const val Normal = 0 // 普通文件加密目录
        const val Image = 1 // 图片加密目录
        const val Video = 2 // 视频加密目录
    }
}
