/*
 * Shows a four-column grid of action tiles for a chat input panel. A click on any tile passes that
 * tile's string resource id to one registered listener, so the listener tells actions apart by
 * that id. The Epoxy controller set in init builds its tiles from two flags. setState stores those
 * flags and asks for a rebuild. The input-method tile uses a plain model or a dotted one depending
 * on whether the guide has been shown, and the unknown-message tile appears only when that flag is
 * on.
 */
package com.renvitro.ime.chat.one.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.SimpleEpoxyController
import com.renvitro.ime.common.utils.BadgeHelper
import com.renvitro.ime.common.utils.checkUseInput
import com.effective.android.panel.view.panel.IPanelView

internal class MoreActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : EpoxyRecyclerView(context, attrs, defStyleAttr), IPanelView {

    init {
        // With four columns, the six tiles that are usually present fill one row and two cells of
        // the next. The optional seventh tile takes a third cell.
        layoutManager = GridLayoutManager(context, 4)
        addSpacingItemDecoration(16.getDp())
        setController(epoxyController())
    }

    /**
     * Both flags are read only inside the controller's build block. Without requestModelBuild the
     * grid would keep showing the old tiles until some other rebuild.
     */
    fun setState(isShowedSetInputMethodGuide: Boolean, isUnknownMsgEnable: Boolean) {
        this.isUnknownMsgEnable = isUnknownMsgEnable
        this.isShowedSetInputMethodGuide = isShowedSetInputMethodGuide
        requestModelBuild()
    }

    /**
     * Receives the clicked tile's string resource id. While it is null, clicks do nothing.
     */
    private var itemClickListener: ((Int) -> Unit)? = null

    fun setItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    private var isUnknownMsgEnable = false

    private var isShowedSetInputMethodGuide = false

    override fun getBindingTriggerViewId(): Int {
        return R.id.iv_more_action
    }

    /**
     * Returning true lets taps on the trigger view toggle this panel.
     */
    override fun isTriggerViewCanToggle(): Boolean {
        return true
    }

    /**
     * View.isShown is true only when this view and all of its ancestors are visible.
     */
    override fun isShowing(): Boolean {
        return isShown
    }

    override fun assertView() {
    }

    /**
     * Tiles are added in this order, so this is also their order in the grid.
     */
    private fun epoxyController() = SimpleEpoxyController {
        val textColor = color(context, R.color.text_color_dark_gray)
        ActionItem(R.string.messages_button_camera, textColor, R.drawable.ic_chat_camera).onClick {
            itemClickListener?.invoke(R.string.messages_button_camera)
        }.addTo(this)

        ActionItem(R.string.messages_button_localimages, textColor, R.drawable.ic_chat_image).onClick {
            itemClickListener?.invoke(R.string.messages_button_localimages)
        }.addTo(this)

        ActionItem(R.string.messages_button_localvideos, textColor, R.drawable.ic_chat_video).onClick {
            itemClickListener?.invoke(R.string.messages_button_localvideos)
        }.addTo(this)

        ActionItem(R.string.messages_button_localfiles, textColor, R.drawable.ic_chat_file).onClick {
            itemClickListener?.invoke(R.string.messages_button_localfiles)
        }.addTo(this)

        ActionItem(R.string.messages_button_contactcard, textColor, R.drawable.ic_chat_more_contact_card).onClick {
            itemClickListener?.invoke(R.string.messages_button_contactcard)
        }.addTo(this)

        // checkUseInput is evaluated on every build, so the icon changes only when the models are
        // rebuilt.
        val inputMethodImageRes =
            if (checkUseInput(context)) R.drawable.ic_setting_input_method_enable else R.drawable.ic_setting_input_method_disable
        // Show a dot on the item until the input method guide has been shown
        when (isShowedSetInputMethodGuide) {
            // Both branches share the text, icon and click handling. ActionItemWithDot uses
            // id(textRes, 1), so switching the flag replaces the model instead of updating a model
            // with the same id.
            true -> ActionItem(R.string.messages_button_secureinputmethod, textColor, inputMethodImageRes)
            false -> ActionItemWithDot(R.string.messages_button_secureinputmethod, textColor, inputMethodImageRes)
        }.onClick {
            itemClickListener?.invoke(R.string.messages_button_secureinputmethod)
        }.addTo(this)

        if (isUnknownMsgEnable) {
            ActionItem(R.string.messages_text_unknownmessage, textColor, R.drawable.ic_file_unknown).onClick {
                itemClickListener?.invoke(R.string.messages_text_unknownmessage)
            }.addTo(this)
        }
    }

    /**
     * As a data class, two items with the same text, colour and icon compare equal.
     */
    private data class ActionItem(
        @StringRes
        val textRes: Int,
        @ColorInt
        val textColor: Int,
        @DrawableRes
        val imageRes: Int) : BaseSimpleEpoxyModel(R.layout.chat_more_action_item) {

        init {
            // The string resource doubles as the model id, so two tiles must not share a text
            // resource.
            id(textRes)
        }

        override fun bind(view: View) {
            super.bind(view)

            (view as? ViewGroup)?.apply {
                findViewById<ImageView>(R.id.ivMoreAction)?.apply {
                    setImageResource(imageRes)
                }

                findViewById<TextView>(R.id.tvMoreAction)?.apply {
                    setText(textRes)
                    setTextColor(textColor)
                }
            }
        }
    }

    private data class ActionItemWithDot(
        @StringRes
        val textRes: Int,
        @ColorInt
        val textColor: Int,
        @DrawableRes
        val imageRes: Int) : BaseSimpleEpoxyModel(R.layout.chat_more_action_item) {

        /**
         * Created on first use and kept per model instance, with no synchronization.
         */
        private val badgeHelper: BadgeHelper by lazy(LazyThreadSafetyMode.NONE) {
            BadgeHelper(null, 10.getDp(), 24.getDp())
        }

        init {
            id(textRes, 1)
        }

        override fun bind(view: View) {
            super.bind(view)

            (view as? ViewGroup)?.apply {
                findViewById<ImageView>(R.id.ivMoreAction)?.apply {
                    setImageResource(imageRes)
                    // The dot is applied to the icon view again on every bind.
                    badgeHelper.updateDot(true, this)
                }

                findViewById<TextView>(R.id.tvMoreAction)?.apply {
                    setText(textRes)
                    setTextColor(textColor)
                }
            }
        }
    }
}
