/*
 * A white row, at least 54 dp tall, that shows a server address and its last login time. It has
 * three separate input targets: a tap on the whole row, a tap on the edit icon, and a long press
 * on the bound root. The setters only write text or attach listeners, so the row keeps no state of
 * its own.
 */
package com.renvitro.ime.user.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.user.config.OnEditAddressClickListener
import com.renvitro.ime.user.databinding.ItemServerAddressBinding

class ServerAddressItem@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    private val binding = ItemServerAddressBinding.inflate(LayoutInflater.from(context), this)

    init {
        minHeight = 54.dp
        setBackgroundColor(Color.WHITE)
    }

    fun setServerAddress(address: String) {
        binding.tvServeraddress.text = address
    }

    fun setLastlogintime(time: String) {
        binding.tvLastlogintime.text = time
    }

    /**
     * Attaches the listener to the row itself, while the edit listener below goes only on ivEdit,
     * so the two taps are routed apart.
     */
    fun setClickListener(listener: OnClickListener?) {
        singleClick(listener)
    }

    fun setEditAddressClickListener(listener: OnEditAddressClickListener) {
        binding.ivEdit.singleClick(listener)
    }

    /**
     * The long press goes on binding.root rather than on this row, and passing null clears it.
     */
    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.root.setOnLongClickListener(listener)
    }
}
