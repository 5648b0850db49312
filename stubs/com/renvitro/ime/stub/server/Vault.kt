package com.renvitro.ime.stub.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** A folder of a user's cloud vault, under folder [pid] (0, the vault's top). */
class VaultFolder(val id: Long, val pid: Long, val name: String, val createTime: Long)

/**
 * The cloud vault of the stand-in backend (part of [StubServer]): each user has one vault per team
 * (the `X-Boya-Team` header; 0 personal) of [quota] bytes, whose folders they make (POST
 * user-file/dir) and list (GET user-file/dir, id 0 the top). No file is stored in it here, so no
 * space is used.
 */
class Vault(private val server: StubServer) {
    var quota = 1L shl 30

    private val ids = AtomicLong(40000)
    private val vaults = ConcurrentHashMap<Pair<Account, Long>, MutableMap<Long, VaultFolder>>()

    internal fun install() {
        server.api("GET", "user-file/dir") { call ->
            val folders = folders(call)
            val id = call.long("id") ?: 0L
            val dir = if (id == 0L) null else folders[id] ?: throw ApiError(StubServer.ERROR, "no such folder")
            val used = 0L
            mapOf(
                "id" to id, "name" to (dir?.name ?: ""), "totalSize" to quota, "usedSize" to used,
                "availableSize" to quota - used, "createTime" to (dir?.createTime ?: 0L), "pid" to (dir?.pid ?: 0L),
                "subDirs" to folders.values.filter { it.pid == id }.sortedBy { it.id }.map { res(folders, it) },
                "subFiles" to emptyList<Any>(),
            )
        }
        server.api("POST", "user-file/dir") { call ->
            val folders = folders(call)
            val pid = call.long("pid") ?: 0L
            if (pid != 0L && pid !in folders) throw ApiError(StubServer.ERROR, "no such folder")
            val name = call.require("name")
            if (folders.values.any { it.pid == pid && it.name == name }) throw ApiError(StubServer.ERROR, "the folder exists")
            val folder = VaultFolder(ids.incrementAndGet(), pid, name, System.currentTimeMillis())
            folders[folder.id] = folder
            res(folders, folder)
        }
    }

    /** The caller's vault under the request's team. */
    private fun folders(call: Call): MutableMap<Long, VaultFolder> =
        vaults.getOrPut(call.me to (call.header("X-Boya-Team")?.toLongOrNull() ?: 0L)) { ConcurrentHashMap() }

    /** The fields of the app's VaultFile for a folder. */
    private fun res(folders: Map<Long, VaultFolder>, folder: VaultFolder): Map<String, Any?> = mapOf(
        "name" to folder.name, "id" to folder.id, "pid" to folder.pid, "size" to 0L, "createTime" to folder.createTime,
        "fileCount" to folders.values.count { it.pid == folder.id },
    )
}
