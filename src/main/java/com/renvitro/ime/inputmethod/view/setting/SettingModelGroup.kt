/*
 * Wraps setting models in one group padded by 16 dp and keyed by the first model's id. An empty
 * list throws at first().
 */
package com.renvitro.ime.inputmethod.view.setting

import com.airbnb.epoxy.EpoxyModel

fun SettingModelGroup(settingItems: List<EpoxyModel<*>>): EpoxyModel<*> {
    return SettingLevel1ItemModel_()
        .models(settingItems)
        .paddingDp(16)
        .id(settingItems.first().id())
}
