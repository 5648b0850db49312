/*
 * Answers three setup questions for this app's PinyinIME service: is it installed, is it enabled,
 * and is it the default keyboard. It also opens the system screens that move the user through
 * those stages. Each check compares system-reported input method IDs against the ID from
 * getIMEServiceId. Each check catches any exception, logs it with Timber and returns false.
 * startChooseInput opens the screen where the service gets enabled, and startSetDefaultInput shows
 * the picker for switching to it.
 */
package com.renvitro.ime.common.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import timber.log.Timber

/**
 * Matches the platform broadcast action sent when the current input method changes.
 */
const val INPUT_METHOD_ACTION = "android.intent.action.INPUT_METHOD_CHANGED"

/**
 * Input method IDs are the service's component name in its short form ("package/.class" when the
 * class lies under the package); the package part comes from the running app, so a different
 * applicationId still matches.
 */
private fun getIMEServiceId(context: Context): String {
    // With package com.renvitro.ime this yields com.renvitro.ime/.inputmethod.PinyinIME, while a
    // package such as com.example keeps the full form
    // com.example/com.renvitro.ime.inputmethod.PinyinIME.
    return ComponentName(context.packageName, "com.renvitro.ime.inputmethod.PinyinIME").flattenToShortString()
}

fun checkInputInstalled(context: Context): Boolean {
    try {
        val imeManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imeManager.inputMethodList.forEach {
            // This is a substring match, so any ID that contains the service ID counts as a hit.
            if (it.id.contains(getIMEServiceId(context))) {
                return true
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
    return false
}

fun checkInputChosen(context: Context): Boolean {
    try {
        val imeManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imeManager.enabledInputMethodList.forEach {
            if (it.id.contains(getIMEServiceId(context))) {
                return true
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
    return false
}

fun checkUseInput(context: Context): Boolean {
    try {
        val defaultInputMethod =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        // A missing setting leaves this string null, and the exception that follows is caught, so
        // the result is false.
        if (defaultInputMethod.contains(getIMEServiceId(context))) {
            return true
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
    return false
}

fun startChooseInput(context: Context) {
    val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
    context.startActivity(intent)
}

fun startSetDefaultInput(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showInputMethodPicker()
}
