package com.renvitro.ime.inputmethod.controller

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.renvitro.ime.inputmethod.view.ExtensionAreaLayout
import com.renvitro.ime.inputmethod.view.ai.AIChatView
import com.renvitro.ime.inputmethod.view.ai.AIEngineView
import com.renvitro.ime.inputmethod.view.contact.DepartmentContactView
import com.renvitro.ime.inputmethod.view.contact.SelectContactView
import com.renvitro.ime.inputmethod.view.contact.add.AddContactRemarkView
import com.renvitro.ime.inputmethod.view.contact.add.AddContactView
import com.renvitro.ime.inputmethod.view.contact.add.CountryCodeView
import com.renvitro.ime.inputmethod.view.contact.more.MyGroupView
import com.renvitro.ime.inputmethod.view.contact.more.PhoneContactView
import com.renvitro.ime.inputmethod.view.contact.search.SearchContactView
import com.renvitro.ime.inputmethod.view.record.AllChatRecordView
import com.renvitro.ime.inputmethod.view.record.ChatRecordView

/**
 * Tracks what the function area above the keyboard shows, with a back stack of the view modes
 * that a cover view (a sub-page) opened over. Every change goes out through
 * EventCenter.funcModeChange, and InputView shows it. Folding and expanding only change the height
 * of the view shown, so they leave the current mode as it is.
 */
class FuncModeSwitcher(private val context: Context) {

    var currentFuncMode: FuncMode = FuncMode.EMPTY
        private set

    private val funcModeStack = ArrayList<FuncMode>()

    /**
     * Switching to the mode already shown does nothing unless forced, which sends it again so its
     * view refreshes from the mode's new args.
     */
    fun switchTo(funcMode: FuncMode, force: Boolean = false) {
        if (funcMode == currentFuncMode && !force) return
        if (!funcMode.isViewMode) {
            if (funcMode == FuncMode.EMPTY) close() else EventCenter.funcModeChange(funcMode)
            return
        }
        // A cover view opens over the current one and goes back to it; any other view mode
        // replaces the views of other modes.
        if (funcMode.isCoverView) {
            if (currentFuncMode.isViewMode && currentFuncMode != funcMode) {
                funcModeStack.add(currentFuncMode)
            }
        } else {
            funcModeStack.clear()
        }
        currentFuncMode = funcMode
        EventCenter.funcModeChange(funcMode)
    }

    /** The tool buttons toggle: the mode shown closes, any other opens. */
    fun switchOrClose(funcMode: FuncMode) {
        if (currentFuncMode == funcMode) close() else switchTo(funcMode)
    }

    /**
     * Shows the mode below the current one, or closes the area when there is none. False when the
     * area was empty already, so a back key goes on to the system.
     */
    fun switchToPrevious(): Boolean {
        if (currentFuncMode == FuncMode.EMPTY) return false
        if (funcModeStack.isEmpty()) {
            close()
            return true
        }
        currentFuncMode = funcModeStack.removeAt(funcModeStack.lastIndex)
        EventCenter.funcModeChange(currentFuncMode)
        return true
    }

    /** Replaces the mode on top without keeping it to go back to. */
    fun replaceTop(funcMode: FuncMode) {
        currentFuncMode = funcMode
        EventCenter.funcModeChange(funcMode)
    }

    fun switchToFoldedState() {
        EventCenter.funcModeChange(FuncMode.STATE_FOLDED)
    }

    fun switchToExpandedState() {
        EventCenter.funcModeChange(FuncMode.STATE_EXPANDED)
    }

    /** Empties the function area; nothing is sent when it is already empty. */
    fun close() {
        funcModeStack.clear()
        if (currentFuncMode == FuncMode.EMPTY) return
        currentFuncMode = FuncMode.EMPTY
        EventCenter.funcModeChange(FuncMode.EMPTY)
    }

    /**
     * The view of the current mode, or null for the modes that show no view of their own. A new
     * view keeps the height of the one it follows (full height when that one was expanded).
     */
    fun getFuncView(context: Context, isOldFullHeight: Boolean): View? {
        val view: ExtensionAreaLayout = when (currentFuncMode) {
            FuncMode.EMPTY, FuncMode.STATE_FOLDED, FuncMode.STATE_EXPANDED -> return null
            FuncMode.SELECT_CONTACTABLE -> SelectContactView(context)
            FuncMode.SEARCH_CONTACTABLE -> SearchContactView(context)
            FuncMode.CONTACT_DEPARTMENT -> DepartmentContactView(context)
            FuncMode.MY_GROUP -> MyGroupView(context)
            FuncMode.LOCAL_PHONE_CONTACTS -> PhoneContactView(context)
            FuncMode.ADD_CONTACT -> AddContactView(context)
            FuncMode.ADD_CONTACT_REMARK -> AddContactRemarkView(context)
            FuncMode.COUNTRY_CODE -> CountryCodeView(context)
            FuncMode.CONTACTABLE_CHAT_RECORD -> ChatRecordView(context)
            FuncMode.ALL_CHAT_RECORD -> AllChatRecordView(context)
            FuncMode.AI_CHAT -> AIChatView(context)
            FuncMode.AI_ENGINE -> AIEngineView(context)
        }
        view.funcMode = currentFuncMode
        view.areaHeightChange(isOldFullHeight)
        return view
    }

    /**
     * The service drops its views on a configuration change, so the area starts empty again.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        funcModeStack.clear()
        currentFuncMode = FuncMode.EMPTY
    }
}
