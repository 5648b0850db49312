/*
 * Shows a row of icon-and-label items in a PopupWindow beside an anchor view, with a small arrow
 * pointing at the anchor. show() builds and measures the row, then lets assemblePopupContainer
 * decide whether the popup sits above or below the anchor and where the arrow goes. It then
 * computes the offsets for showAsDropDown. Items are (drawable, string) resource pairs, and a tap
 * reports the item's list index and closes the popup. Items whose string id was passed to
 * addDisableMenu are greyed out instead; that call must come before show(), because the row is
 * built only there.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.singleClick

class ChatPopupMenu(
    private val context: Context,
    private val menus: List<Pair<Int, Int>>,
    private val menuItemClickListener: (Int) -> Unit
) {
    /**
     * Every item gets this fixed width, so the whole row is menuItemWidth times the item count.
     * For example, three items give 165dp, and half of that, 82 after integer division, is used
     * for centring.
     */
    private val menuItemWidth = 55.dp
    private val arrowWidth = 8.dp
    private val arrowHeight = 4.dp
    /**
     * Margin around the popup inside its root FrameLayout. The x and y offsets in show() subtract
     * it again, and the arrow placement treats it as the inset from the screen edges.
     */
    private val marginPopupContainer = 16.dp
    private val marginPopupContainerToAnchor = 4.dp
    var index: String? = null

    /**
     * Called whenever the menu closes, also when a tap outside dismisses it with no item chosen.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * menu 总宽度
     */
    private val menuWidth = menuItemWidth * menus.size

    /**
     * Holds only the window from the latest show(). dismiss() and item taps close that one.
     */
    private var window: PopupWindow? = null

    /**
     * topBoundaryY is the highest window y the popup may reach. If the anchor is not far enough
     * below it, the popup opens beneath the anchor instead.
     */
    fun show(anchor: View, topBoundaryY: Int) {
        val menuContainer = assembleMenuContainer()
        // AT_MOST with (1 shl 30) - 1, the largest size a MeasureSpec can carry, lets the row
        // measure at its natural size. Its height must be known before the popup is placed.
        val wms = View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1,
            View.MeasureSpec.AT_MOST
        )
        val hms = View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1,
            View.MeasureSpec.AT_MOST
        )
        menuContainer.measure(wms, hms)
        // menu 高度 + arrow 高度 + 4  --> 作为整个 popup container 的高度
        val popupContainerHeight =
            menuContainer.measuredHeight + arrowHeight + marginPopupContainerToAnchor
        // Example at density 1: a row measured at 50px gives 50 + 4 + 4 = 58. That value drives
        // both the above/below decision and yoff.
        val (isDown, popupContainer) = assemblePopupContainer(
            anchor,
            popupContainerHeight,
            topBoundaryY,
            menuContainer
        )

        popupContainer.elevation = 8.dp.toFloat()
        val lp =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    marginPopupContainer,
                    marginPopupContainer,
                    marginPopupContainer,
                    marginPopupContainer
                )
            }
        // The 16dp margins put the container 16dp inside the window, which is why both offsets
        // start from -marginPopupContainer. For xoff, a 40px-wide anchor with three items gives
        // -16 + 20 - 82 = -78, centring the row under the anchor.
        val root = FrameLayout(context).apply {
            addView(popupContainer, lp)
        }


        // marginPopupContainer -> 0 的坐标加上 anchor view 宽度的一半 减去 menu 宽度的一半，保证 menu 居中
        val xoff = -marginPopupContainer + anchor.width / 2 - menuWidth / 2
        // showAsDropDown puts the window top at the anchor's bottom. Above the anchor: window top
        // = anchor top - 16 - height, so the container spans height minus the 4dp gap and ends 4dp
        // above the anchor. Below the anchor: the window starts at anchor bottom - 16 + 4, so the
        // container begins 4dp under the anchor.
        val yoff = if (isDown) {
            -marginPopupContainer - anchor.height - popupContainerHeight
        } else {
            -marginPopupContainer + marginPopupContainerToAnchor
        }

        window = PopupWindow(
            root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            setOnDismissListener { onDismiss?.invoke() }

            showAsDropDown(anchor, xoff, yoff, Gravity.START)
        }
    }

    private fun assemblePopupContainer(
        anchor: View,
        popupContainerHeight: Int,
        topBoundaryY: Int,
        menuContainer: LinearLayout
    ): Pair<Boolean, LinearLayout> {
        // isDown is true when the anchor's window y exceeds popupContainerHeight + 16dp +
        // topBoundaryY, which means the popup fits above the anchor. Example: y 300, height 58,
        // margin 16, boundary 100 gives 300 > 174. The popup then goes above, and the arrow,
        // rotated 180 degrees, sits under the row pointing down.
        val anchorLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        // 以 y 坐标以准是上还是下
        val isDown = anchorLocation[1] > popupContainerHeight + marginPopupContainer + topBoundaryY
        val arrow = ImageView(context).apply {
            setImageResource(R.drawable.ic_chat_popup_arrow)
            rotation = if (isDown) 180f else 0f
        }
        // 添加 arrow 指针
        val anchorCenterPointX = anchorLocation[0] + anchor.width / 2
        val arrowLayoutParams = LinearLayout.LayoutParams(arrowWidth, arrowHeight)
        // 按照 anchorCenterPointX 与 屏幕的一半 比对
        if (anchorCenterPointX <= getScreenWidth() / 2) {
            // 左侧 setMarginStart
            val menuStart = anchorCenterPointX - menuWidth / 2
            // When the centred row would start inside the 16dp left inset, the row is taken to
            // begin at that inset, so the arrow centre lies anchorCenterPointX - 16 from its
            // start. Otherwise the arrow centre is the row's middle. Example: three items and a
            // centre of 50 give 50 - 82 - 16 < 0, so marginStart is 34 and the arrow margin is 30
            // after subtracting half its 8dp width.
            val marginStart =
                if (menuStart - marginPopupContainer < 0) anchorCenterPointX - marginPopupContainer else menuWidth / 2
            val deltaMarginStart = marginStart - arrowWidth / 2
            arrowLayoutParams.apply {
                this.marginStart = deltaMarginStart
                gravity = Gravity.START
            }
        } else {
            // 右侧 setMarginEnd

            val maxRight = getScreenWidth() - marginPopupContainer
            val menuEnd = anchorCenterPointX + menuWidth / 2
            // Mirror of the left case, measured from the end. Example: screen 360, maxRight 344
            // and centre 320 give 320 + 82 > 344. So marginEnd is 24 and the arrow's end margin is
            // 20.
            val marginEnd =
                if (menuEnd > maxRight) maxRight - anchorCenterPointX else menuWidth / 2
            val deltaMarginEnd = marginEnd - arrowWidth / 2
            arrowLayoutParams.apply {
                this.marginEnd = deltaMarginEnd
                gravity = Gravity.END
            }
        }
        // The order of the children puts the arrow on the anchor's side: after the row when the
        // popup is above, and first when it is below.
        val popupContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (isDown) {
                // up
                addView(
                    menuContainer,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                addView(arrow, arrowLayoutParams)
            } else {
                // down
                addView(arrow, arrowLayoutParams)
                addView(
                    menuContainer,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
        return isDown to popupContainer
    }

    /**
     * Closes only the window from the latest show(). Before any show() it does nothing.
     */
    fun dismiss() {
        window?.dismiss()
    }

    private fun assembleMenuContainer(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundResource(R.drawable.bkg_chat_popup)

            // index is the item's position in menus, and it is what menuItemClickListener
            // receives. Disabled items are matched by string resource id instead.
            menus.forEachIndexed { index, (drawableRes, strRes) ->
                val menu = TextView(context)
                menuStyle(menu)
                menu.setText(strRes)
                // A drawable id of 0 or below gives the item no top icon.
                val drawable =
                    if (drawableRes > 0) AppCompatResources.getDrawable(
                        context,
                        drawableRes
                    )?.apply {
                        setBounds(0, 0, 20.dp, 20.dp)
                    } else null
                menu.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                addView(menu, LinearLayout.LayoutParams(menuItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT))
                // Enabled items report their index and then close the popup. Disabled items get no
                // click handler, and both their icon and text are tinted R.color.b99.
                if (strRes !in disableSet) {
                    menu.singleClick {
                        menuItemClickListener(index)
                        window?.dismiss()
                    }
                } else {
                    TextViewCompat.setCompoundDrawableTintList(
                        menu,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b99))
                    )
                    menu.setTextColor(ContextCompat.getColor(context, R.color.b99))
                }

            }
        }
    }

    private fun menuStyle(menu: TextView) {
        menu.compoundDrawablePadding = 3.dp
        menu.setPadding(0, 7.dp, 0, 7.dp)
        menu.setTextColor(Color.WHITE)
        menu.textSize = 11f
        menu.includeFontPadding = false
        menu.gravity = Gravity.CENTER_HORIZONTAL
    }

    private val disableSet = mutableSetOf<Int>()
    /**
     * Entries accumulate and are never removed. They only affect rows built by later show() calls.
     */
    fun addDisableMenu(disableSet: Set<Int>) {
        this.disableSet.addAll(disableSet)
    }
}
