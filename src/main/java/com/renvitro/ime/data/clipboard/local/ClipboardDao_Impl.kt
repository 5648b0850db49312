/*
 * Keeps copied texts in the clipboard table and reads them back newest first. Writes replace rows
 * on conflict, and the rows can be pruned by age, by content or all at once. Flows re-query
 * whenever the table changes. A separate variant of each flow leaves out rows whose isIndex is
 * set.
 */
package com.renvitro.ime.data.clipboard.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.clipboard.entity.Clipboard
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.bool
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.str
import kotlinx.coroutines.flow.Flow

/** [ClipboardDao] on the common database's `clipboard` table: one row per copied text, newest first. */
class ClipboardDao_Impl(db: RoomDatabase) : ClipboardDao {
    private val d = DaoSupport(db)
    private val tables = arrayOf("clipboard")

    /**
     * Reads the content, isIndex and time columns by name into a Clipboard.
     */
    private fun toClipboard(c: Cursor) = Clipboard(content = c.str("content"), isIndex = c.bool("isIndex"), time = c.long("time"))

    /** The same text copied again replaces its row. */
    override suspend fun addOrUpdateClipboard(clipboard: Clipboard) {
        // A new time stored by the replace moves the text to the top of the time-ordered flows.
        d.insert("clipboard", "OR REPLACE", listOf(linkedMapOf<String, Any?>(
            "content" to clipboard.content, "isIndex" to clipboard.isIndex, "time" to clipboard.time,
        )))
    }

    /**
     * Strictly older than time; a row with exactly this time stays.
     */
    override suspend fun deleteClipboardBefore(time: Long) {
        d.exec("DELETE FROM clipboard WHERE time < ?", time)
    }

    override fun getAllClipboardFlow(): Flow<List<Clipboard>> =
        d.flowList(tables, "SELECT * FROM clipboard ORDER BY time DESC", map = ::toClipboard)

    /**
     * Passing a Set means each text is matched only once.
     */
    override suspend fun deleteClipboard(contents: Set<String>) {
        d.exec("DELETE FROM clipboard WHERE content IN (?)", contents)
    }

    /**
     * Leaves out rows whose isIndex is set.
     */
    override fun getAllNoneIndexClipboardFlow(): Flow<List<Clipboard>> =
        d.flowList(tables, "SELECT * FROM clipboard WHERE isIndex = 0 ORDER BY time DESC", map = ::toClipboard)

    override fun getLatestNoneIndexClipboardFlow(): Flow<Clipboard?> =
        d.flowFirst(tables, "SELECT * FROM clipboard WHERE isIndex = 0 ORDER BY time DESC LIMIT 1", map = ::toClipboard)

    /**
     * An empty table counts as 0.
     */
    override suspend fun count(): Int = d.first("SELECT COUNT(*) FROM clipboard") { it.getInt(0) } ?: 0

    override suspend fun deleteAll() {
        d.exec("DELETE FROM clipboard")
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
