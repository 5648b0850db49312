/*
 * Merges the remote selfie source and the local selfie store into one type, plus a sync that
 * returns a local Selfie.
 */
package com.renvitro.ime.data.selfie.repository

import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.data.selfie.remote.SelfieRemoteDataSource
import com.renvitro.ime.persistent.proto.SelfieDataStore

interface SelfieRepository : SelfieRemoteDataSource, SelfieDataStore {
    suspend fun syncSelfie(): Selfie
}
