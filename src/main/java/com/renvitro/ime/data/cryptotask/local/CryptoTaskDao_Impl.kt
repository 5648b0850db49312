/*
 * Persists crypto tasks in crypto_task through DaoSupport, storing state as CryptoTaskState
 * numbers and mapping rows by column name in toTask. The insert and the two updates build their
 * column map with row. The other writes are direct UPDATE or DELETE statements that set state for
 * one task, a team, a partner (`to`) or every unfinished task. Readers fetch by id, index or tag,
 * and the Flow readers are handed only crypto_task as their tables.
 */
package com.renvitro.ime.data.cryptotask.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.CryptoTaskConstant
import com.renvitro.ime.data.cryptotask.entity.CryptoTaskStateConverter
import com.renvitro.ime.data.cryptotask.entity.CryptoTaskWithoutFlag
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.db.strOrNull
import kotlinx.coroutines.flow.Flow

/**
 * [CryptoTaskDao] on `crypto_task`; a task's state is `state` (CryptoTaskState numbers), so a
 * cancelled task is one in USER_CANCEL or CANCEL and an unfinished one is WAITING or ONGOING.
 */
class CryptoTaskDao_Impl(db: RoomDatabase) : CryptoTaskDao {
    private val d = DaoSupport(db)
    private val tables = arrayOf("crypto_task")
    private val cancel = CryptoTaskState.CANCEL.number
    /**
     * The WAITING and ONGOING numbers (0 and 1024), bound as the IN list wherever a query picks
     * out or skips unfinished tasks.
     */
    private val unfinished = listOf(CryptoTaskState.WAITING.number, CryptoTaskState.ONGOING.number)

    private fun toTask(c: Cursor) = CryptoTask(
        text = c.str("text"), state = CryptoTaskStateConverter.intToState(c.int("state")), teamId = c.long("teamId"),
        index = c.strOrNull("index"), from = c.strOrNull("from"), to = c.long("to"), attribute = c.int("attribute"),
        errorMsg = c.strOrNull("errorMsg"), flag = c.int("flag"), metadata = c.strOrNull("metadata"),
        tag = c.strOrNull("tag"), id = c.long("id"),
    )

    /** The row without `id` when it is 0, so the table numbers a new task. */
    private fun row(t: CryptoTaskWithoutFlag, flag: Int?): Map<String, Any?> = linkedMapOf<String, Any?>(
        "text" to t.text, "state" to t.state.number, "teamId" to t.teamId, "index" to t.index, "from" to t.from,
        "to" to t.to, "attribute" to t.attribute, "errorMsg" to t.errorMsg, "metadata" to t.metadata, "tag" to t.tag,
    ).apply {
        // A null flag leaves the key out, so the map updateTaskWithoutFlag passes has no flag
        // entry.
        if (flag != null) put("flag", flag)
        if (t.id != 0L) put("id", t.id)
    }

    private fun CryptoTask.noFlag() = CryptoTaskWithoutFlag(text, state, teamId, index, from, to, attribute, errorMsg, metadata, tag, id)

    /**
     * OR ABORT makes a key or unique clash fail instead of replacing the stored row. The first
     * value that insert gives back is returned as the new task's id.
     */
    override suspend fun addTask(cryptoTask: CryptoTask): Long =
        d.insert("crypto_task", "OR ABORT", listOf(row(cryptoTask.noFlag(), cryptoTask.flag))).first()

    override suspend fun deleteTask(id: Long) {
        d.exec("DELETE FROM crypto_task WHERE id = ?", id)
    }

    override suspend fun updateTask(cryptoTask: CryptoTask) {
        // The id is appended again because row drops it when it is 0, and the update is keyed on
        // id.
        d.update("crypto_task", listOf("id"), listOf(row(cryptoTask.noFlag(), cryptoTask.flag) + ("id" to cryptoTask.id)))
    }

    override suspend fun updateTaskWithoutFlag(task: CryptoTaskWithoutFlag) {
        d.update("crypto_task", listOf("id"), listOf(row(task, null) + ("id" to task.id)))
    }

