/*
 * Models one on-screen key: a key code, a SoftKeyType that supplies text sizes, colours and
 * backgrounds through the read-only getters, and a BalloonType. Behaviour flags are separate bits
 * of keyMask and change one bit at a time, so setting one flag leaves the others and the low
 * toggle-state byte intact. setKeyTouchRange does nothing until setSkbCoreSize has recorded a
 * positive width. changeLabelCase swaps keyLabel between a cached original and a cached upper-case
 * form.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.KeyEvent

import java.util.Locale

sealed class SoftKey(
        open val keyCode: Int,
        open val keyType: SoftKeyType,
        open val balloonType: BalloonType
) : KeyDimensions() {
    open var keyIcon : Drawable? = null
        protected set
    open var pressedKeyIcon : Drawable? = null
        protected set
    open var keyLabel: String? = null
        protected set
    open var tinyLabel: String? = null
        protected set
    open var popupLabel: String? = null
        protected set
    open var popupHighlightPos: Int = 0
        protected set
    /** Icon size ratios relative to the key. */
    open var iconWidthRatio = 0.5f
    open var iconHeightRatio = 0.45f
    /**
     * The low byte is reserved for the toggle state (KEY_MASK_TOGGLE_STATE); bits 8 to 12 hold the
     * flags read by needPreviewBalloon, repeatable, isSymbol and the others.
     */
    protected open var keyMask: Int = 0

    val textSize : Float
        get() = keyType.textSize

    val tinyTextSize : Float
        get() = keyType.tinyTextSize

    open val keyBg : Drawable?
        get() = keyType.keyBkg

    open val keyHlBg : Drawable?
        get() = keyType.keyHlBkg ?: keyType.keyBkg

    open val color : Int
        get() = keyType.color

    open val colorHl : Int
        get() = keyType.colorHl

    open val tinyLabelColor : Int
        get() = keyType.colorTinyLabel

    open val tinyLabelColorHl : Int
        get() = keyType.colorTinyLabelHl

    abstract fun clone(): SoftKey

    abstract fun newSoftKeyType(softKeyType: SoftKeyType): SoftKey

    val needPreviewBalloon get() = keyMask and KEY_MASK_PREVIEW_BALLOON != 0

    val needLabelBalloon get() = keyMask and KEY_MASK_LABEL_BALLOON != 0

    val needPopupBalloon get() = keyMask and KEY_MASK_POPUP_BALLOON != 0

    val repeatable get() = keyMask and KEY_MASK_REPEATABLE != 0

    val isSymbol get() = keyMask and KEY_MASK_SYMBOL != 0

    /**
     * Any negative key code counts as functional without checking the list; e.g. -3 is functional,
     * KEYCODE_A is not.
     */
    val isFunctionalKey get() = keyCode < 0 || functionKeyCodes.contains(keyCode)

    /**
     * The updater edits this key's own touchRange in place; before setSkbCoreSize stores a width
     * above zero, the call is dropped.
     */
    fun setKeyTouchRange(updater: (touchRange: Rect, skbWidth: Int, skbHeight: Int) -> Unit) {
        if(skbWidth > 0) updater(touchRange, skbWidth, skbHeight)
    }

    /**
     * Each argument sets or clears one bit: keyMask 0x105 with (false, true, false) becomes 0x205,
     * the preview bit 0x100 cleared, the label bit 0x200 set and the low byte 0x05 kept.
     */
    fun setBalloon(previewBalloon: Boolean, labelBalloon: Boolean, popupBalloon: Boolean) {
        keyMask = if(previewBalloon) keyMask or KEY_MASK_PREVIEW_BALLOON else keyMask and KEY_MASK_PREVIEW_BALLOON.inv()
        keyMask = if(labelBalloon) keyMask or KEY_MASK_LABEL_BALLOON else keyMask and KEY_MASK_LABEL_BALLOON.inv()
        keyMask = if(popupBalloon) keyMask or KEY_MASK_POPUP_BALLOON else keyMask and KEY_MASK_POPUP_BALLOON.inv()
    }

    fun setFlags(repeat: Boolean, isSymbol: Boolean) {
        keyMask = if(repeat) keyMask or KEY_MASK_REPEATABLE else keyMask and KEY_MASK_REPEATABLE.inv()
        keyMask = if(isSymbol) keyMask or KEY_MASK_SYMBOL else keyMask and KEY_MASK_SYMBOL.inv()
    }

    private var skbWidth: Int = 0
    private var skbHeight: Int = 0
    override fun setSkbCoreSize(skbWidth: Int, skbHeight: Int, extraXMargin: Int, extraYMargin: Int) {
        super.setSkbCoreSize(skbWidth, skbHeight, extraXMargin, extraYMargin)
        this.skbWidth = skbWidth
        this.skbHeight = skbHeight
    }

    /**
     * Filled lazily by changeLabelCase and not reset there, so both keep the first values seen.
     */
    protected var originKeyLabel: String? = null
    protected var upperCaseLabel: String? = null

    fun changeLabelCase(upperCase: Boolean) {
        // functional keys keep their label
        if(isFunctionalKey) return

        // A key with no label is left untouched.
        keyLabel?.let {
            if (originKeyLabel == null) originKeyLabel = keyLabel
            // Only key codes A to Z get an upper-case label; any other key, or upperCase false,
            // gets originKeyLabel back.
            keyLabel = if (upperCase && keyCode in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z) {
                if (upperCaseLabel == null) {
                    // Takes the first candidate that changes when upper-cased: keyLabel "q" gives
                    // "Q"; keyLabel "1" with tinyLabel "q" gives "Q"; keyLabel "1" with tinyLabel
                    // "!" keeps "1". Locale.ENGLISH keeps the result independent of the device
                    // locale.
                    upperCaseLabel = keyLabel?.uppercase(Locale.ENGLISH).takeIf { it != keyLabel } ?: tinyLabel?.uppercase(Locale.ENGLISH).takeIf { it != tinyLabel } ?: keyLabel
                }
                upperCaseLabel
            } else originKeyLabel
        }
    }

    companion object {
        /** Mask of the toggle key state [0, 255] */
        const val KEY_MASK_TOGGLE_STATE = 0xff

        /** Key shows a preview balloon. See [needPreviewBalloon]. */
        const val KEY_MASK_PREVIEW_BALLOON = 1 shl 8

        /** Key shows a label balloon. See [needLabelBalloon]. */
        const val KEY_MASK_LABEL_BALLOON = 1 shl 9

        /** Key shows a popup balloon. See [needPopupBalloon]. */
        const val KEY_MASK_POPUP_BALLOON = 1 shl 10

        /** Is symbol key? */
        const val KEY_MASK_SYMBOL = 1 shl 11

        /** Is repeatable key? if true, repeat the code until finger up */
        const val KEY_MASK_REPEATABLE = 1 shl 12

        val functionKeyCodes = intArrayOf(KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DEL,
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_CLEAR,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_SHIFT_LEFT,
                KeyEvent.KEYCODE_SHIFT_RIGHT)

        /**
         * Shared repeatable, non-symbol delete key with no labels, using types built from 0.
         */
        val DeleteKey: SoftKey = SoftKeyNormal(KeyEvent.KEYCODE_DEL, null, null, null, 0, SoftKeyType(0), BalloonType(0)).also { it.setFlags(true, false) }
    }

}
