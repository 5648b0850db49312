/*
 * Converts DeviceRes objects to and from JSON objects. Reading walks the keys in any order and
 * matches each one by its index in the options table. The value is then decoded by the adapter for
 * its type. Name and the three integers reject an explicit null right away, and they throw after
 * the loop if they were never seen. Owner and teamInfo stay null when they are absent or sent as
 * null. Writing always emits all six keys in declaration order.
 */
package com.renvitro.ime.datasource.network.entity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceResJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceRes>() {

    /**
     * Branch numbers 0 to 5 in fromJson depend on this order, so adding or reordering keys here
     * means changing the when branches too.
     */
    private val options = JsonReader.Options.of("name", "state", "memberCapacity", "validPeriod",
            "owner", "teamInfo")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * One int adapter is shared by state, memberCapacity and validPeriod.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
            "state")
    /**
     * Owner and team info are decoded by whatever adapters the given Moshi instance supplies for
     * those types.
     */
    private val nullableOwnerAdapter = moshi.adapter<Owner?>(Owner::class.java, emptySet(), "owner")
    private val nullableTeamInfoAdapter = moshi.adapter<TeamInfo?>(TeamInfo::class.java,
            emptySet(), "teamInfo")

    override fun toString() = "GeneratedJsonAdapter(${"DeviceRes"})"

    override fun fromJson(reader: JsonReader): DeviceRes {
        reader.beginObject()

        // Every local starts as null, so after the loop a null marks an absent key; for owner and
        // teamInfo it can also mean an explicit null.
        var name: String? = null
        var state: Int? = null
        var memberCapacity: Int? = null
        var validPeriod: Int? = null
        var owner: Owner? = null
        var teamInfo: TeamInfo? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for name fails at once, rather than being treated like a missing
                    // key.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }

                1 -> {
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }

                2 -> {
                    memberCapacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCapacity", "memberCapacity", reader)
                }

                3 -> {
                    validPeriod = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validPeriod", "validPeriod", reader)
                }

                // An explicit null here is accepted and keeps owner null, unlike the four required
                // fields above.
                4 -> owner = nullableOwnerAdapter.fromJson(reader)
                5 -> teamInfo = nullableTeamInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so an unknown key does not get out
                    // of step with the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"d","state":1,"memberCapacity":5} throws a missing-property error
        // for validPeriod. Adding "validPeriod":30 gives a device with null owner and teamInfo.
        return DeviceRes(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            memberCapacity = memberCapacity ?: throw Util.missingProperty("memberCapacity",
                    "memberCapacity", reader),
            validPeriod = validPeriod ?: throw Util.missingProperty("validPeriod", "validPeriod"
                    , reader),
            owner = owner,
            teamInfo = teamInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceRes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Required fields are written straight from the non-null properties.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("memberCapacity")
        intAdapter.toJson(writer, value_.memberCapacity)
        writer.name("validPeriod")
        intAdapter.toJson(writer, value_.validPeriod)
        writer.name("owner")
        nullableOwnerAdapter.toJson(writer, value_.owner)
        writer.name("teamInfo")
        nullableTeamInfoAdapter.toJson(writer, value_.teamInfo)
        writer.endObject()
    }
}
