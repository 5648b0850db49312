/*
 * A white list row, used as an Epoxy model view, shows a name and forwards a click listener. The
 * generated model calls setName and setClickListener; each writes straight into the view that was
 * inflated once at construction.
 */
package com.renvitro.ime.setting.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.setting.databinding.ItemFeedBackClassifyBinding

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_MATCH_HEIGHT, fullSpan = false)
class FeedBackClassify @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated with this view as its parent, so its views become this row's
     * children.
     */
    private val binding = ItemFeedBackClassifyBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The row is at least 54dp tall even if the inflated content is shorter.
        minHeight = getDp(54)
        setBackgroundColor(Color.WHITE)
    }

    @ModelProp
    fun setName(text: String) {
        binding.tvName.text = text
    }

    @ModelProp
    fun setClickListener(clickListener: View.OnClickListener?) {
        // The listener goes through singleClick rather than setOnClickListener, and a null
        // listener is passed through unchanged.
        singleClick(clickListener)
    }

}
