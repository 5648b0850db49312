/*
 * Hosts the emoji picker panel. setHistory parses a JSON history, resolves each entry to a
 * BoyaEmoji by name, and builds or refreshes the grid. The first setHistory call creates the
 * adapter, an 8-column GridLayoutManager and the item decoration, so the grid stays empty until it
 * runs. Tapping an emoji calls the click listener, moves that emoji to the front of an in-memory
 * history capped at 8, and hands the reserialized JSON to the history listener. The visible recent
 * row changes only on the next setHistory.
 */
package com.renvitro.ime.chat.one.panel.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.renvitro.ime.base.emoji.BoyaEmoji
import com.renvitro.ime.base.track.TrackHelper
import com.renvitro.ime.chat.R
import com.renvitro.ime.res.chat.databinding.EmojiPanelViewBinding
import com.effective.android.panel.view.panel.IPanelView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EmojiPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IPanelView {
    private val binding: EmojiPanelViewBinding =
        EmojiPanelViewBinding.inflate(LayoutInflater.from(context), this)
    private var mAdapter: EmojiAdapter? = null
    private var updateHistoryListener: ((history: String) -> Unit)? = null
    private var onEmojiClickListener: ((emoji: BoyaEmoji) -> Unit)? = null
    /**
     * In-memory history used to build the JSON string on each tap; every setHistory call replaces
     * it.
     */
    private var mHistoryList: MutableList<BoyaEmoji> = mutableListOf()

    override fun assertView() {
    }

    fun setHistory(history: String) {
        val historyList = getHistoryEmojisFromJson(history).toMutableList()
        mHistoryList = historyList
        // A name with no match in emojiList yields an item with neither field set.
        val recentList = historyList.map { emoji ->
            val boyaEmoji = BoyaEmoji.emojiList.firstOrNull { it.name == emoji.name }
            EmojiItem(boyaEmoji)
        }
        // Later calls only swap the list, so the decoration and layout manager are added just
        // once.
        if (mAdapter != null) {
            mAdapter?.updateRecentList(recentList.toMutableList())
            mAdapter?.notifyDataSetChanged()
        } else {
            mAdapter = EmojiAdapter(recentList = recentList.toMutableList()) {
                // Listeners are read at tap time, so they may be set before or after setHistory.
                onEmojiClickListener?.invoke(it)

                mHistoryList.add(0, it)
                val moshi = Moshi.Builder().build()
                val type = Types.newParameterizedType(Set::class.java, BoyaEmoji::class.java)
                // Serialized with a Set adapter; the adapter only iterates the collection
                val adapter: JsonAdapter<List<BoyaEmoji>> = moshi.adapter(type)
                // toSet keeps the first occurrence of each emoji in order, so the new tap stays in
                // front. For example, [A,B,C] plus a tap on B becomes [B,A,B,C] and then [B,A,C].
                val newList = mHistoryList.toSet().take(8)
                mHistoryList = newList.toMutableList()
                val newHistory: String = adapter.toJson(newList)
                updateHistoryListener?.invoke(newHistory)
            }
            binding.rvEmoji.adapter = mAdapter
            binding.rvEmoji.addItemDecoration(EmojiItemDecoration())
            binding.rvEmoji.layoutManager = GridLayoutManager(context, 8).apply {
                this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Emoji cells take one of the 8 spans, while headers and the trailing row
                        // take the full width.
                        return when (mAdapter!!.getItemViewType(position)) {
                            0 -> 1
                            else -> 8
                        }
                    }
                }
            }
        }
    }

    fun setUpdateHistoryListener(updateHistory: (history: String) -> Unit) {
        this.updateHistoryListener = updateHistory
    }

    fun setOnEmojiClickListener(listener: (BoyaEmoji) -> Unit) {
        this.onEmojiClickListener = listener
    }

    fun setOnDeleteClickListener(listener: View.OnClickListener) {
        binding.ivDeleteEmoji.setOnClickListener(listener)
    }

    fun scrollTop() {
        binding.rvEmoji.scrollToPosition(0)
    }

    /**
     * Any parse failure is reported to TrackHelper and yields an empty history, as does a null
     * result.
     */
    private fun getHistoryEmojisFromJson(history: String): List<BoyaEmoji> {
        return try {
            val moshi = Moshi.Builder().build()
            val type = Types.newParameterizedType(List::class.java, BoyaEmoji::class.java)
            val adapter: JsonAdapter<List<BoyaEmoji>> = moshi.adapter(type)
            adapter.fromJson(history) ?: emptyList()
        } catch (e: Exception) {
            TrackHelper.captureException(e)
            emptyList()
        }
    }

    /**
     * isShown is true only when this view and every ancestor are visible and attached.
     */
    override fun isShowing(): Boolean = isShown

    override fun getBindingTriggerViewId(): Int = R.id.iv_emoji

    override fun isTriggerViewCanToggle(): Boolean = true
}
