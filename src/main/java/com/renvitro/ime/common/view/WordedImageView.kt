package com.renvitro.ime.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.renvitro.ime.common.R

/**
 * An image control whose word, a sibling text view named by app:controlWord and laid over the
 * control's foot, is shown and hidden with the control, so code that hides the control hides its
 * word too.
 */
class WordedImageView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    private val wordId: Int = context.obtainStyledAttributes(attrs, R.styleable.WordedImageView)
            .run { getResourceId(R.styleable.WordedImageView_controlWord, View.NO_ID).also { recycle() } }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        showWord()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showWord()
    }

    private fun showWord() {
        (parent as? View)?.findViewById<View>(wordId)?.visibility = visibility
    }
}
