/*
 * A white contact row with avatar, name and time, plus row tap and long-press listeners. The parts
 * are independent, so the host calls the setters in any order.
 */
package com.renvitro.ime.contact.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.contact.databinding.OuterContactRelationItemBinding

class OuterContactRelationItem@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: OuterContactRelationItemBinding
    init {
        // Keeps the row at least 62 dp tall even when the name or time is empty.
        setMinHeight(62.dp)
        binding = OuterContactRelationItemBinding.inflate(LayoutInflater.from(context), this)
        binding.root.setBackgroundColor(Color.WHITE)
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    /**
     * Shows the string as passed. A null value clears the text.
     */
    fun setTime(time: String?) {
        binding.tvTime.text = time
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.root.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?){
        binding.root.setOnLongClickListener(listener)
    }
}
