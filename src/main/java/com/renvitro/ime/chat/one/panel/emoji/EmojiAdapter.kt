/*
 * Feeds an emoji grid from one flat list that mixes text headers and emoji cells. updateRecentList
 * rebuilds that list, and getItemViewType tells the two kinds apart by whether text is set.
 * onCreateViewHolder and onBindViewHolder then build and fill either a TextView or a 30dp
 * ImageView to match. A tap on an emoji cell passes its BoyaEmoji to onEmojiClick.
 */
package com.renvitro.ime.chat.one.panel.emoji

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renvitro.ime.base.emoji.BoyaEmoji
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.getDp

internal class EmojiAdapter(
    recentList: List<EmojiItem>,
    private val onEmojiClick: (BoyaEmoji) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced wholesale by updateRecentList; this class never notifies, so a caller updating it
     * later must call notifyDataSetChanged itself.
     */
    private var totalList: List<EmojiItem> = mutableListOf()

    init {
        updateRecentList(recentList)
    }

    /**
     * Order is an optional recent header plus the recent items, then the all-emojis header, every
     * BoyaEmoji, and a trailing text item. With 3 recent items and N emojis the size is N+6; with
     * none it is N+2, because the recent header is skipped.
     */
    fun updateRecentList(recentList: List<EmojiItem>) {
        val list = mutableListOf<EmojiItem>()
        if (recentList.isNotEmpty()) {
            list += EmojiItem(null, R.string.messages_text_recentlyused)
            list += recentList
        }
        list += EmojiItem(null, R.string.messages_text_allemojis)
        list += BoyaEmoji.emojiList.map { EmojiItem(it, null) }
        // Its text is non-null, so this item is laid out as a full-width text row.
        list += EmojiItem(null, R.string.empty_string)
        totalList = list
    }

    class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TEXT) {
            val view = TextView(parent.context).apply {
                textSize = 13f
                setTextColor(ContextCompat.getColor(parent.context, R.color.b33))
                setPadding(0, 14.getDp(), 0, 6.getDp())
            }
            TextViewHolder(view)
        } else {
            val view = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(30.getDp(), 30.getDp())
            }
            EmojiViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return totalList.size
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position, such as -1 for a detached view, falls back to the emoji type.
        val item = totalList.getOrNull(position) ?: return TYPE_EMOJI
        return if (item.text != null) {
            TYPE_TEXT
        } else {
            TYPE_EMOJI
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = totalList.getOrNull(position) ?: return
        // Text takes precedence over emoji, and an item with neither set binds nothing.
        if (item.text != null) {
            (holder.itemView as TextView).setText(item.text)
        } else if (item.emoji != null) {
            (holder.itemView as ImageView).apply {
                setImageResource(item.emoji.id)
                // The listener captures this item's emoji, so rebinding a recycled view replaces
                // it.
                setOnClickListener {
                    onEmojiClick(item.emoji)
                }
            }
        }
    }

    companion object {
        /**
         * EmojiPanelView's span lookup matches on the literal 0, so these values must stay in step
         * with it.
         */
        const val TYPE_EMOJI = 0
        const val TYPE_TEXT = 1
    }
}
