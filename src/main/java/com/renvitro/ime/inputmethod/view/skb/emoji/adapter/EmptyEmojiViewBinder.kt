/*
 * Binds EmptyEmojiEntry items to a view inflated from ime_item_emoji_empty. The outer adapter
 * gives each of these items all 8 grid columns, so it fills a whole row. The item carries no
 * fields, so binding does nothing and the view's look comes entirely from its layout.
 */
package com.renvitro.ime.inputmethod.view.skb.emoji.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.skb.emoji.EmptyEmojiEntry
import com.drakeet.multitype.ItemViewBinder

/**
 * EmptyEmojiEntry 的绑定器，用于绘制占满整行的占位视图。
 * */
class EmptyEmojiViewBinder
    : ItemViewBinder<EmptyEmojiEntry, EmptyEmojiViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.ime_item_emoji_empty, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: EmptyEmojiEntry) {
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
