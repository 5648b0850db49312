package com.renvitro.ime.data.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * What the DAO `_Impl` classes share (they stand where room-compiler's output would): queries
 * with bound arguments through Room's runtime (CoroutinesRoom for suspend calls and observed
 * flows, so writes inform the invalidation tracker as Room's own code does), a collection
 * argument spreading over its `?` (`IN (?)` becomes `IN (?,?,?)`), and rows written from a
 * column-to-value map.
 */
internal class DaoSupport(val db: RoomDatabase) {

    /** The SQL with each collection argument's `?` spread out, and the arguments flattened. */
    private fun expand(sql: String, args: Array<out Any?>): Pair<String, Array<Any?>> {
        if (args.none { it is Collection<*> }) return sql to args.map(::bindable).toTypedArray()
        val out = StringBuilder()
        val flat = ArrayList<Any?>()
        var k = 0
        for (ch in sql) {
            if (ch != '?') { out.append(ch); continue }
            val arg = args[k++]
            if (arg is Collection<*>) {
                out.append(List(arg.size) { "?" }.joinToString(","))
                arg.forEach { flat.add(bindable(it)) }
            } else {
                out.append('?')
                flat.add(bindable(arg))
            }
        }
        return out.toString() to flat.toTypedArray()
    }

    private fun bindable(v: Any?): Any? = when (v) {
        null, is String, is Long, is Int, is Boolean, is Double, is Float, is ByteArray -> v
        else -> v.toString()
    }

    fun <T> readAll(sql: String, args: Array<out Any?>, map: (Cursor) -> T): List<T> =
        db.query(expand(sql, args).let { SimpleSQLiteQuery(it.first, it.second) }, null).use { c ->
            val list = ArrayList<T>(c.count)
            while (c.moveToNext()) list.add(map(c))
            list
        }

    suspend fun <T> list(sql: String, vararg args: Any?, map: (Cursor) -> T): List<T> =
        CoroutinesRoom.execute(db, false, Callable { readAll(sql, args, map) })

    /** The first row mapped, or null when the query gives none. */
    suspend fun <T> first(sql: String, vararg args: Any?, map: (Cursor) -> T): T? =
        CoroutinesRoom.execute(db, false, Callable { readAll(sql, args, map).firstOrNull() })

    fun <T> flowList(tables: Array<String>, sql: String, vararg args: Any?, map: (Cursor) -> T): Flow<List<T>> =
        CoroutinesRoom.createFlow(db, false, tables, Callable { readAll(sql, args, map) })

    fun <T> flowFirst(tables: Array<String>, sql: String, vararg args: Any?, map: (Cursor) -> T): Flow<T?> =
        CoroutinesRoom.createFlow(db, false, tables, Callable { readAll(sql, args, map).firstOrNull() })

    /** Runs one UPDATE/DELETE/INSERT statement in a transaction; gives the rows it changed. */
    fun execNow(sql: String, vararg args: Any?): Int {
        val (text, bound) = expand(sql, args)
        return db.runInTransaction(Callable {
            db.compileStatement(text).use { stmt ->
                SimpleSQLiteQuery.bind(stmt, bound)
                stmt.executeUpdateDelete()
            }
        })
    }

    suspend fun exec(sql: String, vararg args: Any?): Int =
        CoroutinesRoom.execute(db, true, Callable { execNow(sql, *args) })

    /** Runs [block] in one transaction off the caller's thread. */
    suspend fun <R> tx(block: () -> R): R =
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction(Callable { block() }) })

    /**
     * INSERT [conflict] (`OR REPLACE`, `OR IGNORE`, `OR ABORT`) of one row; gives its row id, or
     * -1 when an `OR IGNORE` insert left an existing row alone.
     */
    fun insertNow(table: String, conflict: String, row: Map<String, Any?>): Long {
        val cols = row.keys.joinToString(",") { "`$it`" }
        val marks = row.keys.joinToString(",") { "?" }
        return db.compileStatement("INSERT $conflict INTO `$table` ($cols) VALUES ($marks)").use { stmt ->
            SimpleSQLiteQuery.bind(stmt, row.values.map(::bindable).toTypedArray())
            stmt.executeInsert()
        }
    }

    /** UPDATE of the row with the same key columns [keys]; gives the rows changed. */
    fun updateNow(table: String, keys: List<String>, row: Map<String, Any?>): Int {
        val sets = row.keys.filter { it !in keys }
        if (sets.isEmpty()) return 0
        val sql = "UPDATE OR ABORT `$table` SET " + sets.joinToString(",") { "`$it` = ?" } +
            " WHERE " + keys.joinToString(" AND ") { "`$it` = ?" }
        return db.compileStatement(sql).use { stmt ->
            SimpleSQLiteQuery.bind(stmt, (sets.map { row[it] } + keys.map { row[it] }).map(::bindable).toTypedArray())
            stmt.executeUpdateDelete()
        }
    }

    /** Room's @Upsert: insert, and where the key is taken, update that row instead. */
    fun upsertNow(table: String, keys: List<String>, row: Map<String, Any?>) {
        if (insertNow(table, "OR IGNORE", row) == -1L) updateNow(table, keys, row)
    }

    suspend fun insert(table: String, conflict: String, rows: List<Map<String, Any?>>): List<Long> =
        tx { rows.map { insertNow(table, conflict, it) } }

    suspend fun upsert(table: String, keys: List<String>, rows: List<Map<String, Any?>>) =
        tx { rows.forEach { upsertNow(table, keys, it) } }

    suspend fun update(table: String, keys: List<String>, rows: List<Map<String, Any?>>): Int =
        tx { rows.sumOf { updateNow(table, keys, it) } }
}

