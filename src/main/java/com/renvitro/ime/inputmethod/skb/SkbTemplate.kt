/*
 * Holds what one keyboard template supplies: key margins, a background, a palette, a tools view,
 * and lists of key types, balloon types, default keys and scrollable keys. Each lookup is a linear
 * search in which the first match wins.
 */
package com.renvitro.ime.inputmethod.skb

import android.graphics.drawable.Drawable

class SkbTemplate(val id: String) {
    var keyXMargin = 0f
    var keyYMargin = 0f
    var skbBackground: Drawable? = null
    private val keyTypes = mutableListOf<SoftKeyType>()
    private val balloonTypes = mutableListOf<BalloonType>()
    private val keyRecords = mutableListOf<SoftKey>()
    private val recyclerViewKeys = mutableListOf<RecyclerViewKey>()
    /**
     * These lateinit fields throw if they are read before they are assigned.
     */
    lateinit var extraKeyXMargin: List<Int>
    lateinit var extraKeyYMargin: List<Int>

    lateinit var palette: Palette

    lateinit var toolsViewTemplate: ToolsViewTemplate

    fun getExtraKeyMargin(type: Int): Pair<Int, Int> {
        // The type is an index into the lists: with extraKeyXMargin [4, 8], type 1 gives 8 and
        // type 5 gives 0.
        val xMargin = if (type in 0..extraKeyXMargin.lastIndex) extraKeyXMargin[type] else 0
        val yMargin = if (type in 0..extraKeyYMargin.lastIndex) extraKeyYMargin[type] else 0
        return Pair(xMargin, yMargin)
    }

    fun addKeyType(keyType: SoftKeyType) {
        keyTypes.add(keyType)
    }

    fun getKeyType(typeId: Int): SoftKeyType {
        // Throws NoSuchElementException for an unknown id, unlike the nullable lookups below.
        return keyTypes.first { it.id == typeId }
    }

    fun addBalloonType(balloonType: BalloonType) {
        balloonTypes.add(balloonType)
    }

    fun getBalloonType(id: Int): BalloonType {
        return balloonTypes.first { it.id == id }
    }

    fun addDefaultKey(softKey: SoftKey) {
        keyRecords.add(softKey)
    }

    fun getDefaultKey(keyCode: Int): SoftKey? {
        return keyRecords.firstOrNull { it.keyCode == keyCode }
    }

    fun addRecyclerViewKey(recyclerViewKey: RecyclerViewKey) {
        recyclerViewKeys.add(recyclerViewKey)
    }

    fun getRecyclerViewKey(id: Int): RecyclerViewKey? {
        return recyclerViewKeys.firstOrNull { it.id == id }
    }
}
