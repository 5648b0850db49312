// Stand-in for com.tencent.wcdb.orm.Binding: the column definitions, constraints and virtual-table module of a table.
package com.tencent.wcdb.orm

import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.TableConstraint

class Binding {
    val columnDefs = mutableListOf<ColumnDef>()
    val tableConstraints = mutableListOf<TableConstraint>()
    var virtualModule: String? = null
        private set
    val virtualModuleArguments = mutableListOf<String>()

    fun addColumnDef(def: ColumnDef) = apply { columnDefs += def }

    fun addTableConstraint(constraint: TableConstraint) = apply { tableConstraints += constraint }

    fun configVirtualModule(module: String) = apply { virtualModule = module }

    fun configVirtualModuleArgument(argument: String) = apply { virtualModuleArguments += argument }
}
