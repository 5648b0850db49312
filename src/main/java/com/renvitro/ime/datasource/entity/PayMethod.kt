/*
 * Lists the supported payment methods, each paired with a numeric type code, a title string, an
 * icon and a channel name. fromType maps a stored code back to its method.
 */
package com.renvitro.ime.datasource.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvitro.ime.datasource.R

enum class PayMethod(val type: Int) {
    Google(1),
    Ali(3),
    Wechat(2);
    @get:StringRes
    val titleRes: Int get() {
        return when(this) {
            Google -> R.string.pay_text_googleplay
            Wechat -> R.string.pay_text_wechat
            Ali -> R.string.pay_text_alipay
        }
    }
    @get:DrawableRes
    val iconRes: Int get() {
        return when(this) {
            Google -> R.drawable.ic_pay_google
            Wechat -> R.drawable.ic_pay_wechat
            Ali -> R.drawable.ic_pay_ali
        }
    }
    fun getChannel():String {
        return when(this) {
            Google -> "google_play"
            // Both wallet methods return the same channel string, so the channel alone cannot tell
            // them apart.
            Wechat, Ali -> "android"
        }
    }
    companion object {
        fun fromType(type:Int):PayMethod {
            return if (type == Google.type) {
                Google
            } else if (type == Wechat.type) {
                Wechat
            } else if (type == Ali.type) {
                Ali
            } else {
                // Any unknown code, such as 0 or 4, falls back to Google instead of failing.
                Google
            }
        }
    }
}
