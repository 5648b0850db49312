/*
 * Compact contact row that inflates its layout into itself. Callers fill in the identity badge,
 * name and avatar through setters and attach a click handler, and each setter touches only its own
 * child view.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.setMemberIdentityStyle
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.databinding.CompactContactItemBinding

class CompactContactItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CompactContactItemBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    // 设置成员类型标志
    fun setMemberType(type: Int) {
        // The badge's appearance for this type code comes entirely from setMemberIdentityStyle.
        binding.tvMemberIdentity.setMemberIdentityStyle(type)
    }

    // 设置姓名
    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    // 设置头像
    fun setAvatar(avatar: String?) {
        // A null avatar is passed to loadAvatar unchanged.
        binding.ivAvatar.loadAvatar(avatar)
    }

    // 设置点击监听
    fun setClickListener(listener: View.OnClickListener?) {
        singleClick(listener)
    }
}
