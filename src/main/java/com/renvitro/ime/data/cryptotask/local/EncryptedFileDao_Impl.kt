package com.renvitro.ime.data.cryptotask.local

import androidx.room.RoomDatabase
import com.renvitro.ime.data.cryptotask.entity.IUri
import com.renvitro.ime.data.cryptotask.entity.UriConverter
import com.renvitro.ime.data.db.DaoSupport

/** [EncryptedFileDao] on `encrypted_file`: one encrypted file's uri per digest. */
class EncryptedFileDao_Impl(db: RoomDatabase) : EncryptedFileDao {
    private val d = DaoSupport(db)

    /** The new row's id, or -1 when the digest was already stored (the old uri stays). */
    override suspend fun addEncryptedFile(digest: String, uri: IUri): Long =
        d.insert("encrypted_file", "OR IGNORE", listOf(linkedMapOf<String, Any?>("digest" to digest, "uri" to UriConverter.uriToString(uri)))).first()

    override suspend fun getEncryptedFileOfDigest(digest: String): IUri? =
        d.first("SELECT uri FROM encrypted_file WHERE digest = ?", digest) { UriConverter.stringToUri(it.getString(0)) }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