internal fun Cursor.col(name: String): Int = getColumnIndexOrThrow(name)
internal fun Cursor.str(name: String): String = getString(col(name))
internal fun Cursor.strOrNull(name: String): String? = col(name).let { if (isNull(it)) null else getString(it) }
internal fun Cursor.long(name: String): Long = getLong(col(name))
internal fun Cursor.int(name: String): Int = getInt(col(name))
internal fun Cursor.bool(name: String): Boolean = getInt(col(name)) != 0

/**
 * What Room's generated Java gives for a single row that is not there: null, even where the DAO
 * declares a non-null type (callers such as `getTeam(id) ?: return` rely on it).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> roomNull(): T = null as T

/** A `group_member` row of [c], the columns in the table's order. */
internal fun groupMemberRow(c: com.renvitro.ime.data.cross.contact.InsertableContact): Map<String, Any?> = linkedMapOf(
    "userId" to c.userId, "groupId" to c.groupId, "phone" to c.phone, "name" to c.name, "avatar" to c.avatar,
    "memberType" to c.memberType, "remark" to c.remark, "order" to c.order, "topOrder" to c.topOrder,
    "activeTime" to c.activeTime, "teamId" to c.teamId, "metadata" to c.metadata, "flag" to c.flag,
    "indexFlag" to c.indexFlag,
)

/** A `chat_group` row of [g] (imId left to its default). */
internal fun chatGroupRow(g: com.renvitro.ime.data.cross.contact.InsertableGroup): Map<String, Any?> = linkedMapOf(
    "id" to g.id, "teamId" to g.teamId, "name" to g.name, "avatar" to g.avatar, "key" to g.key,
    "version" to g.version, "owner" to g.owner, "count" to g.count, "capacity" to g.capacity, "type" to g.type,
    "activeTime" to g.activeTime, "flag" to g.flag,
)

internal fun Cursor.toInsertableContact() = com.renvitro.ime.data.cross.contact.InsertableContact(
    userId = str("userId"), groupId = str("groupId"), phone = strOrNull("phone"), name = str("name"),
    avatar = strOrNull("avatar"), memberType = int("memberType"), remark = strOrNull("remark"), order = int("order"),
    topOrder = long("topOrder"), activeTime = long("activeTime"), teamId = long("teamId"),
    metadata = strOrNull("metadata"), flag = int("flag"), indexFlag = int("indexFlag"),
)
