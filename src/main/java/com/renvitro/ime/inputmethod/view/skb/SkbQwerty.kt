/*
 * Runs a QWERTY-style soft keyboard view for the 26-key layouts. Mode changes arrive through
 * onInputModeChange, which accepts only the 26-key modes and passes them to setSoftKeyboard. That
 * method lets the base view set up the layout first. It then enables toggle states read from
 * integer resources, picked by the mode and, for Chinese modes, by the stored preferred Chinese
 * keyboard type. A shift state is enabled last. softKeyboardSizeChange adjusts the touch areas of
 * the edge keys.
 */
package com.renvitro.ime.inputmethod.view.skb

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.di.Instances

class SkbQwerty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkbView(
    context, attrs, defStyleAttr
), OnInputModeChangeListener {
    /**
     * Returns true only for the eleven 26-key modes listed below, after applying the layout, and
     * false for any other mode without touching the keyboard.
     */
    override fun onInputModeChange(mode: InputMode): Boolean {
        when (mode) {
            InputMode.SKB_ENGLISH,
            InputMode.SKB_EN_QWERTY,
            InputMode.SKB_ZH_QWERTY,
            InputMode.SKB_CANGJIE,
            InputMode.SKB_WUBI,
            InputMode.SKB_DOUBLE_FLY,
            InputMode.SKB_DOUBLE_NATURE,
            InputMode.SKB_NUMBER_26,
            InputMode.SKB_SYMBOLS_26,
            InputMode.SKB_ZH_NUMBER_26,
            InputMode.SKB_ZH_SYMBOLS_26 -> {
                setSoftKeyboard(mode)
                return true
            }
            else -> {}
        }
        return false
    }

    override fun setSoftKeyboard(inputMode: InputMode) {
        // The base call runs before any toggle is enabled, so the toggles act on whatever keyboard
        // it leaves in softKeyboard.
        super.setSoftKeyboard(inputMode)
        when (inputMode) {
            InputMode.SKB_ZH_QWERTY -> {
                // The stored preference picks the toggle. For example, a preference that maps to
                // SKB_WUBI gives toggleEnWubi. Both double modes share toggleEnDouble here, and an
                // unmatched preference falls back to toggleEn.
                when (InputMode.fromSkbValue(Instances.commonPreference.cnSkbPreferType)) {
                    InputMode.SKB_CANGJIE -> softKeyboard.enableToggleState(toggleEnCangjie)
                    InputMode.SKB_WUBI -> softKeyboard.enableToggleState(toggleEnWubi)
                    InputMode.SKB_DOUBLE_FLY, InputMode.SKB_DOUBLE_NATURE -> softKeyboard.enableToggleState(
                        toggleEnDouble
                    )
                    else -> softKeyboard.enableToggleState(toggleEn)
                }
            }
            // English number and symbol layouts ignore the preference and always get
            // toggleBackAbc.
            InputMode.SKB_NUMBER_26, InputMode.SKB_SYMBOLS_26 -> softKeyboard.enableToggleState(
                toggleBackAbc
            )
            // Unlike the QWERTY branch, the two double modes get separate back toggles here, and
            // any other preference gets toggleBackPinyin.
            InputMode.SKB_ZH_NUMBER_26, InputMode.SKB_ZH_SYMBOLS_26 -> when (InputMode.fromSkbValue(
                Instances.commonPreference.cnSkbPreferType)) {
                InputMode.SKB_CANGJIE -> softKeyboard.enableToggleState(toggleBackCangjie)
                InputMode.SKB_WUBI -> softKeyboard.enableToggleState(toggleBackWubi)
                InputMode.SKB_DOUBLE_FLY -> softKeyboard.enableToggleState(toggleBackDoubleFly)
                InputMode.SKB_DOUBLE_NATURE -> softKeyboard.enableToggleState(
                    toggleBackDoubleNature
                )
                else -> softKeyboard.enableToggleState(toggleBackPinyin)
            }
            else -> {
            }
        }
        // Shift state comes from the mode's args when they are an Int. When args are null or of
        // another type, shiftOff is used instead.
        softKeyboard.enableToggleState(inputMode.args as? Int ?: shiftOff)
    }

    // Stretch the touch area of the outer keys of the middle row to the keyboard edges
    override fun softKeyboardSizeChange() {
        // Keys other than A and L keep their existing touch ranges.
        softKeyboard.forEachKey { softKey ->
            when (softKey.keyCode) {
                KeyEvent.KEYCODE_A -> softKey.setKeyTouchRange { touchRange, _, _ -> touchRange.left = 0 }
                KeyEvent.KEYCODE_L -> softKey.setKeyTouchRange { touchRange, hRight, _ -> touchRange.right = hRight }
                else -> {
                }
            }
        }
    }

    /**
     * Toggle ids are read once from integer resources as the view is constructed.
     */
    private val toggleEn: Int = context.resources.getInteger(R.integer.toggle_en)

    private val shiftOff: Int = context.resources.getInteger(R.integer.toggle_shift_off)

    private val toggleEnCangjie: Int =
        context.resources.getInteger(R.integer.toggle_en_cangjie)

    private val toggleEnWubi: Int = context.resources.getInteger(R.integer.toggle_en_wubi)

    private val toggleEnDouble: Int =
        context.resources.getInteger(R.integer.toggle_en_double)

    private val toggleBackAbc: Int = context.resources.getInteger(R.integer.toggle_back_abc)

    private val toggleBackPinyin: Int =
        context.resources.getInteger(R.integer.toggle_back_pinyin)

    private val toggleBackCangjie: Int =
        context.resources.getInteger(R.integer.toggle_back_cangjie)

    private val toggleBackWubi: Int =
        context.resources.getInteger(R.integer.toggle_back_wubi)

    private val toggleBackDoubleFly: Int =
        context.resources.getInteger(R.integer.toggle_back_double_fly)

    private val toggleBackDoubleNature: Int =
        context.resources.getInteger(R.integer.toggle_back_double_nature)

}
