/*
 * Models a soft key that switches its labels, icons, colors and backgrounds among a singly linked
 * chain of ToggleState objects. The low eight bits of keyMask choose the state. Every visual
 * getter finds the active state through getCurrentToggleState, which walks the chain from
 * toggleStates and caches the match. When no state matches, backgrounds and colors come from the
 * wrapped SoftKeyNormal, and labels and icons are null. enableToggleState, disableToggleState and
 * disableAllToggleStates change the id, and toggleStates must be assigned before any getter runs.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.drawable.Drawable

data class SoftKeyToggle constructor(
        override val keyCode: Int,
        override val keyType: SoftKeyType,
        override val balloonType: BalloonType,
        private val softKey: SoftKeyNormal,
        protected override var keyMask: Int = 0
): SoftKey(keyCode, keyType, balloonType) {

    //--------------------------------------------
    // States Information about a key.

    class ToggleState {
        var keyLabel: String? = null
        var tinyLabel: String? = null
        var popupLabel: String? = null

        var keyIcon: Drawable? = null
        var pressedKeyIcon: Drawable? = null

        var keyType: SoftKeyType? = null

        var nextState: ToggleState? = null

        /**
         * Packs the state id in bits 0-7, the preview, label and popup balloon flags in 256, 512
         * and 1024, symbol in 2048 and repeat in 4096.
         */
        var keyMask: Int = 0
            private set

        var stateId: Int
            get() = keyMask and 255
            set(stateId) {
                // ORs the id's low eight bits into the mask without clearing bits already there,
                // so the mask holds exactly the new id only if its low bits were zero; for
                // example, 3 on a mask of 0 gives 3.
                keyMask = stateId and 255 or keyMask
            }

        fun setFlags(repeat: Boolean, symbol: Boolean) {
            // Each flag is set or cleared on its own, and the id bits are left untouched.
            keyMask = if (repeat) keyMask or 4096 else keyMask and 4096.inv()
            keyMask = if (symbol) keyMask or 2048 else keyMask and 2048.inv()
        }

        fun setBalloon(previewBalloon: Boolean, labelBalloon: Boolean, popupBalloon: Boolean) {
            keyMask = if (previewBalloon) keyMask or 256 else keyMask and 256.inv()
            keyMask = if (labelBalloon) keyMask or 512 else keyMask and 512.inv()
            keyMask = if (popupBalloon) keyMask or 1024 else keyMask and 1024.inv()
        }

    }



    //--------------------------------------------
    // Properties

    lateinit var toggleStates: ToggleState
    /**
     * The last resolved state, or null after a miss; a cached state is reused only while its id
     * still equals toggleStateId.
     */
    private var cacheToggleState: ToggleState? = null


    // Finds the state matching the current state id in the state chain, caching the result.
    private fun getCurrentToggleState(): ToggleState? {
        val currentStateId = toggleStateId

        if (cacheToggleState != null && cacheToggleState!!.stateId == currentStateId) {
            return cacheToggleState
        }

        // Linear walk from the head of the chain; it ends at null when no state carries the id.
        var currentState: ToggleState? = toggleStates
        while (currentState != null && currentState.stateId != currentStateId) {
            currentState = currentState.nextState
        }

        // On a match the key adopts the state's whole mask, so the balloon, symbol and repeat
        // flags come along with the same id; on a miss the mask stays as it was.
        keyMask = if (currentState != null) currentState.keyMask else keyMask
        cacheToggleState = currentState

        return currentState
    }

    override val keyBg: Drawable?
        get() {
            val curToggleState = getCurrentToggleState()
            // Falls back to the wrapped key when there is no state, the state has no type, or that
            // type has no background.
            return if (curToggleState != null && curToggleState.keyType != null && curToggleState.keyType!!.keyBkg != null)
                curToggleState.keyType!!.keyBkg
            else
                softKey.keyBg


        }

    override val keyHlBg: Drawable?
        get() {
            val curToggleState = getCurrentToggleState()
            return if (curToggleState != null && curToggleState.keyType != null && curToggleState.keyType!!.keyHlBkg != null)
                curToggleState.keyType!!.keyHlBkg
            else
                softKey.keyHlBg
        }


    override val color: Int get() {
        val curToggleState = getCurrentToggleState()
        // Unlike the backgrounds, a present type wins even if its color was never set and is still
        // 0.
        return if (curToggleState != null && curToggleState.keyType != null) {
            curToggleState.keyType!!.color
        } else {
            softKey.color
        }
    }

    override val colorHl: Int get() {
        val curToggleState = getCurrentToggleState()
        return if (curToggleState != null && curToggleState.keyType != null) {
            curToggleState.keyType!!.colorHl
        } else {
            softKey.colorHl
        }
    }

    override val tinyLabelColor: Int get() {
        val curToggleState = getCurrentToggleState()
        return if (curToggleState != null && curToggleState.keyType != null) {
            curToggleState.keyType!!.colorTinyLabel
        } else {
            softKey.tinyLabelColor
        }
    }

    override val tinyLabelColorHl: Int get() {
        val curToggleState = getCurrentToggleState()
        return if (curToggleState != null && curToggleState.keyType != null) {
            curToggleState.keyType!!.colorTinyLabelHl
        } else {
            softKey.tinyLabelColorHl
        }
    }

    override var keyLabel: String? = null
        get() {
            // Read from the current state only; null when no state matches.
            return getCurrentToggleState()?.keyLabel
        }
        protected set

    override var tinyLabel: String? = null
        get() {
            return getCurrentToggleState()?.tinyLabel
        }
        protected set

    override var popupLabel: String? = null
        get() {
            return getCurrentToggleState()?.popupLabel
        }
        protected set

    override var keyIcon: Drawable? = null
        get() {
            return getCurrentToggleState()?.keyIcon
        }
        protected set

    override var pressedKeyIcon: Drawable? = null
            get() {
                getCurrentToggleState()?.let {
                    if(it.pressedKeyIcon!= null) {
                        return it.pressedKeyIcon
                    }
                }
                // If the state has no pressed icon, the normal icon of the same state is used.
                return keyIcon
            }
            protected set

    /**
     * Copied once from the wrapped key at construction, and again in every copy made by copy().
     */
    override var iconWidthRatio: Float = softKey.iconWidthRatio
    override var iconHeightRatio: Float = softKey.iconHeightRatio

    val toggleStateId: Int
        get() = keyMask and 255

    /**
     * Returns whether the active id changed. With id 0 and a chain holding id 3,
     * enableToggleState(3) adopts that state's mask and returns true; enableToggleState(9) with no
     * such state restores id 0 and returns false.
     */
    fun enableToggleState(stateId: Int): Boolean {
        val prevStateId = keyMask and 255
        if (prevStateId == stateId) {
            return false
        }

        keyMask = keyMask and 255.inv()
        // An id of zero or below only clears the current id and reports a change.
        if (stateId > 0) {
            keyMask = keyMask or (stateId and 255)
            val item = getCurrentToggleState()
            if (item != null) {
                keyMask = item.keyMask
                return true
            } else {
                // The lookup failed, so the probed id is cleared and the previous one is put back;
                // the flag bits are kept.
                keyMask = keyMask and 255.inv()
                if (prevStateId > 0) {
                    keyMask = keyMask or (prevStateId and 255)
                }
            }
            return false
        }

        return true
    }

    fun disableToggleState(stateId: Int): Boolean {
        // Only the active id can be disabled, and the flag bits stay set. The result is false for
        // id 0 because clearing it changes nothing.
        if (keyMask and 255 == stateId) {
            keyMask = keyMask and 255.inv()
            return stateId != 0
        }
        return false
    }

    fun disableAllToggleStates(): Boolean {
        // True when some state was active; the flag bits are left as they were.
        val needsUpdate = keyMask and 255 != 0
        keyMask = keyMask and 255.inv()
        return needsUpdate
    }


    override fun clone(): SoftKeyToggle {
        // copy() rebuilds the key from constructor properties only, so the lateinit chain must be
        // reassigned or the copy's getters throw. The chain object is then shared, and the copy's
        // cache starts empty.
        val c = copy()
        c.toggleStates = toggleStates
        return c
    }



    override fun newSoftKeyType(softKeyType: SoftKeyType) : SoftKey {
        // Like clone but with the key type replaced; keyMask carries over, so the active state is
        // kept.
        val c = copy(keyType = softKeyType)
        c.toggleStates = toggleStates
        return c
    }

}
