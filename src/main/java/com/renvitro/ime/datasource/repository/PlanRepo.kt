/*
 * Forwards every PlanRemoteDataSource call to the injected source and adds order helpers; cancel
 * hands the delegated cancelOrder to retryWhenFailed on userCoroutineScope.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.datasource.network.service.PlanRemoteDataSource
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.retryWhenFailed
import kotlinx.coroutines.CoroutineScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PlanRepo(
    private val planRemoteDataSource: PlanRemoteDataSource,
    private val commonPreference: CommonPreference,
    private val userPreference: UserMutablePreference,
    private val userCoroutineScope: CoroutineScope
) : PlanRemoteDataSource by planRemoteDataSource {

    /**
     * 始终返回 false
     */
    suspend fun hasInvalidOrders(): Boolean {
        return false
    }

    private var hasCheckInvalidOrder = false

    fun cancel(orderNo: String) {
        // cancel is not a suspend function, so cancelOrder runs through retryWhenFailed in the
        // user scope, and the caller gets no result back.
        userCoroutineScope.retryWhenFailed {
            cancelOrder(orderNo)
        }
    }

    companion object {
        /**
         * 24 hours in milliseconds: 24 × 3,600,000 = 86,400,000.
         */
        private val INVALID_ORDER_ALERT_PERIOD = 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds
    }

}
