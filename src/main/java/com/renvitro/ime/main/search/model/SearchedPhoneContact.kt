/*
 * Custom row view for a phone contact in search results, with a pressed-state background and
 * setters for name, secondary line, avatar and click handling. Each setter writes one bound child
 * view, so they can be called in any order.
 */
package com.renvitro.ime.main.search.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.SearchedPhoneContactItemBinding

class SearchedPhoneContact @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This init block runs before the binding initializer below, because Kotlin runs initializers
     * in declaration order. It sets only the container background and touches no child views.
     */
    init {
        setBackgroundResource(R.drawable.slt_presse_bkg)
    }

    private val binding = SearchedPhoneContactItemBinding.inflate(LayoutInflater.from(context), this)

    fun setTopInfo(info: CharSequence?) {
        binding.tvName.text = info
    }

    fun setBottomInfo(info: CharSequence?) {
        // Null or empty info hides the line entirely; otherwise it is shown.
        binding.tvSearchInfo.visibility = if (info.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvSearchInfo.text = info
    }

    fun setAvatar(avatar: String?) {
        ImgLoader.loadCircleUriImageWithDefault(
            binding.ivAvatar.context, avatar, binding.ivAvatar, R.drawable.ic_default_avatar
        )
    }


    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }
}
