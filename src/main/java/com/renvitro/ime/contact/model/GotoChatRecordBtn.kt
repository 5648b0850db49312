/*
 * Epoxy model showing the goto_chat_records_button layout, with no binding of its own.
 */
package com.renvitro.ime.contact.model

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.contact.R

class GotoChatRecordBtn : BaseSimpleEpoxyModel(R.layout.goto_chat_records_button)
