/*
 * Implements CryptoTaskLocalRepository by forwarding every member to the wrapped
 * CryptoTaskLocalRepository with the same arguments in the same order and returning its result
 * unchanged. No state is kept besides that reference. Nothing here checks ids, catches failures or
 * orders calls. Any sequencing among adding tasks, updating their sources and destinations, and
 * cancelling or clearing them is therefore set by callers and the delegate.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.DestinationProvider
import com.renvitro.ime.data.cryptotask.entity.IUri
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.local.CryptoTaskLocalRepository
import kotlinx.coroutines.flow.Flow

class CryptoTaskRepo constructor(
    private val cryptoTaskLocalRepository: CryptoTaskLocalRepository
) : CryptoTaskLocalRepository {
    override suspend fun addDestinationsIfNecessary(
        cid: Long,
        destinationProvider: DestinationProvider
    ) {
        cryptoTaskLocalRepository.addDestinationsIfNecessary(cid, destinationProvider)
    }

    /**
     * The Long returned is the delegate's value as is; this layer does not look up an existing
     * entry for the same digest before adding.
     */
    override suspend fun addEncryptedFile(digest: String, uri: IUri): Long {
        return cryptoTaskLocalRepository.addEncryptedFile(digest, uri)
    }

    /**
     * The task and its source list travel together in one call, and the returned Long comes
     * straight from the delegate.
     */
    override suspend fun addTask(cryptoTask: CryptoTask, sources: List<CryptoNav>): Long {
        return cryptoTaskLocalRepository.addTask(cryptoTask, sources)
    }

    override suspend fun cancelAllUnCompletedTask() {
        cryptoTaskLocalRepository.cancelAllUnCompletedTask()
    }

    override suspend fun cancelOrDeleteTask(cryptoTask: CryptoTask) {
        cryptoTaskLocalRepository.cancelOrDeleteTask(cryptoTask)
    }

    override suspend fun clearAllCanceledTask() {
        cryptoTaskLocalRepository.clearAllCanceledTask()
    }

    override suspend fun clearAllUpDownloadCompleteTask() {
        cryptoTaskLocalRepository.clearAllUpDownloadCompleteTask()
    }

    override suspend fun deleteTask(id: Long) {
        cryptoTaskLocalRepository.deleteTask(id)
    }

    override suspend fun destinationUploaded(destination: CryptoNav) {
        cryptoTaskLocalRepository.destinationUploaded(destination)
    }

    override suspend fun getAllTasks(): List<CryptoTask> {
        return cryptoTaskLocalRepository.getAllTasks()
    }

    /**
     * A null result passes through untouched, so callers must handle the absent case themselves.
     */
    override suspend fun getEncryptedFileOfDigest(digest: String): IUri? {
        return cryptoTaskLocalRepository.getEncryptedFileOfDigest(digest)
    }

    override suspend fun getResults(cid: Long): List<SourceUri> {
        return cryptoTaskLocalRepository.getResults(cid)
    }

    override suspend fun getRootDestination(cid: Long): CryptoNav {
        return cryptoTaskLocalRepository.getRootDestination(cid)
    }

    override suspend fun getRootDestinationPath(cid: Long): String {
        return cryptoTaskLocalRepository.getRootDestinationPath(cid)
    }

    override suspend fun getSourceAndDestinations(cid: Long): List<CryptoNav> {
        return cryptoTaskLocalRepository.getSourceAndDestinations(cid)
    }

    override suspend fun getSources(cid: Long): List<CryptoNav> {
        return cryptoTaskLocalRepository.getSources(cid)
    }

    /**
     * Both flow accessors are plain functions: they return the delegate's flow at once, and no
     * query runs until the caller collects it.
     */
    override fun getTagTaskFlow(tag: String): Flow<CryptoTask?> {
        return cryptoTaskLocalRepository.getTagTaskFlow(tag)
    }

    override suspend fun getTaskById(id: Long): CryptoTask? {
        return cryptoTaskLocalRepository.getTaskById(id)
    }

    override suspend fun getTaskByIndex(index: String): CryptoTask? {
        return cryptoTaskLocalRepository.getTaskByIndex(index)
    }

    override fun getTaskFlow(id: Long): Flow<CryptoTask?> {
        return cryptoTaskLocalRepository.getTaskFlow(id)
    }

    /**
     * The state is chosen by the caller and forwarded as given; this layer does not force any
     * particular CryptoTaskState on failure.
     */
    override suspend fun setTaskToFail(id: Long, errorMsg: String, state: CryptoTaskState) {
        cryptoTaskLocalRepository.setTaskToFail(id, errorMsg, state)
    }

    override suspend fun updateDestinations(destinations: List<CryptoNav>) {
        cryptoTaskLocalRepository.updateDestinations(destinations)
    }

    /**
     * Old and new are both typed SourceUri, so swapping them still compiles; the forward keeps the
     * old-then-new order, which callers must match.
     */
    override suspend fun updateSource(cid: Long, oldSourceUri: SourceUri, newSourceUri: SourceUri) {
        cryptoTaskLocalRepository.updateSource(cid, oldSourceUri, newSourceUri)
    }

    override suspend fun updateTerminal(terminal: CryptoNav) {
        cryptoTaskLocalRepository.updateTerminal(terminal)
    }

    override suspend fun updateTerminals(terminals: List<CryptoNav>) {
        cryptoTaskLocalRepository.updateTerminals(terminals)
    }

    /**
     * Takes only an id, whereas cancelOrDeleteTask takes the whole task, and no lookup here
     * converts one into the other.
     */
    override suspend fun userCancelTask(id: Long) {
        cryptoTaskLocalRepository.userCancelTask(id)
    }
}
