/*
 * Each function makes a new model of one type, runs the caller's lambda on it through that model's
 * builder interface, and then adds the configured model to the receiving ModelCollector.
 */
package com.renvitro.ime.res.common.model

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.checkItem(modelInitializer: CheckItemModelBuilder.() -> Unit) {
    // The lambda runs before add, so the collector only receives a model whose props are already
    // set.
    add(CheckItemModel_().apply { modelInitializer() })
}

fun ModelCollector.countryCodeItem(modelInitializer: CountryCodeItemModelBuilder.() -> Unit) {
    add(CountryCodeItemModel_().apply { modelInitializer() })
}

fun ModelCollector.innerRv(modelInitializer: InnerRvModelBuilder.() -> Unit) {
    add(InnerRvModel_().apply { modelInitializer() })
}

fun ModelCollector.tipTextItem(modelInitializer: TipTextItemModelBuilder.() -> Unit) {
    add(TipTextItemModel_().apply { modelInitializer() })
}
