/*
 * Shows an emoji keyboard panel: a ViewPager2 of emoji pages, a strip of group indicator icons
 * kept in step with the pager, a back label and a delete key. The init block fills the indicator
 * icons, builds the page adapter and inflates the layout before wiring views, then loads the pages
 * from the emoji asset folders on the IO dispatcher. Tapping an emoji commits its text and moves
 * it to the front of the frequent list, which both loading and saving rebuild with a placeholder
 * entry at index 7.
 */
package com.renvitro.ime.inputmethod.view.skb.emoji

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.addSpacingDecorator
import com.renvitro.ime.inputmethod.utils.setStateBackground
import com.renvitro.ime.inputmethod.utils.setStateTextColor
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.SkbConstraintLayout
import com.renvitro.ime.inputmethod.view.skb.adapter.SymbolIndicatorAdapter
import com.renvitro.ime.inputmethod.view.skb.emoji.adapter.EmojiViewPagerAdapter
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Closes itself on back through onBackEvent, always consuming the event.
 */
class EmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkbConstraintLayout(context, attrs, defStyleAttr), OnBackEventListener {
    companion object {
        private const val EMOJI_FLAG = "flag"
        private const val EMOJI_FACE = "face"
        private const val FREQUENT_TYPE = "frequent"
        /**
         * Code given to placeholder entries inserted at index 7; taps on an entry with this code
         * are ignored.
         */
        private const val EMPTY_EMOJI_CODE = "200D"
        private const val EMOJI_SUFFIX = ".png"
        /**
         * The only entry of the flag folder that is sorted into the common part of its page.
         */
        private const val EMOJI_CHINESE_FLAG_CODE = "1F1E8_1F1F3"
        /**
         * Codes in the face folder that are moved behind the other faces on that page.
         */
        private val EMOJI_UNCOMMON_FACE_CODE =
            arrayOf("1F4A9", "1F47A", "1F47B", "1F47D", "1F47E", "1F47F", "1F479", "1F480")
        private const val EMOJI_ASSERT_SRC = "emoji"
    }

    /**
     * One drawable resource id per indicator icon, in the order of R.array.emoji_types_icons; each
     * indicator item pairs this id with the selected page.
     */
    private val emojiGroupData: List<Int>
    private val emojiVpAdapter: EmojiViewPagerAdapter
    private lateinit var classAdapter: MultiTypeAdapter

    /**
     * Maps a group key (the frequent key or an asset folder name) to that page's entries, and is
     * handed whole to the pager adapter as its data.
     */
    private val emojiGroup = ArrayMap<String, List<Any>>()
    /**
     * Backing list for the frequent group, cleared and refilled in place by both loadData and
     * saveToCommon.
     */
    private val commonEmojies = mutableListOf<EmojiEntry>()

    private val contentVp: ViewPager2
    private val deleteIv: ImageView
    private val classRv: RecyclerView
    private val backTv: TextView

    init {
        // Built first because initClassRv maps over it when the view is set up.
        emojiGroupData = mutableListOf<Int>().apply {
            val array = resources.obtainTypedArray(R.array.emoji_types_icons)
            for (i in 0 until array.length()) {
                add(array.getResourceId(i, 0))
            }
            array.recycle()
        }
        // The callback passes position != 0 as fromGroup, so only taps outside page 0 refresh page
        // 0 right away.
        emojiVpAdapter = EmojiViewPagerAdapter { emoji, position ->
            inputFeedback.onKeyPress(0)
            if (emoji.code != EMPTY_EMOJI_CODE) {
                EventCenter.commitText(getEmoji(emoji.code))
                saveToCommon(emoji, position != 0)
            }
        }.apply {
            val groups = context.resources.getStringArray(R.array.emoji_groups).toList()
            group = groups
        }


        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Must run before the getViewById calls below; the adapter is created earlier, so
        // initViews can attach it straight away.
        inflate(context, R.layout.ime_emoji_layout, this)

        contentVp = getViewById(R.id.contentVp) as ViewPager2
        deleteIv = getViewById(R.id.deleteIv) as ImageView
        classRv = getViewById(R.id.classRv) as RecyclerView
        backTv = getViewById(R.id.backTv) as TextView


        initViews()

        // Runs last because it writes into emojiVpAdapter and moves contentVp, both set up by
        // initViews.
        loadData()
    }

