/*
 * Binds each EmojiEntry to a one-column image cell. The cell is created once with a highlight
 * background taken from the current palette. Each bind then loads the entry's src from the app's
 * assets and sets a click handler that passes the entry to the callback.
 */
package com.renvitro.ime.inputmethod.view.skb.emoji.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setStateBackground
import com.renvitro.ime.inputmethod.view.skb.emoji.EmojiEntry
import com.drakeet.multitype.ItemViewBinder

/**
 * EmojiEntry 的 ItemViewBinder，负责绘制 8 列网格中的常规表情。
 * 依赖 [ImgLoader] 从 assets 目录中读取每个 src 指定的图片资源。
 * */
class NormalEmojiViewBinder(private val onItemClick: (EmojiEntry) -> Unit)
    : ItemViewBinder<EmojiEntry, NormalEmojiViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            : ViewHolder {
        val viewHolder: ViewHolder = ViewHolder(
            inflater.inflate(
                R.layout.ime_item_emoji_normal,
                parent, false
            )
        )
        // Applied at creation rather than on bind, so a recycled cell keeps the palette that was
        // current when it was inflated.
        viewHolder.itemView.setStateBackground(
            0,
            SkbPool.currentPalette.normalBkgHighlightColor
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: EmojiEntry) {
        if (item.src.isNotEmpty()) {
            ImgLoader.simpleLoad(
                holder.emojiIv.context,
                Uri.parse("file:///android_asset/${item.src}"),
                holder.emojiIv
            )
        } else {
            // An empty src clears the image, so a recycled cell does not keep the previous emoji's
            // picture.
            holder.emojiIv.setImageDrawable(null)
        }
        // Set again on every bind so the handler refers to this item and not to one from an
        // earlier bind.
        holder.emojiIv.singleClick {
            onItemClick(item)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emojiIv: ImageView = itemView.findViewById(R.id.emojiIv)
    }
}
