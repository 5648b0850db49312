/*
 * Supplies the four complaint category labels, read from string resources through the held
 * context.
 */
package com.renvitro.ime.setting

import android.content.Context
import com.renvitro.ime.common.marvel.MarvelViewModel

class FeedBackClassifyViewModel(
    val context: Context,
) : MarvelViewModel<FeedBackClassifyState>(FeedBackClassifyState()) {


    fun getReportList() {
        suspend {
            listOf(
                context.getString(R.string.messages_button_complain_improper),
                context.getString(R.string.messages_button_complain_fraud),
                context.getString(R.string.messages_button_complain_impersonation),
                context.getString(R.string.messages_button_complain_tort),
            )
        }.execute {
            // it() yields the list only once the Async has succeeded and null before that, so
            // classifyList stays null until the labels are ready.
            copy(classifyList = it())
        }
    }
}
