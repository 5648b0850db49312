// Stand-in for com.tencent.wcdb.orm.TableBinding: how objects of T are written to and read from table rows.
package com.tencent.wcdb.orm

import com.tencent.wcdb.core.PreparedStatement

interface TableBinding<T> {
    fun allBindingFields(): Array<Field<T>>

    fun bindingType(): Class<T>

    fun isAutoIncrement(`object`: T): Boolean

    fun setLastInsertRowId(`object`: T, lastInsertRowId: Long)

    fun baseBinding(): Binding

    /** Binds field of object to parameter index (1-based) of preparedStatement. */
    fun bindField(`object`: T, field: Field<T>, index: Int, preparedStatement: PreparedStatement)

    /** An object of cls from the current row, whose columns are fields in that order. */
    fun <R : T> extractObject(fields: Array<Field<T>>, preparedStatement: PreparedStatement, cls: Class<R>): R
}
