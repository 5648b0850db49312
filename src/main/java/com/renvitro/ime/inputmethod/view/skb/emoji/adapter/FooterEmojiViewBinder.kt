/*
 * Binds FooterEmojiEntry items to a view inflated from ime_item_emoji_footer. The outer adapter
 * gives each of these items all 8 grid columns, so it fills a whole row. The item has no fields,
 * so binding leaves the view as inflated and its look comes entirely from the layout.
 */
package com.renvitro.ime.inputmethod.view.skb.emoji.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.skb.emoji.FooterEmojiEntry
import com.drakeet.multitype.ItemViewBinder

/**
 * FooterEmojiEntry 的 ItemViewBinder, 用于绘制占满整行的页脚。
 * */
class FooterEmojiViewBinder
    : ItemViewBinder<FooterEmojiEntry, FooterEmojiViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.ime_item_emoji_footer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FooterEmojiEntry) {
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
