/*
 * Annotation with source retention, so it is gone after compilation and only its companion's
 * integer storage-location codes remain.
 */
package com.renvitro.ime.data.cross.file

@Retention(AnnotationRetention.SOURCE)
annotation class StoreType {
    companion object {
        const val PUBLIC = 0                // 默认公有云
        const val SELF_HOSTED = 1           // 自建存储（本地已有存储）
        const val LOCAL = 10                // 本地（本地刚生成，等待写入）
    }
}
