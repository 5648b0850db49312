/*
 * Converts VaultStorage to and from JSON with Moshi. fromJson reads fields into locals, marking in
 * an int mask which defaulted properties appeared, then uses the primary constructor if all of
 * them did, else the Kotlin defaults constructor, looked up by reflection once and cached. Missing
 * required properties raise an error only after the whole object is read. toJson writes all nine
 * properties in fixed order.
 */
package com.renvitro.ime.data.vault.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VaultStorageJsonAdapter(moshi: Moshi) : JsonAdapter<VaultStorage>() {

    /**
     * Indices here key the when in fromJson; reorder names only together with its branches.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "totalSize",
        "usedSize",
        "availableSize",
        "createTime",
        "pid",
        "subDirs",
        "subFiles",
    )

    /**
     * Shared by all six Long properties, not only id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableListOfVaultFileAdapter: JsonAdapter<List<VaultFile>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VaultFile::class.java),
            emptySet(),
            "subDirs",
        )

    /**
     * Volatile so a constructor cached by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<VaultStorage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VaultStorage)"

    override fun fromJson(reader: JsonReader): VaultStorage {
        // Placeholder only: if id is absent its mask bit stays set and the defaults constructor
        // substitutes -1.
        var id: Long = 0L
        var name: String? = null
        var totalSize: Long? = null
        var usedSize: Long? = null
        var availableSize: Long? = null
        var createTime: Long = 0L
        var pid: Long = 0L
        var subDirs: List<VaultFile>? = null
        var subFiles: List<VaultFile>? = null
        // Each defaulted property clears its bit when read: id 0, createTime 5, pid 6, subDirs 7,
        // subFiles 8.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                // Required properties take no mask bit; null locals mark them absent, and explicit
                // JSON null fails at once.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> totalSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSize", "totalSize", reader)
                3 -> usedSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedSize", "usedSize", reader)
                4 -> availableSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableSize", "availableSize", reader)
                5 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    pid = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // No null check: an explicit null here counts as present and overrides the
                    // default with null.
                    subDirs = nullableListOfVaultFileAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    subFiles = nullableListOfVaultFileAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Unknown names and their values are dropped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -482 is -1 with bits 0, 5, 6, 7 and 8 cleared (1+32+64+128+256 = 481, -1-481 = -482);
        // bits 1 to 4 stay set because those properties have no default.
        if (mask == -482) {
            // Every defaulted property was present, so the primary constructor can be used.
            return VaultStorage(
                id = id,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                totalSize = totalSize ?: throw Util.missingProperty("totalSize", "totalSize", reader),
                usedSize = usedSize ?: throw Util.missingProperty("usedSize", "usedSize", reader),
                availableSize = availableSize ?: throw Util.missingProperty("availableSize", "availableSize", reader),
                createTime = createTime,
                pid = pid,
                subDirs = subDirs,
                subFiles = subFiles,
            )
        }

        // Some defaulted properties are absent: go through the synthetic defaults constructor.
        var ref = constructorRef
        // Reflection runs only on the first call that needs defaults; later calls reuse the cached
        // constructor.
        if (ref == null) {
            // Signature mirrors the synthetic defaults constructor: the nine property types, the
            // Int bit mask, then the marker parameter.
            ref = VaultStorage::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        }
        // Set mask bits pick which defaults apply; e.g. JSON lacking id and pid leaves bits 0 and
        // 6 set, giving id -1 and pid 0 regardless of the locals passed.
        return ref.newInstance(
            id,
            name ?: throw Util.missingProperty("name", "name", reader),
            totalSize ?: throw Util.missingProperty("totalSize", "totalSize", reader),
            usedSize ?: throw Util.missingProperty("usedSize", "usedSize", reader),
            availableSize ?: throw Util.missingProperty("availableSize", "availableSize", reader),
            createTime,
            pid,
            subDirs,
            subFiles,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: VaultStorage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, even when equal to its default, so all five mask bits are
        // cleared when this output is read back.
        writer.name("id"); longAdapter.toJson(writer, value_.id)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("totalSize"); longAdapter.toJson(writer, value_.totalSize)
        writer.name("usedSize"); longAdapter.toJson(writer, value_.usedSize)
        writer.name("availableSize"); longAdapter.toJson(writer, value_.availableSize)
        writer.name("createTime"); longAdapter.toJson(writer, value_.createTime)
        writer.name("pid"); longAdapter.toJson(writer, value_.pid)
        writer.name("subDirs"); nullableListOfVaultFileAdapter.toJson(writer, value_.subDirs)
        writer.name("subFiles"); nullableListOfVaultFileAdapter.toJson(writer, value_.subFiles)
        writer.endObject()
    }
}
