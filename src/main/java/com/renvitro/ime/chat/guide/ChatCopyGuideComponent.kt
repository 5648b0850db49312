/*
 * Supplies one piece of a guide overlay. It inflates the decrypt-guide layout, places it with
 * constant anchor and fit values and a y offset of getDp(-10), and reports message_content as its
 * only click id.
 */
package com.renvitro.ime.chat.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.GuideChatDecryptBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.view.guide.Component

class ChatCopyGuideComponent : Component {
    override fun getAnchor(): Int = 6
    override fun getFitPosition(): Int = 48
    override fun getXOffset(): Int = 0
    override fun getYOffset(): Int = getDp(-10)

    /**
     * The layout is inflated with attachToParent false, so the returned root is still unattached
     * when the guide receives it.
     */
    override fun getView(inflater: LayoutInflater, parent: ViewGroup): View {
        val viewBinding = GuideChatDecryptBinding.inflate(inflater, parent, false)
        return viewBinding.root
    }

    override fun getClickIds(): IntArray? = intArrayOf(R.id.message_content)

}
