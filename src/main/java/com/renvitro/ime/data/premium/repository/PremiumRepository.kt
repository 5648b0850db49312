/*
 * Adds a call for syncing premium rights to the remote premium data source contract.
 */
package com.renvitro.ime.data.premium.repository

import com.renvitro.ime.data.premium.remote.PremiumRemoteDataSource

interface PremiumRepository : PremiumRemoteDataSource {
    suspend fun syncPremiumRights()
}
