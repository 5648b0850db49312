/*
 * Keeps a Mavericks TipsState in sync with three streams: the IME mode preference, the selected
 * contactable and the AI chat engine, which init subscribes to through execute so that each
 * emission is copied into state. The UI pushes app context and function mode in through setters.
 * toggleImeMode writes only the preference, and the new mode reaches state through the imeModeFlow
 * subscription.
 */
package com.renvitro.ime.inputmethod.view.tools

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.persistent.map.ImeMode
import com.renvitro.ime.persistent.map.ImeMutablePref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged

class TipsViewModel(
    private val commonPreference: ImeMutablePref,
    private val aiChatUseCase: AIChatUseCase,
    private val contactableRepo: ContactableUseCase
) : MavericksViewModel<TipsState>(TipsState()) {

    private var selectedContactableJob: Job? = null

    init {
        updateImeMode()
        selectedContactable()
        currentAiEngine()
    }

    fun selectedContactable() {
        // Cancelling the previous job stops repeated calls from stacking collectors that would
        // each write selectedContactable.
        selectedContactableJob?.cancel()
        selectedContactableJob =
            contactableRepo.getSelectedContactableFlow()
                .distinctUntilChanged { old, new -> old.equalsWithoutActiveTime(new) }
                .execute { copy(selectedContactable = it()) }
    }

    private fun currentAiEngine() {
        aiChatUseCase.aiChatEngineFlow.execute {
            // A null value, as while loading or after a failure, keeps the previous engine instead
            // of clearing it.
            copy(aiChatEngine = it() ?: aiChatEngine)
        }
        onEach(TipsState::aiChatEngine) {
            it?.id
        }
    }

    private suspend fun updateDefaultAiChatEngine() {
        // Takes the first remote engine flagged isDefault and stores it; if none is flagged,
        // nothing is updated.
        aiChatUseCase.getAIChatEngineFromRemote()
            .firstOrNull { it.isDefault }
            ?.let { engine ->
                aiChatUseCase.updateAIChatEngine(
                    engine.id,
                    engine.name,
                    engine.icon
                )
            }
    }

    private fun updateImeMode() {
        commonPreference.imeModeFlow.execute(retainValue = null) {
            // A null emission leaves the current imeMode in place.
            copy(imeMode = it() ?: imeMode)
        }
    }

    fun updateTipsState(inApp: Boolean, inChatFragment: Boolean) {
        setState {
            copy(inApp = inApp, inChatFragment = inChatFragment)
        }
    }


    fun funcModeChange(mode: FuncMode) {
        // Folded and expanded states are ignored, so funcMode keeps the last other mode.
        if (mode != FuncMode.STATE_FOLDED && mode != FuncMode.STATE_EXPANDED) {
            setState {
                copy(funcMode = mode)
            }
        }
    }

    fun toggleImeMode() {
        // Only AI_MODE and ENCRYPT_MODE swap with each other; any other mode stays as it is.
        when (commonPreference.imeMode) {
            ImeMode.AI_MODE -> {
                commonPreference.imeMode = ImeMode.ENCRYPT_MODE
            }
            ImeMode.ENCRYPT_MODE -> {
                commonPreference.imeMode = ImeMode.AI_MODE
            }
            else -> {}
        }
    }

    /**
     * Two nulls count as equal and null against non-null as unequal. Only the fields checked below
     * are compared, so other fields such as an active time are ignored.
     */
    private fun Contactable?.equalsWithoutActiveTime(other: Contactable?): Boolean {
        if (this === null) return other === null
        if (this === other) return true
        // Exact class matching makes a subclass instance unequal even when all of its fields
        // match.
        if (this.javaClass != other?.javaClass) return false
        other as Contactable
        if (id != other.id) return false
        if (myTeamId != other.myTeamId) return false
        if (name != other.name) return false
        if (teamName != other.teamName) return false
        if (avatar != other.avatar) return false
        if (type != other.type) return false
        if (isDeleted != other.isDeleted) return false
        return isMuteImMsg == other.isMuteImMsg
    }
}
