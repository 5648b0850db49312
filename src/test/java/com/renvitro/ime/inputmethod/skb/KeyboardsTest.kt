/*
 * Loads the shared template and each keyboard XML through XmlKeyboardLoader, then checks three
 * things per board: that it holds the function keys listed for it plus delete and space, that
 * after sizing to a 1000 by 400 core each key lies inside it and is found again at its own centre,
 * and that the zh qwerty board's toggle states start and switch per key. The keyboards map drives
 * the first test: each entry pairs a layout resource with R.integer ids, which int turns into key
 * codes before lookup. Each load gets a fresh XmlKeyboardLoader, so no loader state carries from
 * one board to the next.
 */
package com.renvitro.ime.inputmethod.skb

import android.content.Context
import android.view.KeyEvent
import com.renvitro.ime.inputmethod.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every keyboard in res/xml loads through XmlKeyboardLoader on the template, with the function keys
 * the key handling reads through R.integer, and its toggle keys start and switch as the keyboards
 * state them.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Key codes and toggle ids are integer resources, so each R.integer id is resolved to its
     * value here before it is compared with a key's code or toggle id.
     */
    private fun int(id: Int) = context.resources.getInteger(id)

    /**
     * Shared by the six qwerty-style boards; the 26-grid number and symbol boards add to
     * grid26Keys the key that switches to the other grid.
     */
    private val qwertyKeys = listOf(R.integer.key_code_symbol, R.integer.key_code_number_26,
        R.integer.key_code_emoji, R.integer.key_code_cn_en)
    private val grid26Keys = listOf(R.integer.key_code_back)

    /** keyboard -> the R.integer key codes it must hold */
    private val keyboards = mapOf(
        R.xml.skb_zh_qwerty to qwertyKeys,
        R.xml.skb_en_qwerty to qwertyKeys,
        R.xml.skb_english to qwertyKeys,
        R.xml.skb_cangjie to qwertyKeys,
        R.xml.skb_wubi to qwertyKeys,
        R.xml.skb_double to qwertyKeys,
        R.xml.skb_zh_t9 to listOf(R.integer.key_code_emoji, R.integer.key_code_symbol,
            R.integer.key_code_number, R.integer.key_code_cn_en),
        R.xml.skb_number to listOf(R.integer.key_code_back, R.integer.key_code_symbol),
        R.xml.skb_number_26 to grid26Keys + R.integer.key_code_symbol_26,
        R.xml.skb_zh_number_26 to grid26Keys + R.integer.key_code_symbol_26,
        R.xml.skb_symbol_26 to grid26Keys + R.integer.key_code_number_26,
        R.xml.skb_zh_symbol_26 to grid26Keys + R.integer.key_code_number_26,
        R.xml.skb_hand_writing to listOf(R.integer.key_code_symbol, R.integer.key_code_number,
            R.integer.key_code_full_hand_writing, R.integer.key_code_cn_en),
        R.xml.skb_full_hand_writing to listOf(R.integer.key_code_full_hand_writing,
            R.integer.key_code_symbol, R.integer.key_code_number, R.integer.key_code_continue_writing),
    )

    @Test
    fun everyKeyboardLoadsWithItsFunctionKeysInsideTheBoard() {
        // The template is loaded once with an empty skin name and reused for every board; the !!
        // inside the loop relies on assertNotNull having already thrown on null.
        val template = XmlKeyboardLoader(context).loadSkbTemplate("", R.xml.skb_template)
        assertNotNull(template)
        keyboards.forEach { (xml, codes) ->
            val name = context.resources.getResourceEntryName(xml)
            val keyboard = XmlKeyboardLoader(context).loadKeyboard(xml, template!!)
            assertNotNull(name, keyboard)
            codes.forEach { assertNotNull("$name: ${context.resources.getResourceEntryName(it)}", keyboard!!.getKey(int(it))) }
            assertNotNull("$name: delete", keyboard!!.getKey(KeyEvent.KEYCODE_DEL))
            assertNotNull("$name: space", keyboard.getKey(KeyEvent.KEYCODE_SPACE))
            // Sizing must succeed before key bounds mean anything; with a 1000 by 400 px core each
            // key's edges must fall in 0..1000 and 0..400, and left < right and top < bottom also
            // rule out zero-width and zero-height keys.
            assertTrue(keyboard.setSkbCoreSize(1000, 400))
            keyboard.forEachKey {
                assertTrue("$name: key ${it.keyCode} at ${it.left}..${it.right}", it.left >= 0 && it.right <= 1000 && it.left < it.right)
                assertTrue("$name: key ${it.keyCode} at ${it.top}..${it.bottom}", it.top >= 0 && it.bottom <= 400 && it.top < it.bottom)
                // each key is found where it is drawn
                assertEquals(name, it.keyCode, keyboard.mapToKey((it.left + it.right) / 2, (it.top + it.bottom) / 2)?.keyCode)
            }
        }
    }

    @Test
    fun toggleStatesStartAsTheKeyboardSaysAndSwitchOnlyTheKeysThatHaveThem() {
        // Only the zh qwerty board is checked; its shift and cn/en keys start in the states its
        // XML gives them.
        val template = XmlKeyboardLoader(context).loadSkbTemplate("", R.xml.skb_template)!!
        val keyboard = XmlKeyboardLoader(context).loadKeyboard(R.xml.skb_zh_qwerty, template)!!
        val shiftOff = int(R.integer.toggle_shift_off)
        val shiftOn = int(R.integer.toggle_shift_on)
        val shiftLock = int(R.integer.toggle_shift_lock)
        val en = int(R.integer.toggle_en)
        // Two states can be on at once because each toggle key keeps its own: the shift key starts
        // at shift off and the cn/en key at en.
        assertTrue(keyboard.isToggleStateOn(shiftOff))
        assertTrue(keyboard.isToggleStateOn(en))
        assertFalse(keyboard.isToggleStateOn(shiftOn))

        // Shift on replaces shift off on the shift key rather than adding to it, so one shift
        // state holds afterwards.
        keyboard.enableToggleState(shiftOn)
        assertTrue(keyboard.isToggleStateOn(shiftOn))
        assertFalse(keyboard.isToggleStateOn(shiftOff))
        // the cn/en key has no shift state and keeps its own
        assertTrue(keyboard.isToggleStateOn(en))

        // Shift lock displaces shift on in the same way.
        keyboard.enableToggleState(shiftLock)
        assertTrue(keyboard.isToggleStateOn(shiftLock))
        assertFalse(keyboard.isToggleStateOn(shiftOn))

        // an enter-key state reaches the enter key alone
        keyboard.enableToggleState(int(R.integer.toggle_enter_search))
        // Shift lock staying on shows that enableToggleState changes only keys that carry the
        // given state; the cast then reads the state id straight off the enter key.
        assertTrue(keyboard.isToggleStateOn(int(R.integer.toggle_enter_search)))
        assertTrue(keyboard.isToggleStateOn(shiftLock))
        assertEquals(int(R.integer.toggle_enter_search),
            (keyboard.getKey(KeyEvent.KEYCODE_ENTER) as SoftKeyToggle).toggleStateId)
    }
}
