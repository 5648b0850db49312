/*
 * Maps ChatContentFtsLocalEntity onto a WCDB FTS5 virtual table with two text columns, chatIndex
 * and content. The init block fills baseBinding with the column definitions, constraint and module
 * settings, and WCDB reads them through baseBinding(). Writes go through bindField and reads
 * through extractObject, and both choose a column by the field ids 1 and 2.
 */
package com.renvitro.ime.data.chat.entity

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.orm.Field
import com.tencent.wcdb.orm.TableBinding
import com.tencent.wcdb.winq.Column
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import com.tencent.wcdb.winq.TableConstraint

object DBChatContentFtsLocalEntity : TableBinding<ChatContentFtsLocalEntity> {
    /**
     * The id 1 passed here is what bindField and extractObject match on, so it must stay in step
     * with their branches.
     */
    val chatIndex: Field<ChatContentFtsLocalEntity> =
        Field("chatIndex", this, 1, false, false)
    val content: Field<ChatContentFtsLocalEntity> =
        Field("content", this, 2, false, false)

    @JvmStatic
    fun allFields(): Array<Field<ChatContentFtsLocalEntity>> {
        return arrayOf(chatIndex, content)
    }

    override fun allBindingFields(): Array<Field<ChatContentFtsLocalEntity>> {
        return allFields()
    }

    override fun bindingType(): Class<ChatContentFtsLocalEntity> {
        return ChatContentFtsLocalEntity::class.java
    }

    /**
     * Every object reports no auto-increment, and setLastInsertRowId ignores the id it is given,
     * so the entity never holds a row id.
     */
    override fun isAutoIncrement(`object`: ChatContentFtsLocalEntity): Boolean {
        return false
    }

    override fun setLastInsertRowId(`object`: ChatContentFtsLocalEntity, lastInsertRowId: Long) { }

    override fun baseBinding(): Binding {
        return baseBinding
    }

    override fun bindField(
        `object`: ChatContentFtsLocalEntity,
        field: Field<ChatContentFtsLocalEntity>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.fieldId) {
            1 -> {
                preparedStatement.bindText(`object`.chatIndex, index)
            }
            2 -> {
                preparedStatement.bindText(`object`.content, index)
            }
        }
    }

    override fun <R1 : ChatContentFtsLocalEntity> extractObject(
        fields: Array<Field<ChatContentFtsLocalEntity>>,
        preparedStatement: PreparedStatement,
        cls: Class<R1>
    ): R1 {
        // Class.newInstance needs a no-argument constructor that it can reach, and throws if there
        // is none.
        val obj = cls.newInstance()
        // index is the position in fields, not the field id. For fields [content, chatIndex],
        // content is read from column 0 and chatIndex from column 1.
        var index = 0

        for (bindingField in fields) {
            when (bindingField.fieldId) {
                1 -> {
                    obj.chatIndex = preparedStatement.getText(index)
                }
                2 -> {
                    obj.content = preparedStatement.getText(index)
                }
            }

            ++index
        }

        return obj
    }

    private val baseBinding: Binding = Binding()

    init {
        baseBinding.addColumnDef(
            ColumnDef(
                chatIndex as Column,
                ColumnType.Text
            )
        )
        baseBinding.addColumnDef(
            ColumnDef(
                content as Column,
                ColumnType.Text
            )
        )
        baseBinding.addTableConstraint(
            TableConstraint().primaryKey().indexedBy(
                chatIndex,
                content
            )
        )
        // fts5 makes this a full-text virtual table, and the next line passes its tokenize setting
        // to that module.
        baseBinding.configVirtualModule("fts5")
        baseBinding.configVirtualModuleArgument("tokenize = wcdb_verbatim")
    }
}
