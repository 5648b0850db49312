/*
 * Stores crypto tasks and their navigation entries (sources, destinations and terminals) through
 * three DAOs, and forwards every DAO method it does not override by delegation. A task is created
 * together with its sources in one transaction. Destinations are added later, either from a
 * DestinationProvider while only sources exist or by replacing them wholesale. When terminals
 * exist, they stand in for the stored sources in listings. Failure, cancel and delete act on the
 * task row by state. Uploaded destinations and encrypted-file lookups are marked by appending
 * query parameters to their URIs.
 */
package com.renvitro.ime.data.cryptotask.local

import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.database.DatabaseTransaction
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoNavLocalEntity
import com.renvitro.ime.data.cryptotask.entity.CryptoNavTerminal
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.CryptoTaskWithoutFlag
import com.renvitro.ime.data.cryptotask.entity.DestinationProvider
import com.renvitro.ime.data.cryptotask.entity.IUri
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.toInsertable
import com.renvitro.ime.data.cryptotask.entity.toTerminal
import com.renvitro.ime.data.cryptotask.entity.withoutFlag
import kotlinx.coroutines.flow.Flow

internal class CryptoTaskLocalDataSourceImpl(
    private val cryptoTaskDao: CryptoTaskDao,
    private val cryptoNavDao: CryptoNavDao,
    private val encryptedFileDao: EncryptedFileDao,
    private val databaseTransaction: DatabaseTransaction,
) : CryptoTaskLocalDataSource, CryptoTaskLocalRepository,
    CryptoTaskDao by cryptoTaskDao,
    CryptoNavDao by cryptoNavDao,
    EncryptedFileDao by encryptedFileDao {

    /*
    inserts the task and its sources in one transaction and returns the new task id
     */
    override suspend fun addTask(cryptoTask: CryptoTask, sources: List<CryptoNav>): Long {
        return databaseTransaction.withTransaction {
            // Throws before any insert if the list is empty or holds any entry that is not a
            // source.
            require(sources.isNotEmpty() && sources.all { it.isSource })
            /* all inserts work in this block supposed to be in a transaction */
            val cid = cryptoTaskDao.addTask(cryptoTask)
            // Each source's list index becomes its stored order, so three sources are stored with
            // orders 0, 1 and 2 under the new task id.
            cryptoNavDao.addCryptoNav(
                sources.mapIndexed { index, cryptoNav ->
                    cryptoNav.toInsertable(cid, index)
                }
            )
            // The block's last expression is the new task id, which becomes the transaction's
            // result.
            cid
        }
    }

    override suspend fun updateTaskWithoutFlag(cryptoTask: CryptoTask) {
        cryptoTaskDao.updateTaskWithoutFlag(cryptoTask.withoutFlag())
    }

    override suspend fun setTaskToFail(id: Long, errorMsg: String, state: CryptoTaskState) {
        // Only CRYPT_FAIL, TRANSMIT_FAIL or a FailError are accepted; any other state throws
        // before the database is touched.
        require(state == CryptoTaskState.CRYPT_FAIL || state == CryptoTaskState.TRANSMIT_FAIL || state is CryptoTaskState.FailError)
        cryptoTaskDao.setTaskToFail(id, state.number, errorMsg)
    }

    override suspend fun cancelOrDeleteTask(cryptoTask: CryptoTask) {
        // Relies on the ordering of CryptoTaskState: states up to ONGOING are cancelled, keeping
        // the task's current error message, and states from CRYPT_FAIL up are deleted. States
        // between the two are left unchanged.
        if (cryptoTask.state <= CryptoTaskState.ONGOING) {
            cryptoTaskDao.setTaskToCancel(cryptoTask.id, cryptoTask.errorMsg)
        } else if (cryptoTask.state >= CryptoTaskState.CRYPT_FAIL) {
            cryptoTaskDao.deleteTask(cryptoTask.id)
        }
    }

    override suspend fun getSourceAndDestinations(cid: Long): List<CryptoNav> {
        val terminals = getTerminals(cid)
        // Without terminals, every stored entry is returned. Otherwise the terminals replace the
        // stored sources. Both paths sort by order and, at equal order, put sources first, because
        // false sorts before true.
        if (terminals.isEmpty()) {
            return getCryptoNav(cid).sortedWith(
                compareBy<CryptoNav> { it.order }.thenBy { !it.isSource }
            )
        }
        val getCryptos = getCryptoNav(cid)
        val destinations = getCryptos.filter { !it.isSource }
        return (terminals + destinations).sortedWith(
            compareBy<CryptoNav> { it.order }.thenBy { !it.isSource }
        )
    }

    override suspend fun getRootDestination(cid: Long): CryptoNav {
        return getLastCryptoNav(cid)
    }

    override suspend fun getRootDestinationPath(cid: Long): String {
        return getLastCryptoNav(cid).path
    }

    override suspend fun addDestinationsIfNecessary(
        cid: Long,
        destinationProvider: DestinationProvider
    ) {
        val getCryptoNav = getCryptoNav(cid)
        // Destinations are generated only while none are stored, so repeated calls add no
        // duplicates.
        if (getCryptoNav.all { it.isSource }) {
            val destinations = destinationProvider.provideDestinations(getCryptoNav)
            cryptoNavDao.addCryptoNav(
                destinations.map { it.toInsertable(cid) }
            )
        }
    }

    override suspend fun updateDestinations(destinations: List<CryptoNav>) {
        if (destinations.isEmpty()) {
            return
        }
        // The task id is taken from the first entry. All stored destinations of that task are
        // deleted, then the list is reinserted with orders renumbered from its indices.
        val cid = destinations.first().cid
        cryptoNavDao.deleteDestinations(cid)
        cryptoNavDao.addCryptoNav(destinations.mapIndexed { index, cryptoNav ->
            cryptoNav.toInsertable(cid, index)
        })
    }

    override suspend fun updateTerminals(terminals: List<CryptoNav>) {
        // Each terminal's order is its index in the given list.
        cryptoNavDao.addCryptoNavTerminal(terminals.mapIndexed { index, cryptoNav ->
            cryptoNav.toTerminal(index)
        })
    }

    override suspend fun destinationUploaded(destination: CryptoNav) {
        require(!destination.isSource)
        val sourceUri = destination.sourceUri
        // A destination is marked uploaded by adding upload=true to its source URI. The stored
        // entry matching the old URI is then updated to the new one.
        val uploaded = sourceUri.copy(
            uri = sourceUri.uri.appendQueryParameter("upload", "true")
        )
        cryptoNavDao.updateSource(destination.cid, sourceUri, uploaded)
    }

    override suspend fun getEncryptedFileOfDigest(digest: String): IUri? {
        // Returns null when no file matches the digest; otherwise the digest is added to the URI
        // as the hash parameter.
        return encryptedFileDao.getEncryptedFileOfDigest(digest)?.appendQueryParameter("hash",digest)
    }
}
