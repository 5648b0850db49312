package com.renvitro.ime.res.common.widget.inputview

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a view.
 */
object KeyBoardUtil {

    /**
     * Focuses [view] and asks for the keyboard as if the user had.
     */
    fun showKeyboard(context: Context?, view: View) {
        view.requestFocus()
        manager(context ?: view.context)?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Focuses [view] and asks for the keyboard without forcing it.
     */
    fun showKeyboardImplicit(context: Context?, view: View) {
        view.requestFocus()
        manager(context ?: view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(context: Context?, view: View) {
        manager(context ?: view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun manager(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
