// Stand-in for com.tencent.wcdb.winq.ColumnDef: a column and its type in a table definition.
package com.tencent.wcdb.winq

class ColumnDef(val column: Column, val type: ColumnType)