    override suspend fun updateTaskState(id: Long, state: Int) {
        d.exec("UPDATE crypto_task SET state = ? WHERE id = ?", state, id)
    }

    /**
     * There is no state filter: every task of the team becomes CANCEL, finished or not.
     */
    override suspend fun cancelAllTaskInTeam(teamId: Long) {
        d.exec("UPDATE crypto_task SET state = ? WHERE teamId = ?", cancel, teamId)
    }

    /**
     * `to` is backquoted as an SQL keyword and is matched against other; every task with that `to`
     * is set to CANCEL.
     */
    override suspend fun cancelAllTaskWithOther(other: Long) {
        d.exec("UPDATE crypto_task SET state = ? WHERE `to` = ?", cancel, other)
    }

    /**
     * Turns WAITING and ONGOING into CANCEL, so getCurrentTaskId finds nothing afterwards.
     */
    override suspend fun cancelAllUnCompletedTask() {
        d.exec("UPDATE crypto_task SET state = ? WHERE state IN (?)", cancel, unfinished)
    }

    override suspend fun clearAllCanceledTask() {
        d.exec("DELETE FROM crypto_task WHERE state IN (?)", listOf(CryptoTaskState.USER_CANCEL.number, cancel))
    }

    /** Finished upload/download tasks (file type 13 in `flag`, CryptoTask.isUpDownloadTask). */
    override suspend fun clearAllUpDownloadCompleteTask() {
        // A task goes when its flag, masked by FILE_TYPE_MASK, equals 13 and its state is anything
        // but WAITING or ONGOING. Failures are included: a FailError state such as 4101 (4096 with
        // code 5) is deleted too.
        d.exec(
            "DELETE FROM crypto_task WHERE (flag & ?) = 13 AND state NOT IN (?)",
            CryptoTaskConstant.FILE_TYPE_MASK, unfinished,
        )
    }

    override suspend fun setTaskToCancel(id: Long, errorMsg: String?) {
        d.exec("UPDATE crypto_task SET state = ?, errorMsg = ? WHERE id = ?", cancel, errorMsg, id)
    }

    /**
     * failState is stored exactly as given, for example FailError(5).number, which is 4101.
     */
    override suspend fun setTaskToFail(id: Long, failState: Int, errorMsg: String) {
        d.exec("UPDATE crypto_task SET state = ?, errorMsg = ? WHERE id = ?", failState, errorMsg, id)
    }

    override suspend fun userCancelTask(id: Long) {
        d.exec("UPDATE crypto_task SET state = ? WHERE id = ?", CryptoTaskState.USER_CANCEL.number, id)
    }

    /**
     * `index` is backquoted because INDEX is an SQL keyword. There is no ORDER BY, so a duplicated
     * index yields whichever row comes first.
     */
    override suspend fun getTaskByIndex(index: String): CryptoTask? =
        d.first("SELECT * FROM crypto_task WHERE `index` = ?", index, map = ::toTask)

    override fun getTaskFlow(id: Long): Flow<CryptoTask?> =
        d.flowFirst(tables, "SELECT * FROM crypto_task WHERE id = ?", id, map = ::toTask)

    override suspend fun getTaskState(id: Long): CryptoTaskState? =
        d.first("SELECT state FROM crypto_task WHERE id = ?", id) { CryptoTaskStateConverter.intToState(it.getInt(0)) }

    override suspend fun getAllTasks(): List<CryptoTask> =
        d.list("SELECT * FROM crypto_task ORDER BY id", map = ::toTask)

    /**
     * ORDER BY id DESC makes the flow follow the newest task with this tag.
     */
    override fun getTagTaskFlow(tag: String): Flow<CryptoTask?> =
        d.flowFirst(tables, "SELECT * FROM crypto_task WHERE tag = ? ORDER BY id DESC", tag, map = ::toTask)

    /** The first task still waiting. */
    override suspend fun getCurrentTaskId(): Long? =
        d.first("SELECT id FROM crypto_task WHERE state = ? ORDER BY id", CryptoTaskState.WAITING.number) { it.getLong(0) }

    override suspend fun noop(id: Long) {
        d.first("SELECT 1") { it.getInt(0) }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
