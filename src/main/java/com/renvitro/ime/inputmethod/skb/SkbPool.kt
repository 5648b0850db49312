/*
 * Keeps one process-wide pool of loaded keyboard templates and of the soft keyboards built from
 * the front template, loading from XML only on a cache miss. loadSkbTemplate must succeed before
 * the current getters or getSoftKeyboard with a context are used, since those read the first
 * template. Whenever the front template changes, cached keyboards are dropped so they are rebuilt
 * against it.
 */
package com.renvitro.ime.inputmethod.skb

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import com.renvitro.ime.inputmethod.R

object SkbPool {
    /**
     * Last enter-key toggle state; starts at 0 and is applied to every keyboard loaded later.
     */
    private var enterKeyState = 0
    private val skbTemplates = mutableListOf<SkbTemplate>()
    private val softKeyboards = mutableListOf<SoftKeyboard>()

    /**
     * Throws NoSuchElementException while the pool holds no template.
     */
    val currentSkbTemplate: SkbTemplate get() = skbTemplates.first()
    val currentToolsViewTemplate: ToolsViewTemplate get() = skbTemplates.first().toolsViewTemplate
    val currentPalette: Palette get() = skbTemplates.first().palette
    /**
     * Unlike the getters above, this falls back to blue instead of throwing when no template is
     * loaded.
     */
    val primaryColor: Int get() {
        return skbTemplates.firstOrNull()?.palette?.primaryColor ?: Color.BLUE
    }
    val deleteKeyDrawable: Drawable? get() {
        return skbTemplates.firstOrNull()?.getDefaultKey(KeyEvent.KEYCODE_DEL)?.keyIcon
    }

    fun loadSkbTemplate(context: Context): SkbTemplate {
        // -1 when the default template has not been loaded yet.
        val defaultSkbTemplateIndex = skbTemplates.indexOfFirst { it.id == "" }
        var template: SkbTemplate? = skbTemplates.getOrNull(defaultSkbTemplateIndex) ?: let {
            val skbTemplate = XmlKeyboardLoader(context).loadSkbTemplate("", R.xml.skb_template)
            skbTemplate?.let {
                skbTemplates.add(0, it)
                softKeyboards.clear()
            }
            skbTemplate
        }
        // An already loaded template is moved to the front of the pool
        template?.let {
            // An index of -1 means the template was just inserted at 0, and 0 means it is already
            // in front, so only a larger index needs the move.
            if (defaultSkbTemplateIndex > 0) {
                skbTemplates.removeAt(defaultSkbTemplateIndex)
                skbTemplates.add(0, it)
                softKeyboards.clear()
            }
        }
        return template ?: throw IllegalArgumentException("SkbTemplateXml does not exist!")
    }

    fun getSoftKeyboard(skbXmlId: Int): SoftKeyboard? {
        return softKeyboards.firstOrNull { it.skbXmlId == skbXmlId }
    }

    fun getSoftKeyboard(skbXml: Int, context: Context): SoftKeyboard {
        val softKeyboard: SoftKeyboard? = softKeyboards.firstOrNull { it.skbXmlId == skbXml } ?: let {
            val keyboard = XmlKeyboardLoader(context).loadKeyboard(skbXml, currentSkbTemplate)
            keyboard?.let {
                val pair = currentSkbTemplate.getExtraKeyMargin(it.type)
                it.setExtraKeyMargin(pair.first, pair.second)
                // Gives a freshly loaded keyboard the enter state currently in force.
                changeSoftKeyToggleState(it, KeyEvent.KEYCODE_ENTER, enterKeyState)
                softKeyboards.add(it)
            }
            keyboard
        }
        return softKeyboard ?: throw IllegalArgumentException("SkbXml $skbXml does not exist!")
    }

    /**
     * Returns true only when the state changes; passing the same id again leaves the keyboards
     * untouched and returns false.
     */
    fun updateEnterKeyState(stateId: Int): Boolean {
        return if (enterKeyState != stateId) {
            softKeyboards.forEach {
                changeSoftKeyToggleState(it, KeyEvent.KEYCODE_ENTER, stateId)
            }
            enterKeyState = stateId
            true
        } else false
    }

    fun clear() {
        skbTemplates.clear()
        softKeyboards.clear()
    }

    private fun changeSoftKeyToggleState(skb: SoftKeyboard, keyCode: Int, stateId: Int) {
        skb.getKey(keyCode)?.let {
            // A missing key, or one that is not a SoftKeyToggle, is left as it is.
            if (it is SoftKeyToggle) it.enableToggleState(stateId)
        }
    }
}
