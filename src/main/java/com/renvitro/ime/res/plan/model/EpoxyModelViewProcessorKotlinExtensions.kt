/*
 * Lets an Epoxy build block create each generated pay-method or price model, configure it through
 * its builder lambda, then add it.
 */
package com.renvitro.ime.res.plan.model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.payMethodItem(modelInitializer: PayMethodItemModelBuilder.() -> Unit) {
  add(PayMethodItemModel_().apply(modelInitializer))
}
inline fun ModelCollector.priceItem(modelInitializer: PriceItemModelBuilder.() -> Unit) {
  add(PriceItemModel_().apply(modelInitializer))
}
