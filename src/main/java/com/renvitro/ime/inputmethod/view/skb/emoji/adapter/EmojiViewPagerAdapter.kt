/*
 * Outer adapter that renders one page per emoji group. Each page is a RecyclerView grid filled
 * from data under the key at the same index in group. Each page holder owns its own
 * CustomMultiTypeAdapter, with binders for normal, footer and empty items. All pages share one
 * RecycledViewPool, so cell views made for one page can be reused on another. A click reports the
 * emoji together with the position of the page it was on.
 */
package com.renvitro.ime.inputmethod.view.skb.emoji.adapter

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.extensions.dp2px
import com.renvitro.ime.common.view.ItemSpacingDecorator
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.skb.emoji.EmojiEntry
import com.renvitro.ime.inputmethod.view.skb.emoji.EmptyEmojiEntry
import com.renvitro.ime.inputmethod.view.skb.emoji.FooterEmojiEntry
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Emoji 分组的外层适配器，持有分组数据并维护内部的 [MultiTypeAdapter]。
 * */
class EmojiViewPagerAdapter(private val onClickEmoji: (EmojiEntry, groupPosition: Int) -> Unit) :
    RecyclerView.Adapter<EmojiViewPagerAdapter.ViewHolder>() {

    /**
     * Ordered group keys. Its size is the page count, and each index picks the key looked up in
     * data.
     */
    var group: List<String> = listOf()
    var data: ArrayMap<String, List<Any>> = ArrayMap()

    // 所有分组页共享同一个 RecycledViewPool。
    private val shareRecyclerViewPool = RecyclerView.RecycledViewPool()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ime_item_emoji_group, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return group.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val groupKey = group[position]
        // A key missing from data gives an empty page instead of a failure.
        val items = data[groupKey] ?: emptyList()
        // Set before the items are bound, because the click lambda from init reads groupPosition
        // at click time and must report the page this holder now shows.
        holder.groupPosition = position
        val emojiMultiTypeAdapter = holder.emojiAdapter
        with(emojiMultiTypeAdapter) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    /**
     * 自定义 [MultiTypeAdapter]，以便访问元素对应的实际代理对象，提供 SpanSize 决策。
     * */
    class CustomMultiTypeAdapter : MultiTypeAdapter() {

        /**
         * Returns the binder registered for the item's class, so span sizing can test binder
         * types. For example, a FooterEmojiEntry yields the FooterEmojiViewBinder instance.
         */
        fun getItemType(position: Int): Any {
            val viewType = getItemViewType(position)
            val type = types.getType<Any>(viewType)
            return type.delegate
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val emojiAdapter = CustomMultiTypeAdapter()

        var groupPosition = 0

        val emojiGroupRv: RecyclerView

        init {
            emojiAdapter.register(
                EmojiEntry::class.java,
                NormalEmojiViewBinder { onClickEmoji(it, groupPosition) }
            )
            emojiAdapter.register(
                FooterEmojiEntry::class.java,
                FooterEmojiViewBinder(),
            )
            emojiAdapter.register(
                EmptyEmojiEntry::class.java,
                EmptyEmojiViewBinder(),
            )
            emojiGroupRv = itemView.findViewById(R.id.emojiGroupRv)
            // Every holder registers the same three types in the same order, so a pooled view type
            // number maps to the same binder on every page.
            emojiGroupRv.setRecycledViewPool(shareRecyclerViewPool)
            emojiGroupRv.adapter = emojiAdapter
            (emojiGroupRv.layoutManager as GridLayoutManager).apply {
                // Eight columns. Footer and empty items take all 8 spans and sit alone on a full
                // row, while each emoji takes 1. For example, 10 emojis followed by a footer give
                // rows of 8, then 2, then the footer.
                this.spanCount = 8
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val itemType = emojiAdapter.getItemType(position)
                        return if (itemType is FooterEmojiViewBinder
                            || itemType is EmptyEmojiViewBinder
                        ) {
                            8
                        } else {
                            1
                        }
                    }
                }
            }
            // Both spacings are converted from dp, so the gaps scale with screen density.
            emojiGroupRv.addItemDecoration(
                ItemSpacingDecorator(
                    emojiGroupRv.context.dp2px(12),
                    emojiGroupRv.context.dp2px(2)
                )
            )
        }

    }
}
