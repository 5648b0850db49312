/*
 * Epoxy list row that only inflates the look-all-group-members layout and binds no data of its
 * own.
 */
package com.renvitro.ime.group.model

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.group.R

class LookAllMembersItem : BaseSimpleEpoxyModel(R.layout.look_all_group_members_item)
