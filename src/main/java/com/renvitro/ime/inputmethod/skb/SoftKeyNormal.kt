/*
 * A concrete key whose state is all constructor properties, so the data-class copy() backs clone()
 * and newSoftKeyType(), and equality compares every field. The short constructor leaves both icons
 * null, the icon ratios at 0 and keyMask empty.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.drawable.Drawable

data class SoftKeyNormal(
        override val keyCode: Int,
        override val keyType: SoftKeyType,
        override val balloonType: BalloonType,
        override var keyIcon: Drawable?,
        val pressedIcon: Drawable?,
        override var keyLabel: String?,
        override var tinyLabel: String?,
        override var popupLabel: String?,
        override var popupHighlightPos: Int,
        override var iconWidthRatio: Float,
        override var iconHeightRatio: Float,
        override var keyMask : Int = 0
) : SoftKey(keyCode, keyType, balloonType) {

    constructor(keyCode: Int, keyLabel: String?, tinyLabel: String?, popupLabel: String?, popupHighlightPos: Int,
                keyType: SoftKeyType, balloonType: BalloonType
    ) : this(keyCode, keyType, balloonType, null, null, keyLabel, tinyLabel, popupLabel, popupHighlightPos, 0.0f, 0.0f, 0)

    /**
     * Draws the pressed state with pressedIcon when given, else with keyIcon; the backing field is
     * never read.
     */
    override var pressedKeyIcon: Drawable? = null
        get() = pressedIcon ?: keyIcon

    override fun clone(): SoftKeyNormal = copy()

    /**
     * Returns a copy with only the key type replaced, keeping labels, icons and keyMask.
     */
    override fun newSoftKeyType(softKeyType: SoftKeyType): SoftKey = copy(keyType = softKeyType)

    fun createSoftKeyToggle(): SoftKeyToggle = SoftKeyToggle(keyCode, keyType, balloonType, this)
}