    /**
     * Each underscore-separated part is a hex code point turned into chars and joined, so "41_42"
     * gives 0x41 and 0x42 and returns "AB"; Character.toChars yields a surrogate pair for points
     * above 0xFFFF, and a non-hex part makes toInt throw.
     */
    private fun getEmoji(code: String): String {
        val ssp = code.split("_")
        val sb = StringBuilder()
        for (chars in ssp) {
            val codePoint = chars.toInt(16)
            val cs = Character.toChars(codePoint)
            sb.append(String(cs))
        }
        return sb.toString()
    }

    private fun initViews() {
        val palette = SkbPool.currentPalette
        setBackgroundColor(palette.bkgColor)
        initClassRv()
        setDeleteBtnBackground(palette.hoverDeleteBkgColor)
        contentVp.adapter = emojiVpAdapter
        contentVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Re-pairs every icon with the new position so each indicator can tell whether it
                // is the selected one.
                classAdapter.items = emojiGroupData.map {
                    position to it
                }
                classAdapter.notifyDataSetChanged()
                // Keeps the selected indicator scrolled into view as the user swipes pages.
                classRv.smoothScrollToPosition(position)
                if (position != 0) {
                    contentVp.post {
                        // refresh the frequent page
                        emojiVpAdapter.notifyItemChanged(0)
                    }
                }
            }
        })

        backTv.setStateTextColor(
            palette.indicatorBackTextColor,
            palette.indicatorBackTextHighlightColor
        )
        backTv.setStateBackground(
            palette.indicatorBackBkgColor,
            palette.indicatorBackBkgHighlightColor
        )
        backTv.singleClick {
            inputModeSwitcher.switchToPreviousSkb()
        }

        // Returns true to consume the gesture so that UP and later events keep arriving. Events
        // other than DOWN and UP (CANCEL counts as UP) are passed on as ACTION_MULTIPLE.
        deleteIv.setOnTouchListener { _, event ->
            val keyAction = when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    setDeleteBtnBackground(palette.hoverDeleteBkgHighlightColor)
                    inputFeedback.onKeyPress(KeyEvent.KEYCODE_DEL)
                    KeyEvent.ACTION_DOWN
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    setDeleteBtnBackground(palette.hoverDeleteBkgColor)
                    KeyEvent.ACTION_UP
                }
                else -> KeyEvent.ACTION_MULTIPLE
            }
            Instances.keyEventManager.processAsRepeatKey(
                KeyEvent(keyAction, KeyEvent.KEYCODE_DEL)
            )
            true
        }

    }

    private fun setDeleteBtnBackground(color: Int) {
        // Outer radii run top-left, top-right, bottom-right, bottom-left, so only the left corners
        // are rounded and 1000f turns that side into a full half-circle at any button height; a
        // new drawable is made on each call.
        val backgroundRect = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    1000f, 1000f,
                    0f, 0f,
                    0f, 0f,
                    1000f, 1000f
                ),
                null,
                null
            )
        )
        backgroundRect.paint.color = color
        deleteIv.background = backgroundRect
    }

    private fun initClassRv() {
        classRv.setBackgroundColor(SkbPool.currentPalette.indicatorBkgColor)
        // decorator
        classRv.addSpacingDecorator(
            classRv.context.dimen(R.dimen.grid_line_width),
            SkbPool.currentPalette.dividerColor,
            false
        ).setDecoratorMargin(classRv.context.dp(10))

        classAdapter = MultiTypeAdapter().apply {
            // An indicator tap jumps without animation; the list is rebuilt here too, as
            // onPageSelected does.
            register(SymbolIndicatorAdapter {
                inputFeedback.onKeyPress(0)
                contentVp.setCurrentItem(it, false)

                classAdapter.items = emojiGroupData.map { icon ->
                    it to icon
                }
                classAdapter.notifyDataSetChanged()

            })
        }

        // Starts with index 0 marked as selected until the pager reports a page.
        classAdapter.items = emojiGroupData.map {
            0 to it
        }
        classAdapter.notifyDataSetChanged()
        classRv.adapter = classAdapter
    }


    private fun loadData() {
        // The IO block fills emojiGroup and commonEmojies, and the adapter update and page jump
        // then run back in lifecycleScope.
        lifecycleScope.launch {
            val groups = withContext(Dispatchers.IO) {
                this@EmojiView.emojiGroup.clear()

                // The frequent group starts as an empty local list, so the else branch only runs
                // once this list is filled.
                val commonEmoji = emptyList<EmojiEntry>().toMutableList()
                this@EmojiView.commonEmojies.clear()
                if (commonEmoji.isEmpty()) {
                    // An empty frequent list still gets one EmptyEmojiEntry, so the frequent group
                    // always has an entry.
                    emojiGroup[FREQUENT_TYPE] = listOf(EmptyEmojiEntry())
                } else {
                    commonEmoji.forEachIndexed { index, emoji ->
                        if (index == 7) {
                            this@EmojiView.commonEmojies.add(EmojiEntry(EMPTY_EMOJI_CODE, "", ""))
                        }

                        this@EmojiView.commonEmojies.add(emoji)
                    }
                    emojiGroup[FREQUENT_TYPE] = this@EmojiView.commonEmojies
                }

                // Each subfolder of the emoji assets becomes one group keyed by its folder name; a
                // null listing adds no groups.
                context.assets.list(EMOJI_ASSERT_SRC)?.forEach { assets ->

                    val emojiCodeList = context.assets.list("$EMOJI_ASSERT_SRC/$assets")

                    val emojiList = ArrayList<EmojiEntry>()
                    val uncommonList = ArrayList<EmojiEntry>()
                    emojiCodeList?.forEach {
                        // The code is the file name up to ".png", the name is the full file name,
                        // and the path is the asset path passed on to the adapter.
                        val emoji = EmojiEntry(
                            it.substringBefore(EMOJI_SUFFIX),
                            it,
                            "$EMOJI_ASSERT_SRC/$assets/$it"
                        )
                        // Flags keep only one common entry, faces drop the listed codes into the
                        // uncommon part, and every other folder is fully common.
                        val common = if (assets == EMOJI_FLAG) {
                            emoji.code == EMOJI_CHINESE_FLAG_CODE
                        } else if (assets == EMOJI_FACE && emoji.code in EMOJI_UNCOMMON_FACE_CODE) {
                            false
                        } else {
                            true
                        }
                        if (common) {
                            emojiList.add(emoji)
                        } else {
                            uncommonList.add(emoji)
                        }
                    }

                    val emojis = mutableListOf<Any>().apply {
                        addAll(emojiList)
                        addAll(uncommonList)
                        // With ten entries the placeholder goes in at index 7, entries 7 to 9 move
                        // to 8 to 10, and the footer ends up at index 11; pages of seven or fewer
                        // get no placeholder.
                        if (size > 7) {
                            add(7, EmojiEntry(EMPTY_EMOJI_CODE, "", ""))
                        }
                        add(FooterEmojiEntry())
                    }
                    emojiGroup[assets] = emojis

                }
                emojiGroup
            }


            emojiVpAdapter.data = groups
            emojiVpAdapter.notifyDataSetChanged()

            // Opens on the second page rather than page 0 once the data is in.
            contentVp.setCurrentItem(1, false)

        }
    }

    /**
     * The IO block returns (changed, newList): a new code is put in front, a code already first
     * changes nothing, and any other code is moved to the front, so tapping C in [A, B, C] gives
     * [C, A, B].
     */
    private fun saveToCommon(emoji: EmojiEntry, fromGroup: Boolean) {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                val commonEmoji = emptyList<EmojiEntry>().toMutableList()
                val currentPosition = commonEmoji.indexOfFirst { it.code == emoji.code }
                if (currentPosition == -1) {
                    val newList = mutableListOf(emoji)
                    newList.addAll(commonEmoji)
                    true to newList
                } else if (currentPosition == 0) {
                    false to emptyList<EmojiEntry>()
                } else {
                    val newList = mutableListOf(emoji)
                    commonEmoji.forEach {
                        if (it.code != emoji.code) {
                            newList.add(it)
                        }
                    }
                    true to newList
                }
            }
            // The list is rebuilt with the same placeholder rule as loadData; if nothing changed,
            // both commonEmojies and emojiGroup are left as they were.
            if (result.first) {
                commonEmojies.clear()
                result.second.forEachIndexed { index, emojiEntry ->
                    if (index == 7) {
                        commonEmojies.add(EmojiEntry(EMPTY_EMOJI_CODE, "", ""))
                    }
                    commonEmojies.add(emojiEntry)
                }
                emojiGroup[FREQUENT_TYPE] = commonEmojies
                // Taps on page 0 do not refresh it here; onPageSelected refreshes it when another
                // page is chosen.
                if (fromGroup) {
                    emojiVpAdapter.notifyItemChanged(0)
                }
            }
        }
    }

    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }
}
