package com.renvitro.ime.datasource

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.data.persistent.proto.premiumRight
import com.renvitro.ime.data.persistent.proto.selfie
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.datasource.role.RolePermission
import com.renvitro.ime.datasource.role.TeamPermission
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.stub.server.StubServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner

/**
 * Feature gating: RolePermissionRepo in the user's scope, over the teams, members and rights
 * the user's stores hold.
 */
@RunWith(RobolectricTestRunner::class)
class RolePermissionTest {

    private val server = StubServer()
    private lateinit var scope: Scope
    private lateinit var repo: RolePermissionRepo
    private val now = System.currentTimeMillis()
    private val hour = 3_600_000L

    @Before
    fun setUp() {
        val koin = startDatasource()
        koin.get<CommonMutablePref>().userId = ME
        // The backend the rights come from, before anything builds the network module.
        koin.get<CommonMutablePref>().customBusinessServer = server.start()
        scope = koin.createUserScope(ME)
        repo = scope.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Team [id] in [state] until [expiration], with me in it as [memberType]. */
    private fun team(id: Long, state: Int, expiration: Long, memberType: Int) = runBlocking {
        val owner = Team.Owner(ME, null, "me", null)
        scope.get<TeamLocalDataSource>().updateJoinedTeams(
            listOf(Team(id, "team $id", null, null, expiration, 10, 1, owner, true, "$id", state))
        )
        scope.get<ContactLocalDataSource>().syncToLatestContacts(
            listOf(Contact(ME, null, "me", null, null, 0, id, memberType))
        )
    }

    private fun permissionOf(teamId: Long): RolePermission = runBlocking {
        withTimeout(5_000) { repo.getRolePermissionFlowByTeamId(teamId).first() }
    }

    @Test
    fun teamStatesOnBothSidesOfTheirExpiry() {
        team(1, state = 1, expiration = now + hour, memberType = 0)
        assertEquals(RolePermission(FunctionPermission.TeamOpen, TeamPermission.Member), permissionOf(1))

        team(1, state = 1, expiration = now - 1, memberType = 2)
        assertEquals(RolePermission(FunctionPermission.TeamExpired, TeamPermission.Admin), permissionOf(1))

        // A synced member type 0 keeps the stored one (0 means "not given"), so a new team each.
        team(2, state = 0, expiration = now + hour, memberType = 0)
        assertEquals(RolePermission(FunctionPermission.TeamClose, TeamPermission.Member), permissionOf(2))

        team(3, state = 0, expiration = now + hour, memberType = 1)
        assertEquals(RolePermission(FunctionPermission.TeamOwnerClose, TeamPermission.Owner), permissionOf(3))

        // A team the user is not in.
        assertEquals(RolePermission(FunctionPermission.TeamClose, null), permissionOf(4))
    }

    @Test
    fun eachPersonalRightOnBothSidesOfItsExpiry() {
        val flags: Map<String, (FunctionPermission) -> List<Boolean>> = mapOf(
            "VoiceEncrypt" to { p -> listOf(p.audioEncryptEnable) },
            "FileEncrypt" to { p -> listOf(p.imageEncryptEnable, p.fileEncryptEnable) },
            "FileVault" to { p -> listOf(p.fileVaultEnable, p.fileVaultUploadEnable) },
            "CallEncrypt" to { p -> listOf(p.voipCallEnable) },
            "CallConfig" to { p -> listOf(p.callConfigEnable) },
            "ChangeIcon" to { p -> listOf(p.changeIconEnable) },
            "Private" to { p -> listOf(p.noForwardEnable) },
            "SecurityLock" to { p -> listOf(p.securityLockEnable) },
            "Snapchat" to { p -> listOf(p.snapMsgEnable) },
            "Retract" to { p -> listOf(p.retractMsgEnable) },
            "Cryptic" to { p -> listOf(p.indexStyleEnable) },
        )
        val userPreference = scope.get<UserMutablePreference>()
        runBlocking { userPreference.updateSelfie { selfie { id = ME } } }
        for (code in flags.keys) {
            for (expiration in listOf(now + hour, now - 1)) {
                // Only this right is on, and only before it expires; text and groups are always on.
                val expected = flags.mapValues { (other, _) -> other == code && expiration > now }
                runBlocking {
                    userPreference.updateSelfiePremiumRights("plan", expiration, listOf(premiumRight {
                        this.code = code
                        name = code
                        this.expiration = expiration
                    }))
                    // Without a team the user's own rights decide; a wrong rule never reaches this.
                    withTimeout(5_000) {
                        repo.rolePermissionFlow.first { role ->
                            val p = role.functionPermission
                            role.teamPermission == null && p.textEncryptEnable && p.createGroupEnable &&
                                flags.all { (other, flagsOf) -> flagsOf(p).all { it == expected[other] } }
                        }
                    }
                }
            }
        }
    }

    @Test
    fun personalRightsSyncFromTheServer() {
        val session = server.accounts.signIn("13800000002")
        scope.get<CommonMutablePref>().token = session.accessToken
        session.account.plans += mapOf("code" to "personal", "name" to "Premium", "endTime" to now + hour)
        session.account.rights += mapOf("code" to "Snapchat", "name" to "Snap", "expiration" to now + hour)
        val userPreference = scope.get<UserMutablePreference>()
        runBlocking { userPreference.updateSelfie { selfie { id = ME } } }

        repo.updatePersonalRights(true)

        val role = runBlocking { withTimeout(10_000) { repo.rolePermissionFlow.first { it.functionPermission.snapMsgEnable } } }
        assertEquals(false, role.functionPermission.retractMsgEnable)
        assertEquals("Premium", runBlocking { userPreference.getSelfie()!!.premium })
    }

    private companion object {
        const val ME = "10001"
    }
}
