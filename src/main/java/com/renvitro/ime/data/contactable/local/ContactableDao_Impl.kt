/*
 * Stores chat partners in the contactable table through DaoSupport, keyed two ways: by the (id,
 * id2) pair and by the number the table assigns. getContactable and contactableNumber look a
 * partner up by the pair, while the flow and activeTime calls work by number. A caller therefore
 * adds the row with addContactable first and keeps the number it returns. The team-wide calls
 * select on teamId.
 */
package com.renvitro.ime.data.contactable.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.contactable.entity.ContactableLocalEntity
import com.renvitro.ime.data.contactable.entity.ContactableTypeConverter
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.bool
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.str
import kotlinx.coroutines.flow.Flow

/**
 * [ContactableDao] on `contactable`: one row per chat partner (a contact or a group, `id`/`id2`),
 * numbered by the table (`number`), which the chat records name as `other`.
 */
class ContactableDao_Impl(db: RoomDatabase) : ContactableDao {
    private val d = DaoSupport(db)

    /**
     * type is stored as an int and turned back by ContactableTypeConverter.intToType; isMuteImMsg
     * is read through bool.
     */
    private fun toEntity(c: Cursor) = ContactableLocalEntity(
        id = c.str("id"), id2 = c.str("id2"), teamId = c.long("teamId"),
        type = ContactableTypeConverter.intToType(c.int("type")), activeTime = c.long("activeTime"),
        isMuteImMsg = c.bool("isMuteImMsg"), number = c.long("number"),
    )

    /**
     * Emits null while no row has this number.
     */
    override fun getContactableFlow(number: Long): Flow<ContactableLocalEntity?> =
        d.flowFirst(arrayOf("contactable"), "SELECT * FROM contactable WHERE number = ?", number, map = ::toEntity)

    override suspend fun getContactable(id: String, id2: String): ContactableLocalEntity? =
        d.first("SELECT * FROM contactable WHERE id = ? AND id2 = ? LIMIT 1", id, id2, map = ::toEntity)

    /** 0 when there is none. */
    override suspend fun contactableNumber(id: String, id2: String): Long =
        d.first("SELECT number FROM contactable WHERE id = ? AND id2 = ? LIMIT 1", id, id2) { it.getLong(0) } ?: 0L

    /**
     * There is no ORDER BY, so the order of the numbers is unspecified.
     */
    override suspend fun getContactableNumbersInTeam(teamId: Long): List<Long> =
        d.list("SELECT number FROM contactable WHERE teamId = ?", teamId) { it.getLong(0) }

    /** Replaces the row of the same number; a number of 0 gets the next one. Gives the row's number. */
    override suspend fun addContactable(contactable: ContactableLocalEntity): Long =
        d.insert("contactable", "OR REPLACE", listOf(linkedMapOf<String, Any?>(
            "id" to contactable.id, "id2" to contactable.id2, "teamId" to contactable.teamId,
            "type" to ContactableTypeConverter.typeToInt(contactable.type), "activeTime" to contactable.activeTime,
            "isMuteImMsg" to contactable.isMuteImMsg,
        ).apply { if (contactable.number != 0L) put("number", contactable.number) })).first()

    /**
     * Deletes every row whose teamId matches. resetContactableActiveTimeInTeam, by contrast, keeps
     * the rows and only zeroes their activeTime.
     */
    override suspend fun deleteContactableInTeam(teamId: Long) {
        d.exec("DELETE FROM contactable WHERE teamId = ?", teamId)
    }

    override suspend fun resetContactableActiveTime(number: Long) {
        d.exec("UPDATE contactable SET activeTime = 0 WHERE number = ?", number)
    }

    override suspend fun resetContactableActiveTimeInTeam(teamId: Long) {
        d.exec("UPDATE contactable SET activeTime = 0 WHERE teamId = ?", teamId)
    }

    /**
     * Passes back the Int that exec returns; a number with no row updates nothing.
     */
    override suspend fun updateActiveTime(number: Long, activeTime: Long): Int =
        d.exec("UPDATE contactable SET activeTime = ? WHERE number = ?", activeTime, number)

    /**
     * Works on the (id, id2) pair rather than the number, unlike the other single-row updates.
     */
    override suspend fun updateContactableMuteImMsgState(id: String, id2: String, isMuteImMsg: Boolean) {
        d.exec("UPDATE contactable SET isMuteImMsg = ? WHERE id = ? AND id2 = ?", isMuteImMsg, id, id2)
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
