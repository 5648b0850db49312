/*
 * Room DAO for the tasks table, grouped into create, update, cancel and query operations.
 * Cancelling sets canceled to 1, and some methods also set taskState to a fixed negative value,
 * while the clear methods delete rows outright. Reads come either as one-shot suspend queries or
 * as Flows that Room re-runs when the table changes. getTaskById takes a single snapshot from such
 * a Flow.
 */
package com.renvitro.ime.data.cryptotask.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.CryptoTaskWithoutFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Dao
interface CryptoTaskDao {

    /**
     * ======================
     * ===== For Create =====
     * ======================
     */

    @Insert
    suspend fun addTask(cryptoTask: CryptoTask): Long

    @Query("DELETE FROM `tasks` WHERE `id` = :id")
    suspend fun deleteTask(id: Long)


    /**
     * ======================
     * ===== For Update =====
     * ======================
     */

    @Update
    suspend fun updateTask(cryptoTask: CryptoTask)

    @Update
    suspend fun updateTaskWithoutFlag(task: CryptoTaskWithoutFlag)

    @Query("UPDATE `tasks` SET `taskState` = :state WHERE `id` = :id")
    suspend fun updateTaskState(id: Long, state: Int)


    /**
     * ======================
     * ===== For Cancel =====
     * ======================
     */

    @Query("UPDATE `tasks` SET `canceled`=1 WHERE `team`=:teamId")
    suspend fun cancelAllTaskInTeam(teamId: Long)

    /**
     * Has no WHERE clause, so every row's canceled column is set to the given value.
     */
    @Query("""UPDATE `tasks` SET `canceled`=:other""")
    suspend fun cancelAllTaskWithOther(other: Long)

    /**
     * Marks only rows whose taskState is 0 or 1; other rows keep their canceled value.
     */
    @Query("""UPDATE `tasks` SET `canceled`=1 WHERE `taskState` in (0,1)""")
    suspend fun cancelAllUnCompletedTask()

    @Query("DELETE FROM `tasks` WHERE `canceled`=1")
    suspend fun clearAllCanceledTask()

    @Query("DELETE FROM `tasks` WHERE `taskState` in (1, 4)")
    suspend fun clearAllUpDownloadCompleteTask()

    /**
     * Marks the row canceled, sets taskState to -1 and taskFlag to 0, and overwrites errorMsg,
     * storing NULL when errorMsg is null.
     */
    @Query("UPDATE `tasks` SET `canceled`=1, `taskState`=-1, `taskFlag`= 0, errorMsg=:errorMsg WHERE `id`=:id")
    suspend fun setTaskToCancel(id: Long, errorMsg: String?)

    /**
     * Writes failState into taskFlag, not taskState, and leaves canceled unchanged.
     */
    @Query("UPDATE `tasks` SET `taskFlag`=:failState, errorMsg=:errorMsg WHERE `id`=:id")
    suspend fun setTaskToFail(id: Long, failState: Int, errorMsg: String)

    /**
     * Unlike setTaskToCancel, this keeps taskFlag and errorMsg and sets taskState to -2.
     */
    @Query("UPDATE `tasks` SET `canceled`=1, `taskState` = -2 WHERE `id` = :id")
    suspend fun userCancelTask(id: Long)

    /**
     * ======================
     * ===== For Query  =====
     * ======================
     */

    @Query("SELECT * FROM `tasks` WHERE `id`=:index")
    suspend fun getTaskByIndex(index: String): CryptoTask?

    @Query("SELECT * FROM `tasks` WHERE `id`=:id")
    fun getTaskFlow(id: Long): Flow<CryptoTask?>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT `taskState` FROM `tasks` WHERE `id`=:id")
    suspend fun getTaskState(id: Long): CryptoTaskState? // todo 这里是否与 `getTaskFlow` 有联动

    @Query("SELECT * FROM `tasks` ORDER BY `id`")
    suspend fun getAllTasks(): List<CryptoTask>

    /**
     * The tag string is compared against taskState. Because the Flow holds a single object, it
     * emits only the first row, the one with the highest id, or null when none match.
     */
    @Query("SELECT * FROM `tasks` WHERE `taskState`=:tag ORDER BY `id` DESC")
    fun getTagTaskFlow(tag: String): Flow<CryptoTask?>

    /**
     * With no ORDER BY, SQLite picks among several matching rows; null means no row matches.
     */
    @Query("SELECT id FROM `tasks` WHERE `canceled` = 0 and `taskState` = 0")
    suspend fun getCurrentTaskId(): Long?

    @Transaction
    suspend fun getTaskById(id: Long): CryptoTask? {
        // first() takes the Flow's first emission and stops collecting, so the caller gets the row
        // as it stands at call time.
        return getTaskFlow(id).first()
    }

    /**
     * Runs SELECT 1 and ignores id.
     */
    @Query("SELECT 1")
    suspend fun noop(id: Long)
}
