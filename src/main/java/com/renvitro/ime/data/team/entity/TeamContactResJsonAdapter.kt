/*
 * Moshi adapter for TeamContactRes. fromJson decodes both lists with one shared list adapter,
 * skips unknown keys and records in a bit mask whether inviteMembers appeared. If it appeared, the
 * primary constructor is called directly; otherwise the cached synthetic default-arguments
 * constructor is invoked reflectively so Kotlin supplies the empty default.
 */
package com.renvitro.ime.data.team.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamContactResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamContactRes>() {

    /**
     * Key order fixes the indexes selectName returns: 0 for members, 1 for inviteMembers and -1
     * for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("members", "inviteMembers")

    private val listOfTeamMemberResAdapter = moshi.adapter<List<TeamMemberRes>>(
        Types.newParameterizedType(List::class.java, TeamMemberRes::class.java),
        emptySet(), "members"
    )

    @Volatile
    private var constructorRef: Constructor<TeamContactRes>? = null

    override fun fromJson(reader: JsonReader): TeamContactRes {
        var members: List<TeamMemberRes>? = null
        var inviteMembers: List<TeamMemberRes>? = null
        // Each set bit tells the synthetic constructor to use that parameter's default, and bit 1
        // belongs to inviteMembers.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    members = listOfTeamMemberResAdapter.fromJson(reader)
                    // An explicit JSON null fails at once instead of counting as absent.
                    if (members == null) {
                        throw Util.unexpectedNull("members", "members", reader)
                    }
                }
                1 -> {
                    inviteMembers = listOfTeamMemberResAdapter.fromJson(reader)
                    if (inviteMembers == null) {
                        throw Util.unexpectedNull("inviteMembers", "inviteMembers", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals 0xFFFFFFFD only when inviteMembers was read, so the non-null assertion
        // holds; JSON with only members leaves -1 and takes the reflective path.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            TeamContactRes(
                members = members ?: throw Util.missingProperty("members", "members", reader),
                inviteMembers = inviteMembers!!
            )
        } else {
            // The signature is both lists, the int mask and the default-constructor marker, and
            // the lookup is stored in the volatile field so later calls reuse it.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TeamContactRes> = this.constructorRef ?:
            TeamContactRes::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                members ?: throw Util.missingProperty("members", "members", reader),
                inviteMembers,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TeamContactRes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("members")
        listOfTeamMemberResAdapter.toJson(writer, value.members)
        writer.name("inviteMembers")
        listOfTeamMemberResAdapter.toJson(writer, value.inviteMembers)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("TeamContactRes").append(')')
        }
    }
}
