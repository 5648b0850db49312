/*
 * Builds the guide card for a chat record after decryption and mirrors DecryptComponent with a
 * different layout. The createTime string goes into tvTime, and a singleClick on message_bkg calls
 * clickListener. Anchor and fit values are the same constants as in DecryptComponent with zero
 * offsets, and message_bkg is the one id passed back through getClickIds.
 */
package com.renvitro.ime.chat.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.GuideDecryptedChatRecordBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.guide.Component

class DecryptedCompleteComponent(
    private val createTime: String,
    private val clickListener: () -> Unit
) : Component {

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
        val viewBinding = GuideDecryptedChatRecordBinding.inflate(inflater, parent, false)

        viewBinding.messageBkg.singleClick {
            clickListener()
        }
        viewBinding.tvTime.text = createTime

        return viewBinding.root
    }

    override fun getClickIds(): IntArray? {
        return intArrayOf(R.id.message_bkg)
    }

}
