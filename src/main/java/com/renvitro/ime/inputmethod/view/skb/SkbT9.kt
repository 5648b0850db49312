/*
 * Builds the T9 keyboard's scrollable side columns as RecyclerViews inside the keyboard's
 * ConstraintLayout, one per RecyclerViewKey, and turns taps on their items into text commits or
 * pinyin choices. softKeyboardSizeChange creates a column once its key has a nonzero width,
 * resizes it on later calls, and hides tagged children whose tag matches no current key. Each
 * column observes the pinyin candidate flow and swaps its items between the candidates and the
 * key's default content. The text-size preference flow rescales the item text. onTouchEvent
 * returns false for points inside any column, so the superclass key handling never runs for them.
 */
package com.renvitro.ime.inputmethod.view.skb

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.RecyclerViewKey
import com.renvitro.ime.inputmethod.view.skb.adapter.PunctuationAdapter
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SuppressLint("ClickableViewAccessibility")
class SkbT9 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkbView(context, attrs, defStyleAttr) {

    /**
     * Base item text size in pixels. The preference factor multiplies it both in the flow observer
     * below and in the adapter's size supplier.
     */
    private val defaultPinyinTextSize = getDp(14)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-applies the text size to the item views currently attached to each column whenever
        // the factor changes. With factor 1.5 the size is 1.5 × getDp(14), which is larger than
        // getDp(16) and so is capped to it. Items bound later get their size from the adapter's
        // supplier instead.
        Instances.commonPreference.keyboardTextSizeFlow.onEach { factor ->
            softKeyboard.recyclerViewKeys.forEach { rvKey ->
                findViewWithTag<RecyclerView>(rvKey.getTag())?.let { rv ->
                    rv.forEach { item ->
                        if (item is TextView) {
                            item.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                (defaultPinyinTextSize * factor).coerceAtMost(getDp(16).toFloat())
                            )
                        }
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Position of the pointer that caused this event, tested against each column's key range.
        val x = event.getX(event.actionIndex).toInt()
        val y = event.getY(event.actionIndex).toInt()
        // 使不响应RecyclerView部分的Touch Event，超出范围的会被传递给父布局
        return if (softKeyboard.recyclerViewKeys.any { it.locateInKeyRange(x, y) }) false else super.onTouchEvent(event)
    }

    /**
     * Keys with zero width are skipped, so a column is created only once its key has a real size.
     */
    override fun softKeyboardSizeChange() {
        softKeyboard.recyclerViewKeys.forEach {
            if (it.getWidth() == 0) return@forEach
            val key = findViewWithTag<View>(it.getTag())
            if (key == null) {
                addRecyclerViewKey(it)
            } else if (key.width != it.getWidth() || key.height != it.getHeight()) {
                // Reassigning layoutParams is what triggers a relayout; changing lp alone would
                // not.
                val lp = key.layoutParams
                lp.width = it.getWidth()
                lp.height = it.getHeight()
                key.layoutParams = lp
            }
        }

        // Children with an Int tag are treated as columns, and any whose tag is not among the
        // current keys is hidden rather than removed. findViewWithTag still finds a hidden column,
        // so a later size change can resize it again. Children without an Int tag are left
        // untouched.
        val tags = softKeyboard.recyclerViewKeys.map { it.getTag() }
        forEach {
            val tag = it.tag as? Int ?: return@forEach
            it.isVisible = tags.contains(tag)
        }
    }

    private fun addRecyclerViewKey(rvKey: RecyclerViewKey) {
        // Inflated without attaching, so that addView below can supply the key's width and height.
        val rv = (LayoutInflater.from(context).inflate(R.layout.rv_in_t9, this, false) as RecyclerView).apply {
            tag = rvKey.getTag()
            // ConstraintSet connects views by id, so each column needs a generated one.
            id = ConstraintLayout.generateViewId()
            background = rvKey.bkg
        }.apply {
            updatePadding(rvKey.horizontalPadding, rvKey.topPadding, rvKey.horizontalPadding, rvKey.bottomPadding)

            layoutManager = LinearLayoutManager(context)
            addLineDecoration(context.dimen(R.dimen.line_width), rvKey.dividerMargin, rvKey.dividerColor)
            adapter = MultiTypeAdapter().apply {
                // The adapter gets a size supplier (preference factor times base size) and a click
                // callback that commits or chooses, then plays key-press feedback with code 0.
                register(PunctuationAdapter(rvKey,
                    { Instances.commonPreference.keyboardTextSize * defaultPinyinTextSize },
                    { index: Int, symbol: String ->
                        symbolOrPinyinSelected(index, symbol)
                        inputFeedback.onKeyPress(0)
                    }))
                // Starts with the key's default content; observePyCandidates may replace it later.
                items = rvKey.contentList
            }

            observePyCandidates(this, adapter as MultiTypeAdapter, rvKey)

            isVerticalScrollBarEnabled = false
        }
        addView(rv, rvKey.getWidth(), rvKey.getHeight())
        // Cloning the current constraints keeps the other children where they are, while pinning
        // this column at the key's top and left offsets from the parent.
        ConstraintSet().apply {
            clone(this@SkbT9)
            connect(rv.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, rvKey.top)
            connect(rv.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, rvKey.left)
        }.applyTo(this)
        // 首次布局后再启用滚动条
        post { rv.isVerticalScrollBarEnabled = true }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observePyCandidates(rv: RecyclerView, adapter: MultiTypeAdapter, rvKey: RecyclerViewKey) {
        // Each emission replaces the whole item list, which is why notifyDataSetChanged is used.
        // Returning early when the default content is already shown avoids a needless rebind and
        // scroll reset on repeated empty emissions.
        EventCenter.pyCandidates.onEach {
            if (it.isNullOrEmpty()) {
                // 没有拼音候选时恢复默认内容
                if (adapter.items == rvKey.contentList) return@onEach
                adapter.items = rvKey.contentList
            } else {
                adapter.items = it
            }
            adapter.notifyDataSetChanged()

            // Hides the scrollbar while jumping back to the top, then turns it back on after the
            // queued layout work.
            rv.isVerticalScrollBarEnabled = false
            rv.scrollToPosition(0)
            post { rv.isVerticalScrollBarEnabled = true }
        }.launchIn(lifecycleScope)
    }

    /**
     * In number mode every selection is committed as text. Otherwise, a string found in any
     * column's default content is committed as a symbol, and anything else is chosen as a pinyin
     * candidate by its index. A candidate equal to a default symbol is therefore committed as a
     * symbol.
     */
    private fun symbolOrPinyinSelected(index: Int, symbol: String) {
        if (mode == InputMode.SKB_NUMBER) {
            // 数字键区也响应符号多选
            EventCenter.commitText(symbol)
        } else {
            if (softKeyboard.recyclerViewKeys.map { it.contentList }.flatten().contains(symbol)) {
                Instances.keyEventManager.commitTextWithSymbol(symbol)
            } else {
                Instances.keyEventManager.choosePinyin(index)
            }
        }
    }
}
