/*
 * A property delegate that reads and writes the wrapped TextView's text, so the delegated property
 * always shows the view's current text.
 */
package com.renvitro.ime.common.delegate

import android.widget.TextView

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class viewText<T>(val textView: TextView) : ReadWriteProperty<T, CharSequence?> {
    override fun getValue(thisRef: T, property: KProperty<*>): CharSequence? {
        return textView.text
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: CharSequence?) {
        textView.text = value
    }
}
