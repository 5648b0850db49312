/*
 * Epoxy model that only supplies the service-phone layout to its base class.
 */
package com.renvitro.ime.main.mine.model

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.main.R

class MineServicePhoneItem : BaseSimpleEpoxyModel(R.layout.item_mine_service_phone)
