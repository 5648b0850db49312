/*
 * Shows a small "via app" label with an icon for the app a chat message came from, and a popup
 * that describes it when tapped. setHostApp looks up the sender's identifier in msgSourceMap.
 * Identifiers not in the map get a keyboard icon and label. It then fills in the text, makes the
 * view visible and installs a click listener that calls showPopup. showPopup builds a pre-measured
 * TextView with a rasterised background and anchors a PopupWindow above this view. The view stays
 * hidden until setHostApp receives a non-empty identifier.
 */
package com.renvitro.ime.res.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.renvitro.ime.common.extensions.getDp

class MsgSourceView : AppCompatTextView {
    private lateinit var hostApp: String

    companion object {
        /**
         * Maps a sender identifier to a drawable and string resource pair. Android package names
         * come first, then iOS bundle identifiers. Several identifiers share the same pair, so one
         * app seen from either platform shows a single label.
         */
        val msgSourceMap = mapOf(
            Pair(
                "com.tencent.mm",
                Pair(R.drawable.ic_msg_source_wechat, R.string.messages_text_application_wechat)
            ),
            Pair(
                "com.tencent.wework",
                Pair(R.drawable.ic_msg_source_wework, R.string.messages_text_application_wework)
            ),
            Pair(
                "com.ss.android.lark",
                Pair(R.drawable.ic_msg_source_lark, R.string.messages_text_application_lark)
            ),
            Pair(
                "com.alibaba.android.rimet",
                Pair(R.drawable.ic_msg_source_dingding, R.string.messages_text_application_dingtalk)
            ),
            Pair(
                "com.tencent.mobileqq",
                Pair(R.drawable.ic_msg_source_qq, R.string.messages_text_application_qq)
            ),
            Pair(
                "com.whatsapp",
                Pair(R.drawable.ic_msg_source_whatsapp, R.string.messages_text_application_whatsapp)
            ),
            Pair(
                "com.facebook.orca",
                Pair(
                    R.drawable.ic_msg_source_messenger,
                    R.string.messages_text_application_messenger
                )
            ),
            Pair(
                "org.telegram.messenger",
                Pair(R.drawable.ic_msg_source_telegram, R.string.messages_text_application_telegram)
            ),
            Pair(
                "com.snapchat.android",
                Pair(R.drawable.ic_msg_source_snapchat, R.string.messages_text_application_snapchat)
            ),
            // mms
            Pair(
                "com.android.mms",
                Pair(R.drawable.ic_msg_source_mms, R.string.messages_text_application_messages)
            ),
            Pair(
                "com.android.email",
                Pair(R.drawable.ic_msg_source_email, R.string.messages_text_application_mail)
            ),
            Pair(
                "com.huawei.email",
                Pair(R.drawable.ic_msg_source_email, R.string.messages_text_application_mail)
            ),

            // ios
            Pair(
                "com.tencent.xin",
                Pair(R.drawable.ic_msg_source_wechat, R.string.messages_text_application_wechat)
            ),
            Pair(
                "com.tencent.ww",
                Pair(R.drawable.ic_msg_source_wework, R.string.messages_text_application_wework)
            ),
            Pair(
                "com.bytedance.ee.lark",
                Pair(R.drawable.ic_msg_source_lark, R.string.messages_text_application_lark)
            ),
            Pair(
                "com.larksuite.lark",
                Pair(R.drawable.ic_msg_source_lark, R.string.messages_text_application_lark)
            ),
            Pair(
                "com.laiwang.DingTalk",
                Pair(R.drawable.ic_msg_source_dingding, R.string.messages_text_application_dingtalk)
            ),
            Pair(
                "com.tencent.mqq",
                Pair(R.drawable.ic_msg_source_qq, R.string.messages_text_application_qq)
            ),
            Pair(
                "net.whatsapp.WhatsApp",
                Pair(R.drawable.ic_msg_source_whatsapp, R.string.messages_text_application_whatsapp)
            ),
            Pair(
                "com.facebook.Messenger",
                Pair(
                    R.drawable.ic_msg_source_messenger,
                    R.string.messages_text_application_messenger
                )
            ),
            Pair(
                "ph.telegra.Telegraph",
                Pair(R.drawable.ic_msg_source_telegram, R.string.messages_text_application_telegram)
            ),
            Pair(
                "com.toyopagroup.picaboo",
                Pair(R.drawable.ic_msg_source_snapchat, R.string.messages_text_application_snapchat)
            ),

            // mms
            Pair(
                "com.apple.MobileSMS",
                Pair(R.drawable.ic_msg_source_mms, R.string.messages_text_application_messages)
            ),
            Pair(
                "com.apple.mobilemail",
                Pair(R.drawable.ic_msg_source_email, R.string.messages_text_application_mail)
            ),
        )
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setPadding(getDp(6), getDp(2), getDp(6), getDp(2))
        // Starts hidden, so nothing is drawn until setHostApp receives a non-empty identifier.
        visibility = View.GONE
    }

