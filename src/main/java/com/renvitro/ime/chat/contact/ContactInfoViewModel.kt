/*
 * Backs a contact info screen with Mavericks state. The companion factory stores the contactable
 * number from the view model args, and the view model reads it when built, loads that contactable
 * and streams its contact into state. The first non-null contact has its mute state synced once.
 * The retract and clear actions run through execute, which writes their progress to a shared
 * recordsAction field and to a field for each action.
 */
package com.renvitro.ime.chat.contact

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.chat.domain.MuteImMsgUseCase
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.function.im.domain.RetractMessageUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactInfoViewModel(
    private val contactUseCase: ContactUseCase,
    private val contactableRepo: ContactableRepo,
    private val chatRecordRepo: ChatRecordRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    val muteImMsgUseCase: MuteImMsgUseCase,
    private val retractMessageUseCase: RetractMessageUseCase
) : MarvelViewModel<ContactInfoState>(ContactInfoState()) {

    private lateinit var muteImStateJob: Job

    /** The screen's contactable number, read once when this view model is built. */
    private val contactableNumber: Long = Companion.contactableNumber

    init {
        viewModelScope.launch {
            // The launched coroutine fails if the contactable is missing or is not a contact, and
            // then neither the contact flow nor the mute sync starts.
            contactableRepo.getContactable(contactableNumber).let {
                it!!
                // 联系对象必须存在且为联系人身份
                require(it.isContact())
                // The contact flow is subscribed first, so it fills the contact state that
                // muteImState then watches.
                currentContact(it)
                muteImState()
            }
        }
    }

    private fun currentContact(contactable: Contactable) {
        setOnEach(
            contactUseCase.getContactFlow(
                contactable.id,
                contactable.myTeamId,
                contactable.isOuterContact()
            )
        ) {
            copy(contact = it)
        }
    }

    private suspend fun muteImState() {
        muteImStateJob = onEach(ContactInfoState::contact) {
            // Null contacts are skipped, so the sync waits for the first loaded contact.
            it ?: return@onEach
            muteImMsgUseCase.syncContactMuteImState(it)
            // Cancelling after the first sync keeps later contact updates from syncing again.
            muteImStateJob.cancel()
        }
    }

    fun toggleMuteContact(isChecked: Boolean) = withState {
        // Does nothing until a contact has loaded.
        val contact = it.contact ?: return@withState
        viewModelScope.launch {
            muteImMsgUseCase.muteContactImMsg(contact, isChecked)
        }
    }

    fun retractAllRecords() {
        execute({
            retractMessageUseCase.retractAllSentMessages(contactableNumber)
        }) {
            // Both record actions write recordsAction, so it holds whichever action ran last.
            copy(recordsAction = it, retractAsync = it)
        }
    }

    fun clearAllRecords() {
        execute({
            chatRecordRepo.clearAllRecords(contactableNumber)
        }) {
            copy(recordsAction = it, clearAsync = it)
        }
    }

    fun getFunctionPermission() =
        rolePermissionRepo.getCurrentRolePermission().functionPermission

    companion object : MavericksViewModelFactory<ContactInfoViewModel, ContactInfoState> {

        /**
         * Read once when the view model is built, so initialState must set it from the view model
         * args before the view model is built.
         */
        private var contactableNumber : Long = 0L

        override fun initialState(viewModelContext: ViewModelContext): ContactInfoState {
            // The view model copies this value into its own field at construction, so it must be
            // stored here first.
            contactableNumber = viewModelContext.args()
            return ContactInfoState()
        }

    }

}
