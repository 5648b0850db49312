// Stand-in for com.tencent.wcdb.winq.Column: a named table column, with the conditions made on it.
package com.tencent.wcdb.winq

open class Column(val name: String) {
    fun eq(value: String): Expression = Expression(name, "=", value)

    /** A full-text MATCH against this column, in FTS query syntax. */
    fun match(query: String): Expression = Expression(name, "MATCH", query)
}
