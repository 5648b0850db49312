// Stand-in for com.tencent.wcdb.orm.Field: a column mapped to a property of T, known to T's TableBinding by fieldId.
package com.tencent.wcdb.orm

import com.tencent.wcdb.winq.Column

class Field<T>(
    name: String,
    val binding: TableBinding<T>,
    val fieldId: Int,
    val isAutoIncrement: Boolean,
    val isPrimaryKey: Boolean,
) : Column(name)
