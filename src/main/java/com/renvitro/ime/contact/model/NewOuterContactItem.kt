/*
 * A white contact row for an outer request, with an avatar, a name and a status area driven by the
 * integer applyState. Callers assign applyState first and then call setStateInfo, which shows or
 * hides the status, description, cancel and agree views for that state. Changing applyState alone
 * does not refresh the views. The cancel and agree buttons share one action listener, but states 1
 * and 2 each show only one of them.
 */
package com.renvitro.ime.contact.model

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.contact.R
import com.renvitro.ime.contact.databinding.NewOuterContactItemBinding

class NewOuterContactItem@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: NewOuterContactItemBinding
    /**
     * The init block overwrites this 0 with -1. A new row therefore starts outside states 0 to 3,
     * and setStateInfo hides every status view until a caller assigns a state.
     */
    var applyState : Int = 0
    init {
        minHeight = 62.dp
        binding = NewOuterContactItemBinding.inflate(LayoutInflater.from(context), this)
        binding.root.setBackgroundColor(Color.WHITE)
        applyState = -1
    }

    fun setAvatar(avatar: String?) {
        binding.ivAvatar.loadAvatar(avatar)
    }

    fun setName(name: CharSequence?) {
        binding.tvName.text = name
    }

    /**
     * Reads applyState at call time and applies one layout. 0 shows the status only, 1 shows
     * status, description and cancel, 2 shows description and agree, and 3 shows the status only.
     * States 0 and 3 leave the description text unchanged and only hide it. Any other value hides
     * all four views and keeps their old text.
     */
    fun setStateInfo(){
        when (applyState) {
            0 -> {
                binding.apply {
                    tvStatus.text = context.getString(R.string.contacts_text_externaladded)
                    tvDesc.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    tvCancel.visibility = View.GONE
                    tvAgree.visibility = View.GONE
                }
            }
            1 -> {
                binding.apply {
                    tvStatus.text = context.getString(R.string.contacts_text_waitingverification)
                    tvDesc.text = context.getString(R.string.contacts_text_verificationsent)
                    tvDesc.visibility = View.VISIBLE
                    tvStatus.visibility = View.VISIBLE
                    tvCancel.visibility = View.VISIBLE
                    tvAgree.visibility = View.GONE
                }
            }
            // The status text is set here even though the status view is hidden, so it is ready if
            // the view is shown again.
            2 -> {
                binding.apply {
                    tvStatus.text = context.getString(R.string.contacts_button_externalaccepted)
                    tvDesc.text = context.getString(R.string.contacts_text_sendverification)
                    tvDesc.visibility = View.VISIBLE
                    tvStatus.visibility = View.GONE
                    tvCancel.visibility = View.GONE
                    tvAgree.visibility = View.VISIBLE
                }
            }
            3 -> {
                binding.apply {
                    tvStatus.text = context.getString(R.string.contacts_text_externalexpired)
                    tvDesc.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    tvCancel.visibility = View.GONE
                    tvAgree.visibility = View.GONE
                }
            }
            else -> {
                binding.apply {
                    tvDesc.visibility = View.GONE
                    tvStatus.visibility = View.GONE
                    tvCancel.visibility = View.GONE
                    tvAgree.visibility = View.GONE
                }
            }
        }

    }

    /**
     * One listener serves both buttons, so it can check the view id or applyState to tell cancel
     * from agree.
     */
    fun setActionClickListener(listener: OnClickListener?) {
        binding.tvCancel.singleClick(listener)
        binding.tvAgree.singleClick(listener)
    }

    fun setClickListener(listener: OnClickListener?) {
        binding.root.singleClick(listener)
    }

    fun setLongClickListener(listener: OnLongClickListener?){
        binding.root.setOnLongClickListener(listener)
    }
}
