/*
 * Reads and writes DownloadPathRes as JSON with Moshi, using the wire names msgType and keyVer for
 * fileType and version. fromJson collects each field into a local and tracks in a bit mask which
 * defaulted fields appeared. It then builds the object either directly or through the Kotlin
 * synthetic defaults constructor, which it finds by reflection and caches. toJson writes all nine
 * fields in a fixed order. Nulls inside the JSON are rejected, not treated as absent.
 */
package com.renvitro.ime.data.index.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadPathResJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadPathRes>() {
    /**
     * Positions here are the indices selectName returns, so the when branches in fromJson and mask
     * bits 5 to 8 depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "filePath",
        "fromId",
        "toId",
        "msgType",
        "createTime",
        "storeType",
        "keyVer",
        "fromTeamId",
        "toTeamId",
    )
    /**
     * One String adapter serves filePath, fromId and toId alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "filePath")
    /**
     * Shared by msgType, storeType and keyVer.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "fileType")
    /**
     * Shared by createTime, fromTeamId and toTeamId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createTime")

    @Volatile
    private var constructorRef: Constructor<DownloadPathRes>? = null
    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("DownloadPathRes").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DownloadPathRes {
        var filePath: String? = null
        var fromId: String? = null
        var toId: String? = null
        var fileType: Int? = null
        var createTime: Long? = null
        // These zeros are only placeholders. When a field is absent, its mask bit stays set and
        // the synthetic constructor substitutes the declared default, so toTeamId still follows
        // fromTeamId.
        var storeType: Int? = 0
        var keyVer: Int? = 0
        var fromTeamId: Long? = 0
        var toTeamId: Long? = 0
        // All bits start set. Reading storeType, keyVer, fromTeamId or toTeamId clears bit 5, 6, 7
        // or 8, which are those parameters' positions in the constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull, naming both the property and the
                // JSON key; an absent key is caught later by missingProperty.
                0 -> filePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filePath",
                    "filePath",
                    reader
                )

                1 -> fromId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fromId",
                    "fromId",
                    reader
                )

                2 -> toId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toId", "toId", reader)

                3 -> fileType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fileType",
                    "msgType",
                    reader
                )

                4 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createTime",
                    "createTime",
                    reader
                )

                5 -> {
                    storeType =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeType", "storeType", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    keyVer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "keyVer", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    fromTeamId =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromTeamId", "fromTeamId", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    toTeamId =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toTeamId", "toTeamId", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe1f is -1 with bits 5 to 8 cleared (0x20+0x40+0x80+0x100 = 0x1e0), so it matches
        // only when all four defaulted fields were read. Example: if fromTeamId is 5 and it is the
        // only one of the four present, the mask is 0xffffff7f. The reflective path then runs and
        // toTeamId becomes 5.
        return if (mask0 == 0xfffffe1f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DownloadPathRes(
                filePath = filePath ?: throw Util.missingProperty("filePath", "filePath", reader),
                fromId = fromId ?: throw Util.missingProperty("fromId", "fromId", reader),
                toId = toId ?: throw Util.missingProperty("toId", "toId", reader),
                fileType = fileType ?: throw Util.missingProperty("fileType", "msgType", reader),
                createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
                storeType = storeType!!,
                version = keyVer!!,
                fromTeamId = fromTeamId!!,
                toTeamId = toTeamId!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor: Constructor<DownloadPathRes> = this.constructorRef
                ?: DownloadPathRes::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Long::class.java,
                    Int::class.java,
                    Int::class.java,
                    Long::class.java,
                    Long::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required fields are checked here as well, so a missing one throws before
            // construction; the trailing null fills the marker parameter.
            constructor.newInstance(
                /* filePath = */ filePath ?: throw Util.missingProperty("filePath", "filePath", reader),
                /* fromId = */ fromId ?: throw Util.missingProperty("fromId", "fromId", reader),
                /* toId = */ toId ?: throw Util.missingProperty("toId", "toId", reader),
                /* fileType = */ fileType ?: throw Util.missingProperty("fileType", "msgType", reader),
                /* createTime = */ createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
                /* storeType = */ storeType,
                /* version = */ keyVer,
                /* fromTeamId = */ fromTeamId,
                /* toTeamId = */ toTeamId,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker = */ null
            )
        }
    }

    /**
     * Writes every field, including those equal to their defaults, so output read back by fromJson
     * always takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value: DownloadPathRes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filePath")
        stringAdapter.toJson(writer, value.filePath)
        writer.name("fromId")
        stringAdapter.toJson(writer, value.fromId)
        writer.name("toId")
        stringAdapter.toJson(writer, value.toId)
        writer.name("msgType")
        intAdapter.toJson(writer, value.fileType)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("storeType")
        intAdapter.toJson(writer, value.storeType)
        writer.name("keyVer")
        intAdapter.toJson(writer, value.version)
        writer.name("fromTeamId")
        longAdapter.toJson(writer, value.fromTeamId)
        writer.name("toTeamId")
        longAdapter.toJson(writer, value.toTeamId)
        writer.endObject()
    }
}
