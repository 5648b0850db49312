// Stand-in for com.tencent.wcdb.core.Database (WCDB 2): object storage and full-text search, handed on to Android's SQLite FTS4.
package com.tencent.wcdb.core

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteException
import com.tencent.wcdb.base.Value
import com.tencent.wcdb.orm.Field
import com.tencent.wcdb.orm.TableBinding
import com.tencent.wcdb.winq.Expression
import java.io.File

/**
 * A database file at path, opened on first use. Android's SQLite cannot encrypt, so a cipher key
 * is accepted but the file is stored unencrypted. Virtual tables use FTS4, which every Android
 * SQLite has; a tokenizer added with addTokenizer indexes each CJK character (and each other
 * non-ASCII letter or digit) as a word of its own, so a search for part of a Chinese sentence finds it.
 */
class Database(private val path: String) {

    private class VirtualTable(val columns: List<String>, val tokenized: Boolean)

    private var sqlite: SQLiteDatabase? = null
    private val tokenizers = mutableSetOf<String>()
    private val tables = mutableMapOf<String, VirtualTable>()
    private var corrupted = false
    private var corruptionNotification: ((Database) -> Unit)? = null
    private var exceptionTrace: ((Exception) -> Unit)? = null

    /** Kept only: the file is not encrypted here. */
    @Suppress("UNUSED_PARAMETER")
    fun setCipherKey(cipherKey: ByteArray) {}

    fun addTokenizer(tokenizer: String) {
        tokenizers += tokenizer
    }

    fun setNotificationWhenCorrupted(notification: (Database) -> Unit) {
        corruptionNotification = notification
    }

    fun traceException(trace: (Exception) -> Unit) {
        exceptionTrace = trace
    }

    fun checkIfIsAlreadyCorrupted(): Boolean = corrupted

    /** Creates the table from binding's columns and module, unless it exists; true on success. */
    fun <T> createVirtualTable(tableName: String, binding: TableBinding<T>): Boolean {
        val base = binding.baseBinding()
        val tokenizer = base.virtualModuleArguments
            .firstOrNull { it.substringBefore('=').trim() == "tokenize" }
            ?.substringAfter('=')?.trim()
        val table = VirtualTable(base.columnDefs.map { it.column.name }, tokenizer != null && tokenizer in tokenizers)
        tables[tableName] = table
        guarded { it.execSQL(createSql(tableName, table)) }
        return true
    }

    fun <T> insertOrReplaceObject(obj: T, fields: Array<Field<T>>, tableName: String) =
        insertOrReplaceObjects(listOf(obj), fields, tableName)

