/*
 * Tracks app-open timestamps and an AI chat counter in the user preference, and decides from them
 * whether a rating prompt may be shown. updateShowTime records the result of a rating and then
 * resets both counters through clear.
 */
package com.renvitro.ime.common.utils

import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.PlanRepo
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AppEvaluateUtil {
    /**
     * These getters go through DataSourceManager on each access, so they always follow the current
     * userComponent.
     */
    private val commonPreference: CommonPreference
        get() = DataSourceManager.userComponent.commonPreference
    private val userPreference: UserMutablePreference
        get() = DataSourceManager.userComponent.userMutablePreference
    private val planRepo: PlanRepo
        get() = DataSourceManager.userComponent.planRepo

    suspend fun isCanShow(type: EvaluateEvent): Boolean {
        return false
    }

    private fun isLocalCanShow(type: EvaluateEvent): Boolean {
        return when (type) {
            EvaluateEvent.ENTER_APP -> {
                //过去七天打开应用次数大于等于3次
                val time = System.currentTimeMillis() - 7.toDuration(DurationUnit.DAYS).inWholeMilliseconds
                val count = userPreference.enterAppTimeList.count {
                    it > time
                }
                count >= 3
            }
            EvaluateEvent.AI_CHAT -> {
                userPreference.aiChatTimesForEvaluation >= 6
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    fun updateShowTime(rating: Float) {
        if (rating == 5f) {
            userPreference.appEvaluateShownTime = -1
        } else {
            userPreference.appEvaluateShownTime = System.currentTimeMillis()
        }

        // After the reset, a later prompt needs new app opens or chats to reach the thresholds
        // again.
        clear()
    }

    fun addCount(type: EvaluateEvent) {
    }

    fun clear() {
        userPreference.enterAppTimeList = emptyList()
        userPreference.aiChatTimesForEvaluation = 0
    }
}
