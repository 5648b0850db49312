/*
 * A bottom control bar for a media player, holding play and mute buttons, current and total time
 * labels and a seek bar. Button taps go to the ControllerCallback given through
 * setControllerCallback; until one is set, taps do nothing. The time labels and seek bar are
 * exposed so a player can drive them directly. setPlaying and setMute only swap icons, so the
 * caller keeps the real state and pushes it here.
 */
package com.renvitro.ime.common.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.LayoutAvControllerBinding
import com.renvitro.ime.common.extensions.singleClick

class AVControllerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Stays null until setControllerCallback runs; the safe calls in init drop taps made before
     * then.
     */
    private var controllerCallback: ControllerCallback? = null

    private val binding = LayoutAvControllerBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.ivMute.singleClick {
            controllerCallback?.onControllerMuteClick()
        }
        binding.ivPlay.singleClick {
            controllerCallback?.onControllerPlayClick()
        }
    }

    /**
     * These getters return the bound views on every read, so a player can take them over as its
     * own time and progress widgets.
     */
    val tvCurrent: TextView get() = binding.current
    val tvTotal: TextView get() = binding.total
    val progressBar: SeekBar get() = binding.progress

    fun setControllerCallback(controllerCallback: ControllerCallback) {
        this.controllerCallback = controllerCallback
    }

    fun setPlaying(playing: Boolean) {
        // The icon shows the action a tap would take: pause while playing, play otherwise.
        binding.ivPlay.setImageResource(
            if (playing) R.drawable.ic_player_pause
            else R.drawable.ic_player_play
        )
    }

    fun setMute(mute: Boolean) {
        binding.ivMute.setImageResource(
            if (mute) R.drawable.ic_player_mute_enabled
            else R.drawable.ic_player_mute_disabled
        )
    }
}
