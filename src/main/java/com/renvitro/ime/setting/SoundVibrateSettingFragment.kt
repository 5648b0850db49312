/*
 * Lets the user switch key-press sound and vibration on or off and set their levels, saving each
 * change in commonMutablePreference and playing a sample through the IME provider. onCreateView
 * inflates the binding that onViewCreated then wires up. Each switch shows its cover while its
 * feature is off, and each slider keeps raw progress 0..100 in preferences while sending a
 * rescaled 20..100 level to the provider.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.router.IImeProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.SimpleSeekBarChangListener
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.setting.databinding.FragmentSoundVibrateSettingBinding

class SoundVibrateSettingFragment : BaseFragment<FragmentSoundVibrateSettingBinding>() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentSoundVibrateSettingBinding
    override fun navigationColor() = R.color.white

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSoundVibrateSettingBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataSourceComponent = DataSourceManager.dataSourceComponent
        val commonMutablePreference = dataSourceComponent.commonMutablePreference


        viewBinding.apply {

            val pressAudioEnable = commonMutablePreference.pressAudioEnable
            // The cover is visible exactly when sound is off; the switch listener keeps it in step
            // after later changes.
            volumeCover.visibility = if (pressAudioEnable) View.GONE else View.VISIBLE
            pressVolumeSwitch.isChecked = pressAudioEnable

            pressVolumeSwitch.setOnChangedListener { view, checkState ->
                commonMutablePreference.pressAudioEnable = checkState
                volumeCover.visibility = if (checkState) View.GONE else View.VISIBLE
            }


            volumeProgressbar.max = 100
            // Clamps a stored value outside 0..100, so 150 shows as 100 and matches max. Progress
            // is set before the listener is attached, so loading does not play a sample or write
            // back.
            volumeProgressbar.progress = commonMutablePreference.pressAudioVolume.coerceIn(0, 100)
            volumeProgressbar.setOnSeekBarChangeListener(object : SimpleSeekBarChangListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Map progress 0..100 linearly onto feedback level 20..100
                    val volume = (20 + progress / 100.0f * 80).toInt()
                    // fromUser is ignored, so any progress change plays a sample; if imeProvider
                    // is null, nothing plays but the value is still saved.
                    imeProvider?.pressAudioFeedback(volume = volume)
                    // The raw progress, not the rescaled level, is stored, so reopening restores
                    // the same slider position.
                    commonMutablePreference.pressAudioVolume = progress
                }
            })

            val pressVibrationEnable = commonMutablePreference.pressVibrationEnable
            vibratorCover.visibility = if (pressVibrationEnable) View.GONE else View.VISIBLE
            pressVibratorSwitch.isChecked = pressVibrationEnable

            pressVibratorSwitch.setOnChangedListener { view, checkState ->
                commonMutablePreference.pressVibrationEnable = checkState
                vibratorCover.visibility = if (checkState) View.GONE else View.VISIBLE
            }

            vibratorProgressbar.max = 100
            // Clamped and set before the listener, as with the volume slider, so loading triggers
            // no vibration.
            vibratorProgressbar.progress = commonMutablePreference.pressVibrationStrength.coerceIn(0, 100)
            vibratorProgressbar.setOnSeekBarChangeListener(object : SimpleSeekBarChangListener() {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Map progress 0..100 linearly onto feedback level 20..100
                    val volume = (20 + progress / 100.0f * 80).toInt()
                    // Progress 25 sends strength 20 + 0.25 * 80 = 40 to the provider.
                    imeProvider?.pressVibratorFeedback(strength = volume)
                    commonMutablePreference.pressVibrationStrength = progress
                }
            })
        }
    }
    /**
     * Resolved on first use from the "/ime/default" route; a null result makes both feedback calls
     * no-ops.
     */
    private val imeProvider by lazy {
        "/ime/default".toRoute<IImeProvider>()
    }
}
