/*
 * Logs the row a cursor points at, for debugging: each column's type code, then one line of [name
 * : value] pairs.
 */
package com.renvitro.ime.common.utils

import android.database.Cursor
import timber.log.Timber

object CursorUtils {

    /**
     * The cursor must already sit on a row; null, blob and unknown types log as empty values, and
     * integers are read as Int.
     */
    fun showCursor(cursor: Cursor) {
        var columns = ""
        cursor.columnNames.forEachIndexed { index, s ->
            val type = cursor.getType(index)
            Timber.d("$s 的type 是 $type")
            val value = when (type) {
                Cursor.FIELD_TYPE_NULL -> ""
                Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(index).toString()
                Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(index).toString()
                Cursor.FIELD_TYPE_STRING -> cursor.getString(index)
                Cursor.FIELD_TYPE_BLOB -> ""
                else -> ""
            }
            columns += "[$s : $value] ~~"
        }
        Timber.d(columns)
    }
}
