/*
 * Mavericks state for showing a contact's chat records one at a time. It holds the contact and the
 * current record, flags for whether a previous or next record exists, and the audio playback state
 * and waveforms. It also holds the snap countdown, group members, load status, parsed JSON content
 * and the selected index.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.chat.entity.JsonContent
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.res.chat.AudioPlayerView

/**
 * A fresh state has contactNumber 0, no contactable or record, headphone output on,
 * snapCountDownSecond -1, selectedIndex -1 and loading Uninitialized.
 */
data class ContactRecordState(
    val contactNumber: Long = 0,
    val contactable: Contactable? = null,
    val chatRecord: ChatRecord? = null,
    val hasPrevious: Boolean = false,
    val hasNext: Boolean = false,
    val useHeadPhone: Boolean = true,
    val audioState: AudioPlayerView.State = AudioPlayerView.State.READY_TO_PLAY,
    val waveforms: List<Float>? = null,
    val snapCountDownSecond: Int = -1,
    val groupMembers: List<GroupMember>? = null,
    val loading: Async<Any?> = Uninitialized,
    val jsonContent: JsonContent? = null,
    /** Set back to -1 (none) by each move to the previous or next record. */
    val selectedIndex: Int = -1,
) : MavericksState
