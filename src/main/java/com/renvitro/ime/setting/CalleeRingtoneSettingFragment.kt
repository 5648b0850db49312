/*
 * Shows a settings list of every CalleeRingtone constant, in which tapping a row plays a looping
 * preview, moves the check mark to that row and sends the row's serverId to the user repository.
 * The system option plays through the platform default ringtone, and every other option plays its
 * file Uri through AVPlayerManager. The two players are created lazily and only one sounds at a
 * time. The check mark first comes from the stored selfie's calleeRingtone, read in a coroutine
 * before the adapter is attached. Pausing stops any preview, and destroying the fragment releases
 * the audio player.
 */
package com.renvitro.ime.setting

import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.databinding.FragmentTitleContentBinding
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.setMarginTop
import com.renvitro.ime.common.manager.CalleeRingtone
import com.renvitro.ime.common.utils.AVPlayerManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.service.UserReq
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.UserRepo
import com.drakeet.multitype.MultiTypeAdapter

import kotlinx.coroutines.launch

class CalleeRingtoneSettingFragment : BaseViewInitFragment<FragmentTitleContentBinding>() {
    /**
     * Set inside the lazy initializer, so later code can test it and avoid building a player only
     * to stop or release it.
     */
    private var audioPlayerInitialized = false
    private val audioPlayManager by lazy {
        audioPlayerInitialized = true
        AVPlayerManager(requireContext()).apply {
            setIsLooping(true)
        }
    }
    private var ringtonePlayerInitialized = false
    /**
     * The default system ringtone; looping can only be switched on from API 28 (P), so on older
     * devices the preview plays once.
     */
    private val ringtone by lazy {
        ringtonePlayerInitialized = true
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).run {
            RingtoneManager.getRingtone(requireContext(), this).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    isLooping = true
                }
            }
        }
    }
    private val adapter = MultiTypeAdapter()
    private var lastRingtoneServerId: String? = null

    private val userRepo: UserRepo get() = DataSourceManager.userComponent.userRepo
    private val userPreference: UserPreference get() = DataSourceManager.userComponent.userPreference
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.titleBar.title = binding.getString(R.string.settings_title_ringtone)
        binding.recyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(requireContext())
            addLineDecoration(isFirstVisible = false, isLastVisible = true)
            setMarginTop(getDp(10))
        }
        // The handler first stops whichever other player is running, so the system ringtone and
        // the file playback never overlap.
        adapter.register(CalleeRingtone::class, CalleeRingtoneBinder {
            if (it == CalleeRingtone.SYSTEM) {
                if (audioPlayerInitialized && audioPlayManager.isPlaying) audioPlayManager.stop()
                ringtone.play()
            } else {
                if (ringtonePlayerInitialized && ringtone.isPlaying) ringtone.stop()
                audioPlayManager.play(
                    it.getFileUri(requireContext()),
                    userPreference.audioUseHeadPhone,
                    {},
                    {})
            }
            // isCheck is stored on the enum constants themselves, so the whole list is redrawn
            // after exactly the tapped constant is marked.
            CalleeRingtone.values().forEach {item ->
                item.isCheck = it === item
            }
            adapter.items = CalleeRingtone.values().toList()
            adapter.notifyDataSetChanged()
            // Runs on every tap, including a tap on the row that is already checked.
            changeCalleeRingtone(it)
        })

        // The adapter is attached only after the stored choice is read, so the list never appears
        // without its initial check mark.
        lifecycleScope.launch {
            lastRingtoneServerId = userPreference.getSelfie().run {
                // A null selfie or an empty calleeRingtone falls back to DEFAULT's serverId.
                if (this?.calleeRingtone.isNullOrEmpty()) {
                    CalleeRingtone.DEFAULT.serverId
                } else {
                    this?.calleeRingtone
                }
            }
            // If the stored id matches no constant, no row ends up checked.
            CalleeRingtone.values().forEach { item ->
                item.isCheck = item.serverId == lastRingtoneServerId
            }
            adapter.items = CalleeRingtone.values().toList()
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onPause() {
        super.onPause()
        if (audioPlayerInitialized && audioPlayManager.isPlaying) audioPlayManager.stop()
        if (ringtonePlayerInitialized && ringtone.isPlaying) ringtone.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the audio player is released, and only if it was ever created.
        if (audioPlayerInitialized) audioPlayManager.release()
    }

    /**
     * The update is launched and not awaited, and its result is ignored. It is tied to the
     * fragment's lifecycle, so closing the screen can cancel it.
     */
    private fun changeCalleeRingtone(ringtone: CalleeRingtone) {
        lifecycleScope.launch {
            userRepo.updateUser(UserReq(sound = ringtone.serverId))
        }
    }
}
