/*
 * Room DAO that serves the newest headline records for AI, system, one-to-one and group chats,
 * along with a team's contact and group lists. Every query returning a Flow emits again when its
 * tables change. The team-scoped queries leave out soft-deleted contacts or groups unless the
 * caller's flag is true. One suspend update appends a name to the text of the contact headline
 * records.
 */
package com.renvitro.ime.data.chat.local

import androidx.room.Dao
import androidx.room.Query
import com.renvitro.ime.data.chat.entity.AIHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.ContactHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.ContactableHeadlineEntry
import com.renvitro.ime.data.chat.entity.GroupHeadlineChatRecord
import com.renvitro.ime.data.chat.entity.SystemHeadlineMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface HeadlineChatRecordDao {
    /**
     * LIMIT 1 returns at most the newest row by created_at, so collectors get an empty list while
     * the table is empty.
     */
    @Query("SELECT * FROM AIHeadlineChatRecord ORDER BY created_at DESC LIMIT 1")
    fun getAIHeadlineChatRecordFlow(): Flow<List<AIHeadlineChatRecord>>

    /**
     * Emits null while the table has no rows.
     */
    @Query("SELECT * FROM SystemHeadlineMessage ORDER BY created_at DESC LIMIT 1")
    fun getSystemHeadlineMessageFlow(): Flow<SystemHeadlineMessage?>

    /**
     * 获取所有单聊最新消息
     */
    @Query("""
        SELECT 
            R.id,
            R.contact_id,
            R.type,
            C.nickname AS name,
            R.teams_id,
            C.profile_image AS image,
            R.text,
            R.created_at
        FROM ContactHeadlineChatRecord R 
        LEFT JOIN (
            SELECT 
                A.contact_id,
                A.id,
                A.type,
                A.name AS nickname,
                A.teams_id,
                A.image AS profile_image,
                A.deleted_at
            FROM 
            Contacts A
        ) AS C
        ON R.contact_id = C.contact_id 
        AND R.type = C.type
        AND R.teams_id = C.teams_id
        WHERE R.teams_id = :teamId
            AND (:withDeletedContact = 1 OR C.deleted_at IS NULL)
        ORDER BY R.created_at DESC
    """)
    /**
     * The left join keeps records that have no matching contact, and their name and image come
     * back null. Those rows also pass the deleted_at IS NULL test, because unmatched columns are
     * null.
     */
    fun getContactsHeadlineChatRecordFlow(
        teamId: Long,
        withDeletedContact: Boolean,
    ): Flow<List<ContactHeadlineChatRecord>>

    /**
     * 获取所有群聊最新消息
     */
    @Query("""
        SELECT 
            R.id,
            R.group_id,
            R.type,
            G.name AS groupName,
            R.teams_id,
            G.image AS image,
            R.created_at AS createdAt
        FROM GroupHeadlineChatRecord R 
        LEFT JOIN (
            SELECT 
                A.group_id,
                A.id,
                A.type,
                A.name,
                A.teams_id,
                A.image,
                A.deleted_at
            FROM 
            GroupChats A 
        ) AS G
        ON R.group_id = G.group_id 
        AND R.type = G.type
        AND R.teams_id = G.teams_id
        WHERE R.teams_id = :teamId
            AND (:withDeletedGroup = 1 OR G.deleted_at IS NULL)
        ORDER BY R.created_at DESC
    """)
    /**
     * Uses the same join and deletion filter as the contact query, but keyed on group_id. Here
     * created_at is returned under the alias createdAt, and no text column is selected.
     */
    fun getGroupsHeadlineChatRecordFlow(
        teamId: Long,
        withDeletedGroup: Boolean,
    ): Flow<List<GroupHeadlineChatRecord>>


    /**
     * Only rows with type 0 are returned, sorted by name ignoring case, with contact_id breaking
     * ties.
     */
    @Query("SELECT * FROM Contacts WHERE teams_id = :teamId AND type = 0 AND (:withDeletedContact = 1 OR deleted_at IS NULL) ORDER BY name COLLATE NOCASE,contact_id COLLATE  NOCASE")
    fun getActiveContactsFlow(teamId: Long, withDeletedContact: Boolean): Flow<List<ContactableHeadlineEntry>>

    /**
     * Only rows with type 1 are returned, sorted by name ignoring case, with group_id breaking
     * ties.
     */
    @Query("SELECT * FROM GroupChats WHERE teams_id = :teamId AND type = 1 AND (:withDeletedGroup = 1 OR deleted_at IS NULL) ORDER BY name COLLATE NOCASE,group_id COLLATE  NOCASE")
    fun getActiveGroupsFlow(teamId: Long, withDeletedGroup: Boolean): Flow<List<ContactableHeadlineEntry>>

    /// 在团队的单聊悬浮头消息后追加名称
    @Query(
        "UPDATE ContactHeadlineChatRecord " +
                "SET text = text || :name " +
                "WHERE teams_id = :id"
    )
    /**
     * Touches every contact headline record of the team, so calling it twice appends the name
     * twice. A NULL text stays NULL, because SQLite concatenation with NULL yields NULL.
     */
    suspend fun addTeamName(id: Long, name: String)

}
