/*
 * Reads and writes GroupIdWithMembersRes as JSON with keys id and members, either of which may be
 * absent, in which case the data class defaults apply. fromJson records which keys appeared in a
 * bitmask, then picks either the plain constructor or Kotlin's default-argument constructor.
 */
package com.renvitro.ime.data.group.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupIdWithMembersResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupIdWithMembersRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "members")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(kotlin.Long::class.java,
        emptySet(), "id")

    private val listOfGroupMemberResAdapter: JsonAdapter<List<GroupMemberRes>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GroupMemberRes::class.java),
                emptySet(), "members")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GroupIdWithMembersRes").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupIdWithMembersRes {
        // 0L is only a placeholder; when id is absent, the default-argument constructor uses the
        // class default instead.
        var id: Long? = 0L
        var members: List<GroupMemberRes>? = null

        reader.beginObject()
        // All bits set means every parameter still needs its default; bit 0 stands for id and bit
        // 1 for members.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // An explicit null list throws rather than falling back to the empty default.
                    members = listOfGroupMemberResAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("members", "members", reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were read. If only id was present, mask0 is
        // 0xFFFFFFFE, bit 1 stays set, and members gets the empty default list.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return GroupIdWithMembersRes(
                id = id!!,
                members = members!!
            )
        } else {
            val localConstructor = this.constructorRef ?:
                    GroupIdWithMembersRes::class.java.getDeclaredConstructor(kotlin.Long::class.java,
                    List::class.java, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).
                        also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the synthetic default-argument
            // constructor.
            return localConstructor.newInstance(id, members, mask0, null)
        }
    }

    /**
     * The reflected constructor is cached after its first use; concurrent first calls may each
     * look it up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<GroupIdWithMembersRes>? = null

    override fun toJson(writer: JsonWriter, value_: GroupIdWithMembersRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("members")
        listOfGroupMemberResAdapter.toJson(writer, value_.members)
        writer.endObject()
    }
}
