/*
 * Epoxy model that only supplies the invite-record end layout to its base class.
 */
package com.renvitro.ime.main.mine.model

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.main.R

class InviteRecordEndItem : BaseSimpleEpoxyModel(R.layout.item_invite_record_end)
