// Stand-in for com.tencent.wcdb.winq.TableConstraint: a table's primary key.
package com.tencent.wcdb.winq

class TableConstraint {
    var isPrimaryKey = false
        private set
    var columns: List<Column> = emptyList()
        private set

    fun primaryKey() = apply { isPrimaryKey = true }

    fun indexedBy(vararg columns: Column) = apply { this.columns = columns.toList() }
}
