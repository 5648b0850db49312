/*
 * Stores team invitations and returns them paired with their teams. withTeams runs an invitation
 * query, then loads all the teams it refers to in one further query, inside a single transaction.
 * The list flow watches both tables, so a change to a team also makes the invitations emit again.
 * The unread count watches only team_invitation and counts rows whether or not their team is
 * stored.
 */
package com.renvitro.ime.data.team.local

import android.database.Cursor
import androidx.room.RoomDatabase
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.bool
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.data.team.entity.TeamInvitationLocalEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * [TeamInvitationDao] on `team_invitation`; each invitation comes with its team's `team` row
 * (an invitation whose team is not stored is left out, as the relation has nothing to give).
 */
class TeamInvitationDao_Impl(db: RoomDatabase) : TeamInvitationDao {
    private val d = DaoSupport(db)

    /**
     * Rows keep the order the query gives. distinct() sends each team id once, and the team query
     * is skipped when there are no invitations.
     */
    private fun withTeams(sql: String, vararg args: Any?): List<TeamInvitation> = d.db.runInTransaction<List<TeamInvitation>> {
        val rows = d.readAll(sql, args) { c -> c.toEntity() }
        val teams = if (rows.isEmpty()) emptyMap() else
            d.readAll("SELECT * FROM team WHERE id IN (?)", arrayOf(rows.map { it.teamId }.distinct()), ::toTeam).associateBy { it.id }
        rows.mapNotNull { r ->
            teams[r.teamId]?.let { TeamInvitation(r.id, r.inviteTime, r.expiration, r.isRead, r.teamId, it) }
        }
    }

    private fun Cursor.toEntity() =
        TeamInvitationLocalEntity(long("id"), long("inviteTime"), long("expiration"), bool("isRead"), long("teamId"))

    override suspend fun addOrUpdateInvitations(teamInvitations: List<TeamInvitationLocalEntity>) {
        d.upsert("team_invitation", listOf("id"), teamInvitations.map {
            linkedMapOf<String, Any?>(
                "id" to it.id, "inviteTime" to it.inviteTime, "expiration" to it.expiration, "isRead" to it.isRead,
                "teamId" to it.teamId,
            )
        })
    }

    override suspend fun deleteInvitation(invitationId: Long) {
        d.exec("DELETE FROM team_invitation WHERE id = ?", invitationId)
    }

    override suspend fun deleteInvitationsByTeamId(teamId: Long) {
        d.exec("DELETE FROM team_invitation WHERE teamId = ?", teamId)
    }

    /** Unread first, then newest first. */
    override fun getAllInvitationsFlow(): Flow<List<TeamInvitation>> =
        androidx.room.CoroutinesRoom.createFlow(d.db, true, arrayOf("team_invitation", "team"), java.util.concurrent.Callable {
            // The transaction flag on createFlow, together with withTeams' own transaction, keeps
            // both reads on one consistent view.
            withTeams("SELECT * FROM team_invitation ORDER BY isRead ASC, inviteTime DESC")
        })

    /**
     * withTeams opens its transaction inside d.tx. The result is null when the id is absent or
     * when its team is not stored.
     */
    override suspend fun getInvitation(inviteId: Long): TeamInvitation? =
        d.tx { withTeams("SELECT * FROM team_invitation WHERE id = ?", inviteId).firstOrNull() }

    override fun getInvitationUnreadCountFlow(): Flow<Int> =
        d.flowFirst(arrayOf("team_invitation"), "SELECT COUNT(*) FROM team_invitation WHERE isRead = 0") { it.getInt(0) }
            .map { it ?: 0 }

    /**
     * Setting isRead to 1 is idempotent: ids that are already read, or that don't exist, change
     * nothing.
     */
    override suspend fun readInvitations(invitationIds: List<Long>) {
        d.exec("UPDATE team_invitation SET isRead = 1 WHERE id IN (?)", invitationIds)
    }

    override suspend fun clearInvitations() {
        d.exec("DELETE FROM team_invitation")
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
