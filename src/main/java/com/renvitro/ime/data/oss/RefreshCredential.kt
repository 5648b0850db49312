/*
 * Supplies session keys to the AWS client. It caches a token from OSSRemoteDataSource and fetches
 * a new one when no token is held or less than a minute is left before expiry. Refreshes run under
 * a mutex and check again once inside, so a caller that waited skips the fetch if a fresh token
 * has arrived meanwhile.
 */
package com.renvitro.ime.data.oss

import com.amazonaws.auth.AWSRefreshableSessionCredentials
import com.amazonaws.services.securitytoken.model.Credentials
import com.renvitro.ime.data.oss.remote.OSSRemoteDataSource
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RefreshCredential(
    private val ossRemoteDataSource: OSSRemoteDataSource
) : AWSRefreshableSessionCredentials {

    private val mutex = Mutex()
    private var sessionCredentials: Credentials? = null

    override fun getAWSAccessKeyId(): String {
        return getSessionCredentials().accessKeyId
    }

    override fun getAWSSecretKey(): String {
        return getSessionCredentials().secretAccessKey
    }

    override fun getSessionToken(): String {
        return getSessionCredentials().sessionToken
    }

    override fun refreshCredentials() {
        // Blocks the calling thread until getOssToken returns, because the AWS interface method
        // cannot suspend.
        runBlocking {
            mutex.withLock {
                if (needsNewSession()) {
                    sessionCredentials = ossRemoteDataSource.getOssToken()
                }
            }
        }
    }

    private fun getSessionCredentials(): Credentials {
        if (needsNewSession()) {
            refreshCredentials()
        }
        return sessionCredentials!!
    }

    private fun needsNewSession(): Boolean {
        if (sessionCredentials == null) return true
        // For example, an expiry 30000 ms away is under 60000, so a refresh is due.
        return sessionCredentials!!.expiration.time - System.currentTimeMillis() < 60000 // 1 minute before expiry
    }
}
