/*
 * Drives the full candidate panel: a fixed column of function buttons, a column of pinyin or
 * punctuation choices, and a multi-column grid of candidates. The constructor inflates the layout
 * and colours it from the current palette, then posts the setup of the three lists so row heights
 * can be derived from the laid-out height. Candidate batches arrive through EventCenter flows, are
 * measured and packed into grid spans on a background dispatcher, and are then either appended
 * (paging) or swapped in. Scrolling near the end asks the decoder service for more, and the page
 * buttons are enabled from which rows are mostly visible.
 */
package com.renvitro.ime.inputmethod.view.candidate

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.getGridLayoutManager
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.FirstItemVisibleSnapHelper
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.addSpacingDecorator
import com.renvitro.ime.inputmethod.view.skb.SkbConstraintLayout
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FullCandidatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkbConstraintLayout(
    context, attrs, defStyleAttr
) {

    companion object {
        /**
         * Rows shown per screen in every column; getItemHeight divides the height by it, and
         * spanCount * ROW_COUNT is taken as one screen of grid cells.
         */
        private const val ROW_COUNT = 5
    }

    /**
     * Only used to measure candidate text widths when choosing spans; its text size is set from
     * t18 in init.
     */
    private val paint = Paint()

    /**
     * Columns of the candidate grid, and also the span given to any candidate wider than two
     * columns.
     */
    internal val spanCount: Int

    /**
     * Shown in the category column when there is no pinyin list; clicking one commits it directly
     * instead of choosing a pinyin.
     */
    private val punctuations: List<String>

    private val dividerColor: Int
    private val disableColor: Int
    private val enableColor: Int
    private val lineWidth: Int
    private val btnRv: RecyclerView
    private val categoryRv: RecyclerView
    internal val candidatesRv: RecyclerView

    private lateinit var delete: ImageView
    private lateinit var reset: TextView
    internal lateinit var previous: ImageView
    internal lateinit var next: ImageView
    private lateinit var back: TextView
    private lateinit var categoryAdapter: MultiTypeAdapter
    internal lateinit var candidateAdapter: MultiTypeAdapter

    init {
        paint.textSize = context.dimen(R.dimen.t18).toFloat()
        spanCount = context.resources.getInteger(R.integer.candidates_span_count)
        punctuations = context.resources.getStringArray(R.array.punctuations_cn).toList()

        dividerColor = SkbPool.currentPalette.dividerColor
        disableColor = SkbPool.currentPalette.textDisableColor
        enableColor = SkbPool.currentPalette.functionalTextColor
        lineWidth = context.dimen(R.dimen.grid_line_width)

        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // Passing this as root attaches the inflated children, which the getViewById lookups below
        // rely on.
        inflate(context, R.layout.ime_full_candidates, this)

        btnRv = getViewById(R.id.functions) as RecyclerView
        categoryRv = getViewById(R.id.category) as RecyclerView
        candidatesRv = getViewById(R.id.candidates) as RecyclerView

        val palette = SkbPool.currentPalette

        btnRv.setBackgroundColor(palette.functionalBkgColor)
        categoryRv.setBackgroundColor(palette.functionalBkgColor)
        candidatesRv.setBackgroundColor(palette.normalBkgColor)

        getViewById(R.id.divider1).setBackgroundColor(palette.dividerColor)
        getViewById(R.id.divider2).setBackgroundColor(palette.dividerColor)
        getViewById(R.id.divider3).setBackgroundColor(palette.dividerColor)
        getViewById(R.id.divider4).setBackgroundColor(palette.primaryBkgColor)

        // Deferred so the setup runs after the view has had a chance to be laid out, because
        // getItemHeight depends on height.
        post {
            initFunctionBtn()
            initCategoryRv()
            initCandidatesRv()
        }
    }

    private fun getItemHeight(): Int {
        // Subtracts ROW_COUNT + 1 divider lines, then splits the rest evenly; e.g. height 500,
        // lineWidth 2 gives (500 - 12) / 5 = 97, the remainder dropped by integer division.
        return (height - (lineWidth * (ROW_COUNT + 1))) / ROW_COUNT
    }

    private fun initFunctionBtn() {

        btnRv.layoutManager = LinearLayoutManager(btnRv.context)

        btnRv.addSpacingDecorator(lineWidth, dividerColor)

        val adapter = MultiTypeAdapter()
        adapter.register(
            Int::class.javaObjectType,
            CandidateFunctionalBtnAdapter(
                getItemHeight()
            )
        )
        // Items are resource ids; their order fixes the child indices setClickListeners reads, so
        // reordering here must be mirrored there.
        adapter.items = (
            listOf(
                R.string.delete, // 删除
                R.string.ime_reset, // 重输
                R.drawable.ic_skb_previous_page, // 前一页
                R.drawable.ic_skb_next_page, // 后一页
                R.string.ime_back, // 返回键盘
            )
        )

        btnRv.adapter = adapter

        // Posted again so the RecyclerView has created its item views before children are fetched
        // by index.
        post(::setClickListeners)
    }

    private fun RecyclerView.textViewAt(index: Int): TextView {

        // Index is a child view index, not an adapter position; each item view must be a ViewGroup
        // with its TextView at child 0 and ImageView at child 1.
        val holder = this.get(index) as ViewGroup
        return holder.get(0) as TextView
    }

    private fun RecyclerView.imageViewAt(index: Int): ImageView {
        val holder = this.get(index) as ViewGroup
        return holder.get(1) as ImageView
    }

    private fun setClickListeners() {

        // Indices follow the item order above: delete and the page buttons use the image child,
        // reset and back the text child.
        delete = btnRv.imageViewAt(0)
        reset = btnRv.textViewAt(1)
        previous = btnRv.imageViewAt(2)
        next = btnRv.imageViewAt(3)
        back = btnRv.textViewAt(4)

        // A touch listener rather than a click, so the press is forwarded as down and up key
        // actions to processAsRepeatKey, letting a held press repeat deletion; moves map to
        // ACTION_MULTIPLE and the event is always consumed.
        delete.setOnTouchListener { _, event ->
            val action = event.action
            val actionType = when (action) {
                MotionEvent.ACTION_DOWN -> {
                    delete.setBackgroundColor(SkbPool.currentPalette.functionalBkgHighlightColor)
                    inputFeedback.onKeyPress(KeyEvent.KEYCODE_DEL)
                    KeyEvent.ACTION_DOWN
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    delete.setBackgroundColor(SkbPool.currentPalette.functionalBkgColor)
                    KeyEvent.ACTION_UP
                }
                else -> {
                    KeyEvent.ACTION_MULTIPLE
                }
            }
            keyEventManager.processAsRepeatKey(
                KeyEvent(actionType, KeyEvent.KEYCODE_DEL)
            )
            true
        }
        // Clears the composition with KEYCODE_CLEAR before leaving the panel.
        reset.singleClick {
            keyEventManager.processKeyEvent(KeyEvent.KEYCODE_CLEAR)
            inputFeedback.onKeyPress(0)
            inputModeSwitcher.switchToPreviousSkb()
        }
        back.singleClick {
            inputFeedback.onKeyPress(0)
            inputModeSwitcher.switchToPreviousSkb()
        }
        previous.singleClick {
            inputFeedback.onKeyPress(0)
            // Scrolling by the grid's own height moves exactly one visible page; next uses the
            // same distance downwards.
            candidatesRv.smoothScrollBy(0, -candidatesRv.height)
        }
        next.singleClick {
            inputFeedback.onKeyPress(0)
            candidatesRv.smoothScrollBy(0, candidatesRv.height)
        }
    }

    private fun initCategoryRv() {

        categoryRv.layoutManager = LinearLayoutManager(categoryRv.context)

        categoryRv.addSpacingDecorator(lineWidth, dividerColor)

        val adapter = MultiTypeAdapter()

        adapter.register(
            PinyinAdapter(
                getItemHeight(),
                ::onPinyinClick
            )
        )

        categoryAdapter = adapter

        categoryRv.adapter = categoryAdapter

        // 拼音
        EventCenter.pyCandidates
            .onEach { pinyinList ->

                if (categoryRv.visibility == VISIBLE) {

                    // A null or empty list, or one whose first entry is "hand writing", shows the
                    // punctuation list instead; updates are skipped while the column is hidden.
                    if (pinyinList.isNullOrEmpty() || pinyinList.first() == "hand writing") {
                        categoryAdapter.items = punctuations
                    } else {
                        categoryAdapter.items = pinyinList
                    }
                    categoryAdapter.notifyDataSetChanged()
                }

            }
            .launchIn(lifecycleScope)
    }

    private fun initCandidatesRv() {

        // Every item's width in columns comes from the spanSizeLookup installed by
        // calculateCandidateSpan.
        candidatesRv.layoutManager = GridLayoutManager(candidatesRv.context, spanCount)

        FirstItemVisibleSnapHelper().attachToRecyclerView(candidatesRv)

        candidatesRv.addSpacingDecorator(lineWidth, dividerColor)

        val adapter = MultiTypeAdapter()
        adapter.register(
            CandidateSpan::class.java,
            CandidateGridAdapter(
                getItemHeight(),
                ::onCandidateClick
            )
        )

        candidateAdapter = adapter

        candidatesRv.adapter = candidateAdapter

        candidatesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    val manager = recyclerView.getGridLayoutManager() ?: return

                    val first = manager.findFirstMostlyVisibleItemPosition()
                    // Previous stays disabled only while item 0 is the first mostly visible item.
                    setEnable(previous, first != 0)

                    val last = manager.findLastMostlyVisibleItemPosition()
                    if (last != candidateAdapter.itemCount - 1) {
                        setEnable(next, true)
                    } else {
                        // When the last item seems reached, the check is repeated after 100 ms
                        // against the then-current item count, so a page appended meanwhile
                        // re-enables next.
                        candidatesRv.postDelayed(
                            {
                                setEnable(next, last != candidateAdapter.itemCount - 1)
                            }, 100
                        )
                    }

                    // 接近末尾时加载下一页
                    if (candidateAdapter.itemCount - last <= 20) {
                        // Triggered once fewer than about 20 items remain past the last mostly
                        // visible one, passing the current item count.
                        Instances.decoderService?.getNextPageCandidate(candidateAdapter.itemCount)
                    }
                }
            }
        })

        // 候选词
        EventCenter.candidatesWithPaging
            .onEach {
                when {
                    // A null or empty batch closes the panel and returns to the previous keyboard.
                    it == null || it.first.isEmpty() -> inputModeSwitcher.switchToPreviousSkb()
                    else -> {
                        calculateCandidateSpan(it.first, it.second)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun calculateCandidateSpan(candidates: List<String>, paging: Boolean) {

        // Zero width means the grid is not laid out yet; the call reposts itself until spanWidth
        // can be computed.
        if (candidatesRv.width == 0) {
            post { calculateCandidateSpan(candidates, paging) }
            return
        }

        // Measuring and packing run off the main thread; adapter and layout manager are touched
        // only inside the Main block below.
        lifecycleScope.launch(Dispatchers.Default) {

            val spanWidth = candidatesRv.width.toFloat() / spanCount

            val margin = context.dp(16)

            val candidateSpanList: List<CandidateSpan> = candidates.map {

                // E.g. 4 columns over 1000 px gives spanWidth 250; a measured 248 px (margin
                // included) takes span 1, 300 takes span 2, 600 takes all four.
                val width = paint.measureText(it) + margin

                when {
                    width <= spanWidth -> CandidateSpan(it, 1)
                    width <= 2 * spanWidth -> CandidateSpan(it, 2)
                    else -> CandidateSpan(it, spanCount)
                }
            }

            // 按行重新排列跨度，使每行尽量填满
            val list = ArrayList<CandidateSpan>(candidates.size)
            var i = 0
            // Packs spans into rows group by group: a run of four is taken whole if it fills a
            // row, else fewer items are emitted, possibly widened, and i is stepped back so the
            // leftovers start the next group; net advance is 4, 3, 3, 2 or 1.
            while (i < candidateSpanList.size) {

                if (i + 3 < candidateSpanList.size) {

                    val span1 = candidateSpanList[i]
                    val span2 = candidateSpanList[i + 1]
                    val span3 = candidateSpanList[i + 2]
                    val span4 = candidateSpanList[i + 3]
                    i += 4

                    if (span1.span + span2.span + span3.span + span4.span == spanCount) {
                        list.add(span1)
                        list.add(span2)
                        list.add(span3)
                        list.add(span4)
                        continue
                    }
                    // E.g. with 4 columns, spans 1,1,1,2 sum 5, so the first three become 1,1,2
                    // and the 2 starts the next group.
                    if (span1.span + span2.span + span3.span < spanCount) {
                        list.add(span1)
                        list.add(span2)
                        list.add(span3.copy(span = 2))
                        i -= 1
                    } else if (span1.span + span2.span + span3.span == spanCount) {
                        list.add(span1)
                        list.add(span2)
                        list.add(span3)
                        i -= 1
                    } else if (span1.span + span2.span <= spanCount) {
                        list.add(span1.copy(span = 2))
                        list.add(span2.copy(span = 2))
                        i -= 2
                    } else {
                        list.add(span1)
                        i -= 3
                    }

                } else {
                    // Fewer than four left: appended unchanged, without row filling.
                    for (j in i until candidateSpanList.size) {
                        list.add(candidateSpanList[j])
                    }
                    i = candidateSpanList.size
                }
            }

            withContext(Dispatchers.Main) {
                val gridLayoutManager = candidatesRv.getGridLayoutManager()
                // Installs a lookup that reads each position's span from the freshly packed list.
                gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return list[position].span
                    }
                }
                if (paging) {
                    candidateAdapter.appendList(list)
                } else {
                    // previous and next are assigned in setClickListeners, which may not have run
                    // yet; the state update is posted instead of touching them uninitialised.
                    if (::previous.isInitialized) {
                        setEnable(previous, false)
                        // Next is enabled only when the cells exceed one screen, e.g. more than 4
                        // * 5 = 20 with four columns.
                        setEnable(next, list.sumOf { it.span } > spanCount * ROW_COUNT)
                    } else {
                        post {
                            setEnable(previous, false)
                            setEnable(next, list.sumOf { it.span } > spanCount * ROW_COUNT)
                        }
                    }
                    candidateAdapter.items = list
                    candidateAdapter.notifyDataSetChanged()
                    candidatesRv.scrollToPosition(0)
                }
            }
        }
    }

    internal fun onPinyinClick(pinyin: String, position: Int) {
        inputFeedback.onKeyPress(0)
        // Punctuation is committed as text after finishing composition and then cleared; a pinyin
        // is chosen by its list position instead.
        if (pinyin in punctuations) {
            EventCenter.finishComposing()
            EventCenter.commitText(pinyin)
            Instances.keyEventManager.processKeyEvent(KeyEvent.KEYCODE_CLEAR)
        } else {
            keyEventManager.choosePinyin(position)
        }
    }

    internal fun onCandidateClick(position: Int) {
        // The grid position is passed as the candidate index, then the panel returns to the
        // previous keyboard.
        keyEventManager.selectCandidate(position)
        inputFeedback.onKeyPress(0)
        inputModeSwitcher.switchToPreviousSkb()
    }

    private fun getEnable(imageView: ImageView): Boolean {
        return imageView.isEnabled
    }

    /**
     * Besides enabling, tints the icon with the palette's enabled or disabled text colour.
     */
    internal fun setEnable(imageView: ImageView, value: Boolean) {
        imageView.isEnabled = value
        if (value) {
            imageView.setColorFilter(enableColor)
        } else {
            imageView.setColorFilter(disableColor)
        }
    }

    private fun LinearLayoutManager.findFirstMostlyVisibleItemPosition(): Int {

        // The first visible row counts unless 10 px or less of it shows (e.g. bottom at 8), in
        // which case the first completely visible item is used; a missing view counts as 0 and
        // also falls back.
        var firstPos = this.findFirstVisibleItemPosition()

        val visible = this.findViewByPosition(firstPos)?.bottom ?: 0

        if (visible <= 10) {
            firstPos = this.findFirstCompletelyVisibleItemPosition()
        }

        return firstPos
    }

    private fun LinearLayoutManager.findLastMostlyVisibleItemPosition(): Int {

        var lastPos = this.findLastVisibleItemPosition()

        val parent = candidatesRv.height
        // Measures how much of the last visible item lies inside the grid; e.g. height 500 and top
        // 495 leave 5 px, so the last completely visible item is used.
        val invisible = parent - (this.findViewByPosition(lastPos)?.top ?: 0)
        if (invisible <= 10) {
            lastPos = this.findLastCompletelyVisibleItemPosition()
        }

        return lastPos
    }
}
