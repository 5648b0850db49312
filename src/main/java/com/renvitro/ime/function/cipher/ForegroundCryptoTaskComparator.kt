/*
 * Reports two tasks as unchanged only when they are equal and the new one is not forced to show.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cryptotask.entity.CryptoTask

private object ForegroundCryptoTaskComparator : (CryptoTask, CryptoTask) -> Boolean {

    override fun invoke(old: CryptoTask, new: CryptoTask): Boolean {
        // 任务强制显示时，不需要进行比较； true -> 表示无改变
        return if (new.forceToShow) false else old == new
    }

}
