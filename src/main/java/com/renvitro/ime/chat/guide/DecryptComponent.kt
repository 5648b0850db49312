/*
 * Builds the guide card for an encrypted chat record. It inflates the record layout, puts the
 * given createTime string into tvTime and calls clickListener on a singleClick of item_layout.
 * Placement uses constant anchor and fit values with zero offsets, and item_layout is also the one
 * id returned by getClickIds.
 */
package com.renvitro.ime.chat.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.GuideChatRecordBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.guide.Component

class DecryptComponent(private val createTime: String, private val clickListener: () -> Unit) : Component {
    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 16
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        val viewBinding = GuideChatRecordBinding.inflate(inflater, parent, false)

        viewBinding.itemLayout.singleClick {
            clickListener()
        }
        viewBinding.tvTime.text = createTime

        return viewBinding.root
    }

    override fun getClickIds(): IntArray? {
        return intArrayOf(R.id.item_layout)
    }
}
