package com.renvitro.ime.stub.server

import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * A folder (no [url]) or file of a user's cloud vault, under folder [pid] (0, the vault's top). A
 * file's [url] is the object-store key of its protocol message, which the app uploaded before the
 * import; [sourceType] 1 marks a photo, 2 a video.
 */
class VaultFolder(
    val id: Long, var pid: Long, val name: String, val createTime: Long,
    val size: Long = 0, val url: String = "", val storeType: Int = 0, val digest: String = "", val sourceType: Int = 0,
)

/**
 * The cloud vault of the stand-in backend (part of [StubServer]): each user has one vault per team
 * (the `X-Boya-Team` header; 0 personal) of [quota] bytes. Its folders are made (POST
 * user-file/dir) and listed with the files in them (GET user-file/dir, id 0 the top); files are
 * imported into a folder once the app has put them in the object store (POST user-file/{id}/import),
 * listed by kind (GET user-file/file/list), moved (PUT user-file/move) and deleted with what a
 * folder holds (DELETE user-file). The files' sizes count against the quota.
 */
class Vault(private val server: StubServer) {
    var quota = 1L shl 30

    private val ids = AtomicLong(40000)
    private val vaults = ConcurrentHashMap<Pair<Account, Long>, MutableMap<Long, VaultFolder>>()

    internal fun install() {
        server.api("GET", "user-file/dir") { call ->
            val items = folders(call)
            val id = call.long("id") ?: 0L
            val dir = if (id == 0L) null else folder(items, id)
            val used = items.values.sumOf { it.size }
            val children = items.values.filter { it.pid == id }.sortedBy { it.id }
            mapOf(
                "id" to id, "name" to (dir?.name ?: ""), "totalSize" to quota, "usedSize" to used,
                "availableSize" to quota - used, "createTime" to (dir?.createTime ?: 0L), "pid" to (dir?.pid ?: 0L),
                // the top also shows the photo and video folders once the vault holds such files
                "subDirs" to children.filter { it.url.isEmpty() }.map { res(items, it) } + (if (id != 0L) emptyList() else
                    listOf(1, 2).mapNotNull { type ->
                        val count = items.values.count { it.url.isNotEmpty() && it.sourceType == type }
                        if (count == 0) null else mapOf("name" to "", "id" to -type.toLong(), "dirType" to type, "fileCount" to count)
                    }),
                "subFiles" to children.filter { it.url.isNotEmpty() }.map { res(items, it) },
            )
        }
        server.api("POST", "user-file/dir") { call ->
            val folders = folders(call)
            val pid = call.long("pid") ?: 0L
            if (pid != 0L) folder(folders, pid)
            val name = call.require("name")
            if (folders.values.any { it.pid == pid && it.name == name && it.url.isEmpty() }) throw ApiError(StubServer.ERROR, "the folder exists")
            val folder = VaultFolder(ids.incrementAndGet(), pid, name, System.currentTimeMillis())
            folders[folder.id] = folder
            res(folders, folder)
        }
        server.api("POST", "user-file/{id}/import") { call ->
            val items = folders(call)
            val pid = call.long("id") ?: 0L
            if (pid != 0L) folder(items, pid)
            val files = JsonParser.parseString(String(call.bytes)).asJsonArray.map { it.asJsonObject }
            val size = files.sumOf { it.get("size").asLong }
            if (items.values.sumOf { it.size } + size > quota) throw ApiError(StubServer.ERROR, "the vault is full")
            for (file in files) {
                val url = file.get("url")?.asString.orEmpty()
                if (url.isEmpty()) throw ApiError(StubServer.ERROR, "url is required")
                val item = VaultFolder(
                    ids.incrementAndGet(), pid, file.get("name").asString, System.currentTimeMillis(), file.get("size").asLong,
                    url, file.get("storeType")?.asInt ?: 0, file.get("digest")?.asString.orEmpty(), file.get("sourceType")?.asInt ?: 0,
                )
                items[item.id] = item
            }
            null
        }
        server.api("GET", "user-file/file/list") { call ->
            val items = folders(call)
            val type = call.int("type") ?: throw ApiError(StubServer.ERROR, "type is required")
            items.values.filter { it.url.isNotEmpty() && it.sourceType == type }.sortedBy { it.id }.map { res(items, it) }
        }
        server.api("PUT", "user-file/move") { call ->
            val items = folders(call)
            val dest = call.long("destId") ?: 0L
            if (dest != 0L) folder(items, dest)
            val moved = call.body.getAsJsonArray("srcIds")?.map { it.asLong }.orEmpty()
            for (id in moved) {
                items[id] ?: throw ApiError(StubServer.ERROR, "no such file")
                // a folder cannot go into itself or one of its own folders
                var at = dest
                while (at != 0L) {
                    if (at == id) throw ApiError(StubServer.ERROR, "a folder cannot move into itself")
                    at = items.getValue(at).pid
                }
            }
            moved.forEach { items.getValue(it).pid = dest }
            null
        }
        server.api("DELETE", "user-file") { call ->
            val items = folders(call)
            val gone = JsonParser.parseString(String(call.bytes)).asJsonArray.map { it.asLong }.toMutableList()
            while (gone.isNotEmpty()) {
                val id = gone.removeAt(0)
                if (items.remove(id) != null) gone += items.values.filter { it.pid == id }.map { it.id }
            }
            null
        }
    }

    /** What [account]'s vault under [team] holds (tests). */
    fun of(account: Account, team: Long = 0L): Collection<VaultFolder> = vaults[account to team]?.values.orEmpty()

    /** The caller's vault under the request's team. */
    private fun folders(call: Call): MutableMap<Long, VaultFolder> =
        vaults.getOrPut(call.me to (call.header("X-Boya-Team")?.toLongOrNull() ?: 0L)) { ConcurrentHashMap() }

    private fun folder(items: Map<Long, VaultFolder>, id: Long): VaultFolder =
        items[id]?.takeIf { it.url.isEmpty() } ?: throw ApiError(StubServer.ERROR, "no such folder")

    /** The fields of the app's VaultFile for a folder or file. */
    private fun res(items: Map<Long, VaultFolder>, item: VaultFolder): Map<String, Any?> = mapOf(
        "name" to item.name, "id" to item.id, "pid" to item.pid, "size" to item.size, "createTime" to item.createTime,
        "storeType" to item.storeType, "url" to item.url, "dirType" to 0,
        "fileCount" to items.values.count { it.pid == item.id },
    )
}
