/*
 * An abstract keyboard extension area that looks up its own EditText with id input and exposes
 * that field's input connection, wrapped, as inputCollection, so text received through
 * OnReceiveInputTextListener can be typed into the field instead of the host app. Looking up the
 * field also builds the connection. onAttachedToWindow touches the field, focuses it, and folds
 * funcModeSwitcher whenever the field gains focus. onInputFocusChange mirrors outside focus
 * requests onto the field.
 */
package com.renvitro.ime.inputmethod.view.contact

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.inputmethod.view.skb.OnReceiveInputTextListener

abstract class InputExtensionArea<VB : ViewBinding, VM : ExtensionAreaViewModel<out ExtensionAreaState>> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatefulExtensionArea<VB, VM>(context, attrs, defStyleAttr), OnReceiveInputTextListener {

    /**
     * Set only inside the lazy initializer of input, so reading inputCollection before input is
     * first touched (for example in onAttachedToWindow) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collectionWrapper: InputConnection

    override val inputEditorInfo = EditorInfo()

    /**
     * Not synchronized, so first access must happen on the UI thread; it creates the connection
     * with inputEditorInfo as the editor info.
     */
    private val input: EditText by lazy(LazyThreadSafetyMode.NONE) {
        (getViewById(R.id.input) as EditText).also {
            collectionWrapper = it.onCreateInputConnection(inputEditorInfo).wrapper(it)
        }
    }

    override val inputCollection: InputConnection
        get() = collectionWrapper

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        input.requestFocus()
        input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                funcModeSwitcher.switchToFoldedState()
            }
        }
    }

    override fun onInputFocusChange(isFocused: Boolean) {
        // Acts only when the field's focus differs from the requested one, so repeated identical
        // calls leave focus untouched.
        if (input.isFocused != isFocused) {
            if (isFocused) {
                input.requestFocus()
            } else {
                input.clearFocus()
            }
        }
    }
}