    /**
     * isSend chooses the popup's wording, its background and its horizontal alignment. Each call
     * overwrites the text, icon and click listener, so a reused view shows only the last
     * identifier set.
     */
    fun setHostApp(hostApp: String?, isSend: Boolean = true) {
        // Null or empty hides the view and returns early, leaving any earlier text and click
        // listener in place but invisible.
        if (hostApp.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        this.hostApp = hostApp
        // The lookup is an exact, case-sensitive match on the identifier; any key not listed,
        // including a differently cased one, falls back to the keyboard icon and R.string.keyboard
        // label.
        val (iconRes, textRes) = msgSourceMap.getOrDefault(
            hostApp,
            Pair(R.drawable.ic_msg_source_keyboard, R.string.keyboard)
        )
        ContextCompat.getDrawable(context, iconRes).also {
            setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            if (it != null) {
                // Forces the icon to a 14dp square regardless of its intrinsic size. It is then
                // set again because setCompoundDrawables uses the bounds already stored on the
                // drawable.
                it.setBounds(0, 0, getDp(14), getDp(14))
                setCompoundDrawables(it, null, null, null)
            }
        }
        compoundDrawablePadding = getDp(3)
        textSize = 12f
        setTextColor(ContextCompat.getColor(context, R.color.b99))
        // Inserts the resolved app label into the via template.
        text = context.getString(R.string.messages_text_via, context.getString(textRes))
        visibility = View.VISIBLE

        // The listener captures textRes and isSend from this call, so the popup reflects the
        // identifier set most recently.
        setOnClickListener {
            showPopup(it, textRes, isSend)
        }
    }

    private fun showPopup(
        view: View,
        @StringRes textRes: Int,
        isSend: Boolean
    ) {
        // One fixed width serves the measure pass, the bitmap background and the window, so all
        // three line up.
        val popWidth = getDp(229)
        val textView = TextView(context).apply {
            text = context.getString(
                if (isSend) R.string.messages_description_keyboardmessage else R.string.messages_description_keyboardmessage_other,
                context.getString(textRes)
            )
            setTextColor(Color.WHITE)
            textSize = 12f
            setPadding(getDp(8), getDp(4), getDp(8), getDp(9))
            layoutParams = ViewGroup.LayoutParams(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Measured before display at exactly popWidth and unbounded height, so measuredHeight
            // already holds the wrapped text height that the background bitmap and the vertical
            // offset below depend on.
            measure(
                View.MeasureSpec.makeMeasureSpec(popWidth, MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }

        val bkg = ContextCompat.getDrawable(
            textView.context, if (isSend) {
                R.drawable.bg_tip_popup
            } else {
                R.drawable.bg_tip_popup_receive
            }
        )?.apply {
            setBounds(0, 0, popWidth, textView.measuredHeight)
        }
        // The drawable is rasterised to a bitmap of exactly popWidth by measuredHeight, so it
        // takes the text's size rather than its own intrinsic size; if getDrawable returns null,
        // bkg is null and a null bitmap is passed.
        textView.background = BitmapDrawable(
            textView.resources,
            bkg?.toBitmap(popWidth, textView.measuredHeight)
        )
        val mPopupWindow = PopupWindow(textView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            elevation = 10f
            isOutsideTouchable = true
            // A transparent background drawable together with isOutsideTouchable lets a tap
            // outside the window dismiss it; tapping the text dismisses it as well.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            textView.setOnClickListener {
                dismiss()
            }
        }

        // showAsDropDown places the window below the anchor's bottom-left corner, and the y offset
        // of minus popup height minus this view's height lifts it until its bottom meets the
        // anchor's top. For sent messages the x offset is 23dp minus 229dp, i.e. -206dp, so the
        // popup's right edge sits 23dp right of the anchor's left edge. Received messages align
        // the left edges.
        mPopupWindow.showAsDropDown(
            view,
            if (isSend) {
                getDp(23) - mPopupWindow.width
            } else {
                0
            },
            -(textView.measuredHeight) - height
        )
    }
}
