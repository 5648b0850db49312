// Stand-in for com.tencent.wcdb.winq.ColumnType: the SQLite type of a column.
package com.tencent.wcdb.winq

enum class ColumnType(val sql: String) {
    Text("TEXT"),
}