    fun <T> insertOrReplaceObjects(objects: Collection<T>, fields: Array<Field<T>>, tableName: String) = guarded { db ->
        val tokenized = tables[tableName]?.tokenized == true
        val columns = fields.map { it.name } + if (tokenized) fields.map { tokenColumn(it.name) } else emptyList()
        val sql = "INSERT OR REPLACE INTO ${quote(tableName)}(${columns.joinToString { quote(it) }}) " +
            "VALUES(${columns.joinToString { "?" }})"
        val binding = fields.first().binding
        db.beginTransaction()
        try {
            db.compileStatement(sql).use { statement ->
                for (obj in objects) {
                    statement.clearBindings()
                    val prepared = PreparedStatement(statement = statement)
                    fields.forEachIndexed { i, field -> binding.bindField(obj, field, i + 1, prepared) }
                    if (tokenized) fields.indices.forEach { i ->
                        statement.bindString(fields.size + i + 1, tokens(prepared.boundTexts[i + 1].orEmpty()))
                    }
                    statement.executeInsert()
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun <T> getFirstObject(fields: Array<Field<T>>, tableName: String): T? =
        query(fields, tableName, null, " LIMIT 1").firstOrNull()

    fun <T> getAllObjects(fields: Array<Field<T>>, tableName: String, condition: Expression): List<T> =
        query(fields, tableName, condition, "")

    fun getAllRowsFromSQL(sql: String): List<Array<Value>> = guarded { db ->
        db.rawQuery(sql, null).use { cursor ->
            val rows = ArrayList<Array<Value>>(cursor.count)
            while (cursor.moveToNext()) rows += Array(cursor.columnCount) { Value(cursor.getString(it)) }
            rows
        }
    }

    fun deleteObjects(tableName: String, condition: Expression? = null) = guarded { db ->
        val (where, args) = whereClause(tableName, condition)
        db.execSQL("DELETE FROM ${quote(tableName)}$where", args)
    }

    /**
     * Rebuilds a corrupted file: the rows still readable from each table are kept, the file is
     * created anew and they are written back. progress gets (done, increment) as fractions and may
     * stop it by returning false. The result is the fraction of tables read whole.
     */
    fun retrieve(progress: (percentage: Double, increment: Double) -> Boolean): Double {
        close()
        val saved = tables.mapValues { (name, table) -> readRows(name, table) }
        File(path).delete()
        File("$path-journal").delete()
        corrupted = false
        var whole = 0
        var done = 0.0
        val step = 1.0 / saved.size.coerceAtLeast(1)
        for ((name, result) in saved) {
            val table = tables.getValue(name)
            guarded { db ->
                db.execSQL(createSql(name, table))
                val columns = table.columns + if (table.tokenized) table.columns.map(::tokenColumn) else emptyList()
                val sql = "INSERT INTO ${quote(name)}(${columns.joinToString { quote(it) }}) VALUES(${columns.joinToString { "?" }})"
                for (row in result.first) {
                    db.execSQL(sql, (row + if (table.tokenized) row.map(::tokens) else emptyList()).toTypedArray())
                }
            }
            if (result.second) whole++
            done += step
            if (!progress(done, step)) break
        }
        return if (saved.isEmpty()) 1.0 else whole.toDouble() / saved.size
    }

    fun close() {
        sqlite?.close()
        sqlite = null
    }

    private fun <T> query(fields: Array<Field<T>>, tableName: String, condition: Expression?, suffix: String): List<T> =
        guarded { db ->
            val (where, args) = whereClause(tableName, condition)
            val sql = "SELECT ${fields.joinToString { quote(it.name) }} FROM ${quote(tableName)}$where$suffix"
            val binding = fields.first().binding
            db.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { cursor ->
                val objects = ArrayList<T>(cursor.count)
                val prepared = PreparedStatement(cursor = cursor)
                while (cursor.moveToNext()) objects += binding.extractObject(fields, prepared, binding.bindingType())
                objects
            }
        }

    /** A MATCH on a tokenized column searches its token column with the query tokenized the same way. */
    private fun whereClause(tableName: String, condition: Expression?): Pair<String, Array<Any>> {
        condition ?: return "" to emptyArray()
        val tokenized = tables[tableName]?.tokenized == true && condition.operator == "MATCH"
        val column = if (tokenized) tokenColumn(condition.column) else condition.column
        val value = if (tokenized) tokenQuery(condition.value) else condition.value
        return " WHERE ${quote(column)} ${condition.operator} ?" to arrayOf(value)
    }

    private fun readRows(name: String, table: VirtualTable): Pair<List<List<String>>, Boolean> {
        val rows = mutableListOf<List<String>>()
        return try {
            SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY) { }.use { db ->
                db.rawQuery("SELECT ${table.columns.joinToString { quote(it) }} FROM ${quote(name)}", null).use { cursor ->
                    while (cursor.moveToNext()) rows += table.columns.indices.map { cursor.getString(it).orEmpty() }
                }
            }
            rows to true
        } catch (e: SQLiteException) {
            rows to false
        }
    }

    private fun open(): SQLiteDatabase = sqlite ?: run {
        File(path).parentFile?.mkdirs()
        // The default handler would delete a corrupted file; this one only reports it.
        val onCorruption = DatabaseErrorHandler { markCorrupted() }
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY, onCorruption).also { sqlite = it }
    }

    private fun markCorrupted() {
        if (!corrupted) {
            corrupted = true
            corruptionNotification?.invoke(this)
        }
    }

    private inline fun <R> guarded(block: (SQLiteDatabase) -> R): R = try {
        block(open())
    } catch (e: SQLiteException) {
        exceptionTrace?.invoke(e)
        if (e is SQLiteDatabaseCorruptException) markCorrupted()
        throw e
    }

    private fun createSql(name: String, table: VirtualTable): String {
        val columns = table.columns.map(::quote) + if (table.tokenized) {
            table.columns.map { quote(tokenColumn(it)) } + table.columns.map { "notindexed=${quote(it)}" }
        } else emptyList()
        return "CREATE VIRTUAL TABLE IF NOT EXISTS ${quote(name)} USING fts4(${columns.joinToString()})"
    }

    private companion object {
        fun quote(identifier: String) = "\"" + identifier.replace("\"", "\"\"") + "\""

        fun tokenColumn(column: String) = "${column}_tokens"

        /** Runs of ASCII letters and digits stay words; every other letter or digit is a word alone. */
        fun tokens(text: String): String {
            val words = mutableListOf<String>()
            val run = StringBuilder()
            var i = 0
            while (i < text.length) {
                val c = text.codePointAt(i)
                i += Character.charCount(c)
                if (c < 128 && Character.isLetterOrDigit(c)) {
                    run.appendCodePoint(c)
                    continue
                }
                if (run.isNotEmpty()) words += run.toString().also { run.clear() }
                if (Character.isLetterOrDigit(c)) words += String(Character.toChars(c))
            }
            if (run.isNotEmpty()) words += run.toString()
            return words.joinToString(" ")
        }

        /**
         * Each space-separated term of query becomes its tokens: one token as it is, several as a
         * phrase. A trailing '*' keeps asking for a prefix.
         */
        fun tokenQuery(query: String): String = query.split(' ').filter { it.isNotEmpty() }.joinToString(" ") { term ->
            val prefix = term.endsWith('*')
            val words = tokens(term.trimEnd('*')).split(' ').filter { it.isNotEmpty() }
            val body = words.joinToString(" ") + if (prefix && words.isNotEmpty()) "*" else ""
            if (words.size > 1) "\"$body\"" else body
        }
    }
}
