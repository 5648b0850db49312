package com.renvitro.ime.inputmethod.skb

import android.graphics.drawable.Drawable

/**
 * One keyboard loaded from a res/xml/skb_*.xml file by [XmlKeyboardLoader]: its keys row by row,
 * in fractions of the keyboard until [setSkbCoreSize] gives them pixels, its recycler view keys,
 * and the toggle states its keys start in.
 *
 * @param skbXmlId the xml resource it was loaded from
 * @param type the keyboard_type, which picks the template's extra key margins
 */
class SoftKeyboard(val skbXmlId: Int, val type: Int, private val skbTemplate: SkbTemplate) {

    private val rows = mutableListOf<MutableList<SoftKey>>()
    private val _recyclerViewKeys = mutableListOf<RecyclerViewKey>()
    val recyclerViewKeys: List<RecyclerViewKey> get() = _recyclerViewKeys

    /** The toggle states the keyboard's xml enables on its keys. */
    private val toggleStates = mutableListOf<Int>()

    var needAnyBalloon = false
        private set
    private var extraXMargin = 0
    private var extraYMargin = 0
    private var skbWidth = 0
    private var skbHeight = 0

    val skbBackground: Drawable? get() = skbTemplate.skbBackground

    fun setNeedAnyBalloon(needAnyBalloon: Boolean) {
        this.needAnyBalloon = needAnyBalloon
    }

    fun setExtraKeyMargin(xMargin: Int, yMargin: Int) {
        extraXMargin = xMargin
        extraYMargin = yMargin
    }

    fun beginNewRow(@Suppress("UNUSED_PARAMETER") rowYPos: Float) {
        rows.add(mutableListOf())
    }

    fun addSoftKey(softKey: SoftKey) {
        if (rows.isEmpty()) rows.add(mutableListOf())
        rows.last().add(softKey)
    }

    fun addRecyclerViewKey(recyclerViewKey: RecyclerViewKey) {
        _recyclerViewKeys.add(recyclerViewKey)
    }

    fun addToggleState(stateId: Int) {
        if (stateId !in toggleStates) toggleStates.add(stateId)
    }

    /** True when any toggle key is in the state [stateId]. */
    fun isToggleStateOn(stateId: Int): Boolean =
        rows.any { row -> row.any { it is SoftKeyToggle && it.toggleStateId == stateId } }

    /**
     * Puts every toggle key that has the state [stateId] into it; a key without that state keeps
     * its own (SoftKeyToggle.enableToggleState restores it).
     */
    fun enableToggleState(stateId: Int) {
        forEachKey { if (it is SoftKeyToggle) it.enableToggleState(stateId) }
    }

    fun forEachKey(action: (SoftKey) -> Unit) {
        rows.forEach { row -> row.forEach(action) }
    }

    fun getKey(keyCode: Int): SoftKey? {
        rows.forEach { row -> row.firstOrNull { it.keyCode == keyCode }?.let { return it } }
        return null
    }

    /** The key whose touch range holds the point, in pixels of the keyboard view. */
    fun mapToKey(x: Int, y: Int): SoftKey? {
        rows.forEach { row -> row.firstOrNull { it.locateInKeyRange(x, y) }?.let { return it } }
        return null
    }

    /**
     * Lays every key out on a keyboard of this size. Returns false when the size is unchanged (or
     * not known yet), true when the keys were laid out again.
     */
    fun setSkbCoreSize(skbWidth: Int, skbHeight: Int): Boolean {
        if (skbWidth <= 0 || skbHeight <= 0) return false
        if (skbWidth == this.skbWidth && skbHeight == this.skbHeight) return false
        this.skbWidth = skbWidth
        this.skbHeight = skbHeight
        forEachKey { it.setSkbCoreSize(skbWidth, skbHeight, extraXMargin, extraYMargin) }
        _recyclerViewKeys.forEach { it.setSkbCoreSize(skbWidth, skbHeight, extraXMargin, extraYMargin) }
        return true
    }
}
