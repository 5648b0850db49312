/*
 * Extension helpers for a RecyclerView: typed access to its layout manager, helpers that build,
 * configure and attach spacing or line item decorations, and utilities that remove every
 * decoration or find a child by tag. Each decoration helper sets up a new ItemSpacingDecorator or
 * ItemLineDecorator through its setters, then passes it to addItemDecoration. The predicate
 * variants override getItemOffsets, so items the caller rejects get no offset. The JvmName
 * annotations give Java callers separate method names for the same lookups.
 */
package com.renvitro.ime.common.extensions

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.R
import com.renvitro.ime.common.view.ItemLineDecorator
import com.renvitro.ime.common.view.ItemSpacingDecorator
import com.renvitro.ime.common.view.RecyclerViewItemDecoration

/**
 * This is a safe cast, so it returns null both when no layout manager is set and when the manager
 * is of another kind.
 */
val RecyclerView.gridLayoutManager: GridLayoutManager?
    get() {
        return layoutManager as? GridLayoutManager
    }

@JvmName("gridLayoutManagerOf") fun RecyclerView.getGridLayoutManager(): GridLayoutManager? = gridLayoutManager


/**
 * GridLayoutManager extends LinearLayoutManager, so this is also non-null for grid lists; check
 * gridLayoutManager first when the two must be told apart.
 */
val RecyclerView.linearLayoutManager: LinearLayoutManager?
    get() {
        return layoutManager as? LinearLayoutManager
    }

@JvmName("linearLayoutManagerOf") fun RecyclerView.getLinearLayoutManager(): LinearLayoutManager? = linearLayoutManager
@JvmName("linearLayoutManagerFrom") fun getLinearLayoutManager(recyclerView: RecyclerView): LinearLayoutManager? =
    recyclerView.linearLayoutManager


/**
 * 添加水平和垂直方向上的间隔 Item 修饰器
 *
 * @param spacingPx 水平和垂直方向上的间隔，像素
 */
fun RecyclerView.setItemDecorationSpacing(@Px spacingPx: Float) {
    // The Float is truncated, not rounded, so 7.9f becomes 7 pixels.
    this.addItemDecoration(RecyclerViewItemDecoration(spacingPx.toInt()))
}


/**
 * 添加间隔的 ItemDecoration
 *
 * @param spacing 间隔宽度
 * @param firstDecoratorVisible 第一项是否显示分隔符
 * @param lastDecoratorVisible 最后一项是否显示分隔符
 */
fun RecyclerView.addSpacingItemDecoration(
    spacing: Int,
    firstDecoratorVisible: Boolean = true,
    lastDecoratorVisible: Boolean = true
) {
    this.addItemDecoration(ItemSpacingDecorator(spacing).apply {
        this.setLastDecoratorVisible(lastDecoratorVisible)
        this.setFirstDecoratorVisible(firstDecoratorVisible)
    })
}


/**
 * 添加间隔的 ItemDecoration
 *
 * @param spacingVertical 竖直方向间隔宽度
 * @param spacingHorizontal 水平方向间隔宽度
 * @param firstDecoratorVisible 第一项是否显示分隔符
 * @param lastDecoratorVisible 最后一项是否显示分隔符
 */
fun RecyclerView.addSpacingItemDecoration(
    spacingVertical: Int,
    spacingHorizontal: Int,
    firstDecoratorVisible: Boolean = true,
    lastDecoratorVisible: Boolean = true
) {
    this.addItemDecoration(ItemSpacingDecorator(spacingVertical, spacingHorizontal).apply {
        this.setLastDecoratorVisible(lastDecoratorVisible)
        this.setFirstDecoratorVisible(firstDecoratorVisible)
    })
}


/**
 * 添加线分隔符
 *
 * @param lineWidth 线宽，为 0 时使用默认线宽
 * @param margin 分隔线的边距
 * @param color 分隔符的颜色
 * @param isLastVisible 是否显示结尾的分隔符
 * @param isFirstVisible 是否显示第一项的分隔符
 */
