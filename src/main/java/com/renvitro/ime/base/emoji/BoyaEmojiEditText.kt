/*
 * An edit-text widget whose main constructor installs a `BoyaEmojiEditableFactory`, built from an
 * empty list, as its editable factory.
 */
package com.renvitro.ime.base.emoji

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class BoyaEmojiEditText : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setEditableFactory(BoyaEmojiEditableFactory(arrayListOf()))
    }

    /**
     * Delegates to the main constructor with `attrs` left as null.
     */
    constructor(context: Context, defStyle: Int) : this(context, defStyleAttr = defStyle)
}
