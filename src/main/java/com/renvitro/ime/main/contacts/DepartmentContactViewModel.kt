/*
 * Holds the state for browsing a team's departments and members, and for sending a member's
 * contact card. The factory's initialState stores the Mavericks argument in a companion field, and
 * init then reads it to pick the starting department, so initialState must run before the
 * constructor. Init loads the team name, the department tree and the sorted member list into
 * state. Unless the private preference flag is set, the department tree gains an extra outer
 * department at its front. Sending serializes a ContactCard to JSON and hands it to the crypto
 * task manager.
 */
package com.renvitro.ime.main.contacts

import android.content.Context
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentNode
import com.renvitro.ime.datasource.di.DataSourceComponent
import com.renvitro.ime.datasource.repository.domin.SortedSearchableTeamMemberUseCase
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.main.R
import com.renvitro.ime.persistent.map.UserPref
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.combine

class DepartmentContactViewModel(
    private val moshi: Moshi,
    private val context: Context,
    private val userPref: UserPref,
    private val teamUseCase: TeamUseCase,
    private val contactableUseCase: ContactableUseCase,
    private val chatContentParserUseCase: ChatContentParserUseCase,
    private val sortedSearchableTeamMemberUseCase: SortedSearchableTeamMemberUseCase,
    private val cryptoTaskManager: CryptoTaskManager
) : MarvelViewModel<DepartmentContactState>(DepartmentContactState()) {

    val myTeamId: Long get() = userPref.currentTeamId

    fun gotoDepartment(id: Long?) {
        setState { copy(departmentId = id) }
    }

    /**
     * Serializes the card with Moshi, wraps the JSON text as a TextSource and commits an
     * encryption task of type JSON addressed to the given id; the same source is also passed as
     * the second argument of commitTask.
     */
    fun sendContactCard(contactCard: ContactCard, to: Long) {
        val nav = TextSource(moshi.adapter(ContactCard::class.java).toJson(contactCard))
        cryptoTaskManager.commitTask(EncryptTask(nav, FileType.JSON, to), nav)
    }

    suspend fun getContactCard(userId: String, teamId: Long) =
        chatContentParserUseCase.getContactCard(userId, teamId)

    /**
     * A null number leaves toContactable untouched; otherwise the state follows every value the
     * flow emits.
     */
    fun getContactable(number: Long?) {
        number?.let {
            contactableUseCase.getContactableFlow(it).setOnEach { contactable -> copy(toContactable = contactable) }
        }
    }

    private fun getCurrentTeam() {
        suspend { teamUseCase.getTeamName(userPref.currentTeamId) }.execute { copy(teamName = it()) }
    }

    /**
     * When the flag is off, the department flow is combined with the outer members, e.g. a root
     * with children [A, B] becomes [outer, A, B], where outer carries every outer member's user id
     * and their count.
     */
    private fun getDepartments() {
        if (DataSourceComponent.commonPreference.isTguardPrivate)
            teamUseCase.getDepartmentsFlow(context.getString(R.string.contacts_text_unsetnonum)).execute { copy(departments = it()) }
        else
            teamUseCase.getDepartmentsFlow(context.getString(R.string.contacts_text_unsetnonum))
                .combine(sortedSearchableTeamMemberUseCase.getSortedOuterTeamMembers()) { rootNode, outerContacts ->
                    //prepend outer department
                    val outerDepartment = Department(
                        TEAM_OUTER_DEPARTMENT_ID, 0L,
                        context.getString(R.string.contacts_item_external),
                        outerContacts.size, 1, -2, userPref.currentTeamId, outerContacts.map { it.contact.userId })
                    rootNode.copy(children = mutableListOf<DepartmentNode>().apply {
                        add(DepartmentNode(outerDepartment, listOf()))
                        addAll(rootNode.children)
                    })
                }.execute { copy(departments = it()) }
    }

    private fun getAllSortedContacts() {
        suspend { sortedSearchableTeamMemberUseCase.getSortedTeamMembers() }.execute { copy(allSortedContacts = it()) }
    }

    init {
        gotoDepartment(args)
        getCurrentTeam()
        getDepartments()
        getAllSortedContacts()
    }

    companion object :
        MavericksViewModelFactory<DepartmentContactViewModel, DepartmentContactState> {
        // department id passed in the Mavericks args, picked up by the next view model instance
        private var args: Long? = null
        /**
         * Mavericks calls this before the view model is built; it only records the argument, and
         * init later sets the state's departmentId from it through gotoDepartment.
         */
        override fun initialState(viewModelContext: ViewModelContext): DepartmentContactState {
            args = viewModelContext.args<Long?>()
            return DepartmentContactState()
        }
    }

}
