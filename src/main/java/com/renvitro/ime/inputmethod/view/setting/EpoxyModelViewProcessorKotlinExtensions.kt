package com.renvitro.ime.inputmethod.view.setting

import com.airbnb.epoxy.ModelCollector

/** A [SettingLevel1ItemModel_] to be built in a [ModelCollector].  */
fun ModelCollector.settingLevel1Item(modelInitializer: SettingLevel1ItemModelBuilder.() -> Unit) {
  // The initializer runs before add, so the collector gets a fully configured model.
  add(com.renvitro.ime.inputmethod.view.setting.SettingLevel1ItemModel_().apply {
    modelInitializer()
  })
}
