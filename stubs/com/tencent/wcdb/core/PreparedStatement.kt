// Stand-in for com.tencent.wcdb.core.PreparedStatement: binds an insert's parameters or reads a result row.
package com.tencent.wcdb.core

import android.database.Cursor
import android.database.sqlite.SQLiteStatement

class PreparedStatement internal constructor(
    private val statement: SQLiteStatement? = null,
    private val cursor: Cursor? = null,
) {
    /** The texts bound so far, by parameter index. */
    internal val boundTexts = HashMap<Int, String>()

    fun bindText(value: String, index: Int) {
        checkNotNull(statement) { "not an insert statement" }.bindString(index, value)
        boundTexts[index] = value
    }

    /** The text of column index (0-based) of the current row; NULL reads as "". */
    fun getText(index: Int): String = checkNotNull(cursor) { "not a query" }.getString(index) ?: ""
}
