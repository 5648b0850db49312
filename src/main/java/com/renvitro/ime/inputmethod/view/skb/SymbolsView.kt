/*
 * Shows a symbol keyboard with three parts: a column of function buttons, a paged grid of symbols
 * and a bottom row of tab indicators, all colored from the current palette. The constructor
 * inflates and colors the views. Setting up the three lists and loading symbols waits for a post,
 * so that the laid-out height can size each row. Tab contents load on an IO coroutine into
 * symbols, which shares its index with SYMBOL_TYPES, SYMBOL_TYPES_ICONS and SYMBOL_ASSETS. Tapping
 * a symbol commits it through EventCenter and then, unless lock is on, returns to the previous
 * keyboard.
 */
package com.renvitro.ime.inputmethod.view.skb

import android.content.Context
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
import com.renvitro.ime.inputmethod.view.skb.adapter.SymbolFunctionalBtnAdapter
import com.renvitro.ime.inputmethod.view.skb.adapter.SymbolGridAdapter
import com.renvitro.ime.inputmethod.view.skb.adapter.SymbolIndicatorAdapter
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SymbolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkbConstraintLayout(context, attrs, defStyleAttr),
    OnBackEventListener {
    //<editor-fold desc="common">
    private val btnRv: RecyclerView
    private val symbolsRv: RecyclerView
    private val indicatorsRv: RecyclerView

    /**
     * Assigned in initSymbolsRv; the indicator click handler and loadSymbols both use it, so they
     * must run after that setup.
     */
    internal lateinit var symbolAdapter: MultiTypeAdapter
    private lateinit var indicatorAdapter: MultiTypeAdapter

    /**
     * One list per tab in SYMBOL_TYPES order, filled only when loadSymbols finishes; until then it
     * is empty and indicator clicks are ignored.
     */
    internal val symbols = mutableListOf<List<String>>()

    /**
     * These colors are read once, when the view is built, so a later palette change does not reach
     * decorators or button tints made from them.
     */
    private val lineWidth = context.dimen(R.dimen.grid_line_width)
    private val dividerColor = SkbPool.currentPalette.dividerColor
    private val disableColor = SkbPool.currentPalette.textDisableColor
    private val enableColor = SkbPool.currentPalette.functionalTextColor

    /**
     * Splits the laid-out height, minus six grid lines, into ROW_COUNT symbol rows plus one
     * indicator row. For example, a height of 500 with a line width of 1 gives (500 - 6) / 5 = 98.
     * It reads 0-based sizes before layout, which is why all callers run inside post.
     */
    private val itemHeight: Int get() = (height - 6 * lineWidth) / (ROW_COUNT + 1)

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.skb_symbols, this)

        btnRv = getViewById(R.id.functions) as RecyclerView
        symbolsRv = getViewById(R.id.symbols) as RecyclerView
        indicatorsRv = getViewById(R.id.indicators) as RecyclerView

        val palette = SkbPool.currentPalette

        btnRv.setBackgroundColor(palette.functionalBkgColor)
        symbolsRv.setBackgroundColor(palette.normalBkgColor)
        indicatorsRv.setBackgroundColor(palette.functionalBkgColor)

        getViewById(R.id.divider1).setBackgroundColor(palette.dividerColor)
        getViewById(R.id.divider2).setBackgroundColor(palette.dividerColor)
        getViewById(R.id.divider3).setBackgroundColor(palette.dividerColor)

        getViewById(R.id.divider4).setBackgroundColor(palette.indicatorBackBkgColor)

        // Posted so that height is measured before itemHeight is read. The order matters: the
        // indicator click handler and loadSymbols use symbolAdapter, which initSymbolsRv creates.
        post {
            initFunctionBtn()
            initIndicatorsRv()
            initSymbolsRv()
            loadSymbols()
        }
    }
    //</editor-fold>

    //<editor-fold desc="功能按钮相关控件">
    private fun initFunctionBtn() {
        btnRv.layoutManager = LinearLayoutManager(btnRv.context)
        btnRv.addSpacingDecorator(lineWidth, dividerColor)
        btnRv.adapter = MultiTypeAdapter().apply {
            // Items are boxed resource ids, so the Integer class is registered. The order of the
            // list below fixes which child setClickListeners reads for each button.
            register(Int::class.javaObjectType, SymbolFunctionalBtnAdapter(itemHeight))
            items = listOf(
                R.drawable.ic_skb_delete,
                R.drawable.ic_skb_previous_page,
                R.drawable.ic_skb_next_page,
                R.drawable.ic_skb_lock_off,
                R.string.ime_back,
            )
        }

        // 按钮的子视图要等 RecyclerView 布局完成后才存在
        post {
            // Posted a second time because imageViewAt and textViewAt index the RecyclerView's
            // attached children, which exist only after it has laid out.
            setClickListeners()
        }
    }
    //</editor-fold>

    //<editor-fold desc="最下面的标签相关控件">
    private var currentIndicatorPosition = 0

    private fun initIndicatorsRv() {
        val palette = SkbPool.currentPalette

        // Replaces the functional background that init gave this list.
        indicatorsRv.setBackgroundColor(palette.indicatorBkgColor)

        indicatorsRv.layoutParams.let {
            // Makes the indicator strip exactly one computed row high.
            it.height = itemHeight
            indicatorsRv.layoutParams = it
        }
        indicatorsRv.layoutManager = LinearLayoutManager(indicatorsRv.context, RecyclerView.HORIZONTAL, false)
        indicatorsRv.addSpacingDecorator(lineWidth, dividerColor).apply {
            setDecoratorMargin(indicatorsRv.context.dp(10))
        }

        indicatorAdapter = MultiTypeAdapter().apply {
            // Each indicator item is a pair of the selected position and an icon, so rebuilding
            // the pairs with the new position redraws which tab is highlighted.
            register(SymbolIndicatorAdapter(onClick = { position: Int ->
                inputFeedback.onKeyPress(KeyEvent.KEYCODE_UNKNOWN)

                if (position == currentIndicatorPosition) return@SymbolIndicatorAdapter

                if (position !in symbols.indices) {
                    // Stops clicks from indexing symbols before loading completes, or for tabs
                    // past its end.
                    return@SymbolIndicatorAdapter
                }

                currentIndicatorPosition = position
                indicatorAdapter.items = SYMBOL_TYPES_ICONS.map { position to it }
                indicatorAdapter.notifyDataSetChanged()

                symbolAdapter.items = symbols[position]
                setupSpanSize(position)
                symbolAdapter.notifyDataSetChanged()
                symbolsRv.scrollToPosition(0)

                setEnable(previous, false)
                setEnable(next, symbols[position].size > spanCount * ROW_COUNT)
            }))
        }
        // Starts with tab 0 marked as selected on every icon.
        indicatorAdapter.items = SYMBOL_TYPES_ICONS.map { 0 to it }
        indicatorAdapter.notifyDataSetChanged()
        indicatorsRv.adapter = indicatorAdapter
    }

    private fun setupSpanSize(position: Int) {
        // Only tab index 5 gets mixed sizes: items from index 12 on take half the columns. With a
        // span count of 6, each of these fills 3 columns, so two fit per row. Every other tab uses
        // one column per item.
        if (position == 5) {
            (symbolsRv.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(p: Int): Int {
                    return if (p >= 12) spanCount / 2 else 1
                }
            }
        } else {
            (symbolsRv.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(p: Int): Int {
                    return 1
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="中间的符号表相关控件">
    private val spanCount = context.resources.getInteger(R.integer.candidates_span_count)

    /**
     * Builds a vertical grid of spanCount columns, first filled with RECENT_SYMBOLS so it shows
     * content before loadSymbols returns.
     */
    private fun initSymbolsRv() {
        symbolsRv.layoutManager = GridLayoutManager(symbolsRv.context, spanCount)
        // Snaps so that a whole row sits at the top after page scrolls and flings.
        FirstItemVisibleSnapHelper().attachToRecyclerView(symbolsRv)
        symbolsRv.addSpacingDecorator(lineWidth, dividerColor)
        symbolAdapter = MultiTypeAdapter().apply {
            register(SymbolGridAdapter(itemHeight, ::onSymbolClick))
            items = RECENT_SYMBOLS
            notifyDataSetChanged()
        }
        symbolsRv.adapter = symbolAdapter

        // 手动滑动符号界面,需要检查翻页按钮的enable状态
        symbolsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When scrolling stops, previous is enabled unless item 0 is fully
                        // visible, and next is enabled unless the last item is fully visible.
                        val manager = recyclerView.getGridLayoutManager() ?: return
                        val pos = manager.findFirstCompletelyVisibleItemPosition()
                        setEnable(previous, pos != 0)
                        val lastPos = manager.findLastCompletelyVisibleItemPosition()
                        setEnable(next, lastPos != symbolAdapter.itemCount - 1)
                    }
                }
            }
        })
    }
    //</editor-fold>

    private fun loadSymbols() {
        // Tabs 0 to 2 come from the built-in lists. Every other tab reads its asset file from
        // SYMBOL_ASSETS, with each line becoming one symbol, blank lines included.
        lifecycleScope.launch(Dispatchers.IO) {
            val loaded = mutableListOf<List<String>>()
            SYMBOL_TYPES.indices.forEach { i ->
                when (i) {
                    0 -> loaded.add(RECENT_SYMBOLS)
                    1 -> loaded.add(CHINESE_SYMBOLS)
                    2 -> loaded.add(ENGLISH_SYMBOLS)
                    else -> loaded.add(resources.assets.open(SYMBOL_ASSETS[i]).bufferedReader().use { it.lineSequence().toList() })
                }
            }

            // Switches back to the main thread before touching symbols and the adapter, which the
            // UI reads.
            withContext(Dispatchers.Main) {
                symbols.addAll(loaded)
                // Once every tab is loaded, the grid shows the selected tab.
                symbolAdapter.items = symbols[currentIndicatorPosition]
                symbolAdapter.notifyDataSetChanged()
            }
        }
    }

    //<editor-fold desc="事件监听">
    // 功能按钮的5个控件
    private lateinit var delete: ImageView
    private lateinit var previous: ImageView
    private lateinit var next: ImageView
    private lateinit var lock: ImageView
    private lateinit var back: TextView

    private fun setClickListeners() {
        // These positions follow the item order set in initFunctionBtn: delete, previous, next,
        // lock, then back.
        delete = btnRv.imageViewAt(0)
        previous = btnRv.imageViewAt(1)
        next = btnRv.imageViewAt(2)
        lock = btnRv.imageViewAt(3)
        back = btnRv.textViewAt(4)

        // Delete drives key repeat itself. Press sends a DEL down and highlights the button,
        // release or cancel sends up and restores the color, and any other motion sends
        // ACTION_MULTIPLE. Returning true keeps the rest of the gesture coming to this listener.
        delete.setOnTouchListener { _, event ->
            val keyEvent: KeyEvent = when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    delete.setBackgroundColor(SkbPool.currentPalette.functionalBkgHighlightColor)
                    inputFeedback.onKeyPress(KeyEvent.KEYCODE_DEL)
                    KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    delete.setBackgroundColor(SkbPool.currentPalette.functionalBkgColor)
                    KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                }

                else -> {
                    KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_DEL)
                }
            }

            Instances.keyEventManager.processAsRepeatKey(keyEvent)

            true
        }

        lock.singleClick {
            // The activated flag is the lock state that onSymbolClick reads, and the icon swap
            // mirrors it.
            if (lock.isActivated) {
                lock.setImageResource(R.drawable.ic_skb_lock_off)
                lock.isActivated = false
            } else {
                lock.setImageResource(R.drawable.ic_skb_lock_on)
                lock.isActivated = true
            }

            inputFeedback.onKeyPress(KeyEvent.KEYCODE_UNKNOWN)
        }

        back.singleClick {
            inputFeedback.onKeyPress(KeyEvent.KEYCODE_UNKNOWN)
            inputModeSwitcher.switchToPreviousSkb()
        }

        previous.singleClick {
            inputFeedback.onKeyPress(KeyEvent.KEYCODE_UNKNOWN)
            // Scrolls by one full view height, which is one page of ROW_COUNT rows. The scroll
            // listener then updates both paging buttons.
            symbolsRv.smoothScrollBy(0, -symbolsRv.height)
        }
        next.singleClick {
            inputFeedback.onKeyPress(KeyEvent.KEYCODE_UNKNOWN)
            symbolsRv.smoothScrollBy(0, symbolsRv.height)
        }

        // Matches the initial recent list. For example, with spanCount 6, one page holds 6 * 4 =
        // 24 items, and the 19 recent symbols fit, so next starts disabled.
        setEnable(previous, false)
        setEnable(next, RECENT_SYMBOLS.size > spanCount * ROW_COUNT)
    }

    /**
     * Sent from each grid cell. It commits the symbol, then leaves the symbol board only while
     * lock is off.
     */
    internal fun onSymbolClick(symbol: String) {
        EventCenter.commitText(symbol)
        inputFeedback.onKeyPress(KeyEvent.KEYCODE_UNKNOWN)

        if (!lock.isActivated) {
            inputModeSwitcher.switchToPreviousSkb()
        }
    }

    /**
     * Back always leaves the symbol board and reports the event as consumed.
     */
    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }

    private fun getEnable(
        imageView: ImageView
    ): Boolean {
        return imageView.isEnabled
    }

    /**
     * Besides toggling enabled, it tints the icon so the disabled state is visible.
     */
    private fun setEnable(
        imageView: ImageView,
        enable: Boolean
    ) {
        imageView.isEnabled = enable

        if (enable) {
            imageView.setColorFilter(enableColor)
        } else {
            imageView.setColorFilter(disableColor)
        }
    }
    //</editor-fold>

    companion object {
        /**
         * Rows per page. It is used both for paging checks and for row height.
         */
        private const val ROW_COUNT = 4

        /**
         * The first three tabs are fixed in code rather than read from assets.
         */
        private val RECENT_SYMBOLS = listOf(".", "。", "？", "@", "-", "+", "&", "，", "！", "～", "#", "、", ".com", ":", "www.", "/", "_", "「", "」")
        /**
         * Bracket pairs put the U+2060 word joiner between the opening and closing marks, and each
         * pair is committed as one entry.
         */
        private val CHINESE_SYMBOLS = listOf("，", "。", "？", "！", "～", "、", "：", "＃", "；", "％", "＊", "—", ",", "—", ",", "……", "＆", "·", "¥", "（\u2060）", "‘\u2060’", "“\u2060”", "[\u2060]", "『\u2060』", "〔\u2060〕", "｛\u2060｝", "【\u2060】", "‖", "〖\u2060〗", "《\u2060》", "「\u2060」", "｜", "〈\u2060〉", "«\u2060»", "‹\u2060›")
        private val ENGLISH_SYMBOLS = listOf(",", ".", "?", "!", ":", ";", "~", "-", "*", "_", "#", "@", "/", "=", "+", "&", "^", "%", "…", "(\u2060)", "\"", "..", "<\u2060>", "|", "`", "·", "¥", "[\u2060]", "{\u2060}", "–", "'", "£", "¢", "$", "€")

        /**
         * SYMBOL_TYPES, SYMBOL_TYPES_ICONS and SYMBOL_ASSETS each hold 12 entries, matched by
         * index. The size of SYMBOL_TYPES sets how many tabs loadSymbols fills.
         */
        private val SYMBOL_TYPES = listOf(
            "常用",
            "中文",
            "英文",
            "数学",
            "部首",
            "网络",
            "序号",
            "音标",
            "拼音",
            "日文",
            "希腊",
            "其它"
        )
        private val SYMBOL_TYPES_ICONS = listOf(
            R.drawable.ic_ime_emoji_group_frequently_use,
            R.drawable.ic_ime_symbol_group_chinese,
            R.drawable.ic_ime_symbol_group_english,
            R.drawable.ic_ime_symbol_group_math,
            R.drawable.ic_ime_symbol_group_chinese_radicals,
            R.drawable.ic_ime_symbol_group_network,
            R.drawable.ic_ime_symbol_group_number,
            R.drawable.ic_ime_symbol_group_phonetic,
            R.drawable.ic_ime_symbol_group_pinyin,
            R.drawable.ic_ime_symbol_group_japanese,
            R.drawable.ic_ime_symbol_group_greece,
            R.drawable.ic_ime_symbol_group_special,
        )

        /**
         * Entries 0 to 2 are never opened, because loadSymbols uses the built-in lists for those
         * indices.
         */
        private val SYMBOL_ASSETS = listOf(
            "常用",
            "中文",
            "英文",
            "symbols/math.ini",
            "symbols/chinese_radicals.ini",
            "symbols/network.ini",
            "symbols/number.ini",
            "symbols/phonetic.ini",
            "symbols/pinyin.ini",
            "symbols/japanese.ini",
            "symbols/greece.ini",
            "symbols/special.ini",
        )

        /**
         * Reads the first child of the attached item view at pos, which assumes the button item
         * layout puts the text there.
         */
        private fun RecyclerView.textViewAt(pos: Int): TextView {
            return (this[pos] as ViewGroup)[0] as TextView
        }

        /**
         * Reads the second child of the attached item view at pos as the icon. This is an attached
         * child index, not an adapter position.
         */
        private fun RecyclerView.imageViewAt(pos: Int): ImageView {
            return (this[pos] as ViewGroup)[1] as ImageView
        }
    }
}
