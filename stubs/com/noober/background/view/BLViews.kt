// Stand-in for com.noober.background.view (BLView, BLTextView, ...): Android views that draw their bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.noober.background.BackgroundLibrary

/**
 * Only the background is set here. The library's text views also turn bl_*_textColor attributes
 * into state text colours, which none of these stubs does.
 */
private fun View.drawBlAttributes(attrs: AttributeSet?) {
    BackgroundLibrary.createDrawable(context, attrs)?.let { background = it }
}

open class BLView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    init { drawBlAttributes(attrs) }
}

open class BLTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle,
) : TextView(context, attrs, defStyleAttr) {
    init { drawBlAttributes(attrs) }
}

open class BLEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle,
) : EditText(context, attrs, defStyleAttr) {
    init { drawBlAttributes(attrs) }
}

open class BLImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {
    init { drawBlAttributes(attrs) }
}

open class BLLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init { drawBlAttributes(attrs) }
}

open class BLConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init { drawBlAttributes(attrs) }
}