fun RecyclerView.addLineDecoration(
    @Px lineWidth: Int = 0,
    @Px margin: Int = 0,
    @ColorInt color: Int? = null,
    isLastVisible: Boolean = false,
    isFirstVisible: Boolean = false
) {
    // Unlike the spacing helpers, the first and last separators default to hidden here.
    this.addItemDecoration(
        ItemSpacingDecorator(
            if (lineWidth == 0) {
                // A lineWidth of 0 selects R.dimen.line_width, so a zero-width line cannot be
                // asked for.
                context.resources.getDimensionPixelSize(R.dimen.line_width)
            } else {
                lineWidth
            }
        ).apply {
            // A null color falls back to R.color.less_divider, resolved from the view's context at
            // call time.
            this.setDecoratorColor(color ?: context.getColor(R.color.less_divider))
            this.setDecoratorMargin(margin)
            this.setLastDecoratorVisible(isLastVisible)
            this.setFirstDecoratorVisible(isFirstVisible)
        })
}

fun RecyclerView.addLineDecoration(
    @Px lineWidth: Int = 0,
    @Px margin: Int = 0,
    @ColorInt color: Int? = null,
    isLastVisible: Boolean = false,
    isFirstVisible: Boolean = false,
    needDecoration: (Int) -> Boolean,
) {
    // needDecoration receives the adapter position, and returning false leaves outRect untouched,
    // so that item gets no offset.
    val itemDecoration = object : ItemSpacingDecorator(
        if (lineWidth == 0) {
            context.resources.getDimensionPixelSize(R.dimen.line_width)
        } else {
            lineWidth
        }
    ) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), so the predicate
            // must cope with -1.
            val childPosition = parent.getChildAdapterPosition(view)
            if (!needDecoration(childPosition)) return
            super.getItemOffsets(outRect, view, parent, state)
        }
    }.apply {
        this.setDecoratorColor(color ?: context.getColor(R.color.less_divider))
        this.setDecoratorMargin(margin)
        this.setLastDecoratorVisible(isLastVisible)
        this.setFirstDecoratorVisible(isFirstVisible)
    }
    this.addItemDecoration(itemDecoration)
}

/**
 * Defaults are evaluated on each call from the view's context; the default margin has only a left
 * inset of 16.dp.
 */
fun RecyclerView.addSimpleLineDecoration(
    @Px height: Int = context.resources.getDimensionPixelSize(R.dimen.line_width),
    margin: Rect = Rect(16.dp, 0, 0, 0),
    @ColorInt lineColor: Int = context.getColor(R.color.less_divider),
    @ColorInt bgColor: Int = Color.WHITE,
    needDecoration: ((Int) -> Boolean)? = null
) {
    val itemDecoration = object : ItemLineDecorator(height) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val childPosition = parent.getChildAdapterPosition(view)
            // The comparison with false means a null predicate decorates every item, and only an
            // explicit false skips one.
            if (needDecoration?.invoke(childPosition) == false) return
            super.getItemOffsets(outRect, view, parent, state)
        }
    }.apply {
        this.setDecoratorColor(lineColor)
        this.setBgColor(bgColor)
        this.setDecoratorMargin(margin)
    }
    this.addItemDecoration(itemDecoration)
}


/**
 * 清除目前的所有 Divider 装饰器
 */
fun RecyclerView.clearItemDecorations() {
    // Removing from the highest index keeps the indices still to visit valid; with three
    // decorations it removes 2, 1 and then 0.
    for (index in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(index)
    }
}


/**
 * 根据 tag 找到指定的 [RecyclerView.ViewHolder.itemView]，请尽量只在 [RecyclerView.ViewHolder.itemView] 上设置 tag
 *
 * @param tag tag 字符串
 */
fun RecyclerView.findViewByTag(tag: String): View? {
    (0 until childCount).forEach {
        // Only attached children are scanned, so items scrolled off screen are not found; the
        // first child whose tag equals the string is returned.
        val child = getChildAt(it)
        if (child.tag == tag) return child
    }

    return null
}
