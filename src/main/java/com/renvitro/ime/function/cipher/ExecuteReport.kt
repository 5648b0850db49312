/*
 * Reports only encrypt tasks that are not upload or download tasks, and only after execution
 * returns normally.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cryptotask.entity.CryptoTask

/**
 * 执行 [task]，若为加密任务（且非上传下载任务）则进行上报埋点。
 */
internal suspend fun CryptoTaskManager.reportExecuted(task: CryptoTask) {
    // The timing covers only executeCryptoTask; if that call throws, nothing is reported.
    val start = System.currentTimeMillis()

    cipherManager.executeCryptoTask(task)

    val end = System.currentTimeMillis()
    if (!task.isUpDownloadTask && task.isEncrypt) {
        // attribute is a bit set where bit 0 marks burn-after-read, bit 1 forward and bit 2
        // source; for example, attribute 5 gives snapchat and source but not forward.
        val isSnapchat = task.attribute and 1 != 0
        val isForward = task.attribute and 2 != 0
        val hasSource = task.attribute and 4 != 0
        val contactable = contactableUseCase.getContactable(task.to)

        // result is always 1 here; a null contactable yields other_type 2 and null other_uid and
        // other_tid.
        reporter.report(
            "a_encrypt", mapOf(
                "encrypt_type" to 1,
                // 0-加密失败, 1-加密成功
                "result" to 1,
                "type" to task.type.number,
                /// 1-阅后即焚，2-正常
                "is_snapchat" to if (isSnapchat) 1 else 2,
                /// 1-正常，2-转发
                "is_forward" to if (isForward) 2 else 1,
                "source" to if (hasSource) 1 else 2,
                /// 耗时
                "time" to end - start,
                /// 其他人的类型 1-好友, 2-陌生人
                "other_type" to if (contactable != null && contactable.isContact()) 1 else 2,
                /// 可为空,对方UID
                "other_uid" to contactable?.id,
                /// 可为空,组ID
                "other_tid" to contactable?.contactableTeamId,
                /// 我的uid
                "uid" to task.from,
                "tid" to task.teamId
            )
        )
    }

}
