/*
 * Stores and looks up encrypted-file uris by digest. The insert uses INSERT OR IGNORE, so a
 * conflicting row leaves the table unchanged.
 */
package com.renvitro.ime.data.cryptotask.local

import androidx.room.Dao
import androidx.room.Query
import com.renvitro.ime.data.cryptotask.entity.IUri

@Dao
interface EncryptedFileDao {

    /**
     * EncryptedFile
     */

    @Query("INSERT OR IGNORE INTO `encrypted_file` (digest, uri) VALUES (:digest, :uri)")
    suspend fun addEncryptedFile(digest: String, uri: IUri): Long

    /**
     * Returns null when no row has this digest.
     */
    @Query("SELECT uri FROM `encrypted_file` WHERE digest = :digest")
    suspend fun getEncryptedFileOfDigest(digest: String): IUri?

}
