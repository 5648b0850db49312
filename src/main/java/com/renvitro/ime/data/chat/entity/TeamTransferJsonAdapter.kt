/*
 * Converts TeamTransfer to and from a JSON object with Moshi. The read path matches each key by
 * index against a fixed name table, parses values through shared Int, String and Long adapters,
 * and keeps results in nullable locals. The object is built only after it closes. The write path
 * emits the seven keys in a fixed order through the same adapters, which are resolved once from
 * the Moshi instance given to the constructor.
 */
package com.renvitro.ime.data.chat.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamTransferJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TeamTransfer>() {
	/**
	 * Index order here must match the when branches in fromJson: "type" is 0 and "groupId" is 6,
	 * so reordering names shifts every branch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "userId",
			"originalUserId", "userName", "originalUserName", "teamId", "groupId")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

	/**
	 * This one String adapter serves userId, originalUserId, userName, originalUserName and
	 * groupId alike.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"userId")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "teamId")

	override fun toString(): String = buildString {
		append("GeneratedJsonAdapter(").append("TeamTransfer").append(')')
	}

	/**
	 * Keys may arrive in any order; a repeated key overwrites its earlier value, and unknown keys
	 * are skipped.
	 */
	override fun fromJson(reader: JsonReader): TeamTransfer {
		var type: Int? = null
		var userId: String? = null
		var originalUserId: String? = null
		var userName: String? = null
		var originalUserName: String? = null
		var teamId: Long? = null
		var groupId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for a present key fails here at once, before the rest of
				// the object is read.
				0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
						reader)
				1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
						"userId", reader)
				2 -> originalUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"originalUserId", "originalUserId", reader)
				3 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
						"userName", reader)
				4 -> originalUserName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"originalUserName", "originalUserName", reader)
				5 -> teamId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
						"teamId", reader)
				6 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
						"groupId", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Any absent key throws here; for example, JSON without "teamId" parses every other field
		// and then fails with missingProperty for teamId.
		return TeamTransfer(
				type = type ?: throw Util.missingProperty("type", "type", reader),
				userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
				originalUserId = originalUserId ?: throw Util.missingProperty("originalUserId",
						"originalUserId", reader),
				userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
				originalUserName = originalUserName ?: throw Util.missingProperty("originalUserName",
						"originalUserName", reader),
				teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
				groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: TeamTransfer?) {
		// Null is rejected rather than written as JSON null; callers needing nullable output wrap
		// this adapter with nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Output key order is fixed by these calls, not by the options table.
		writer.beginObject()
		writer.name("type")
		intAdapter.toJson(writer, value_.type)
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("originalUserId")
		stringAdapter.toJson(writer, value_.originalUserId)
		writer.name("userName")
		stringAdapter.toJson(writer, value_.userName)
		writer.name("originalUserName")
		stringAdapter.toJson(writer, value_.originalUserName)
		writer.name("teamId")
		longAdapter.toJson(writer, value_.teamId)
		writer.name("groupId")
		stringAdapter.toJson(writer, value_.groupId)
		writer.endObject()
	}
}
