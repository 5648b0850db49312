/*
 * Lets Epoxy model-building code add a ChangeTeamItemModel_ configured by the given builder
 * lambda.
 */
package com.renvitro.ime.main.drawer.model

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.changeTeamItem(modelInitializer: ChangeTeamItemModelBuilder.() -> Unit) {
    val model = ChangeTeamItemModel_()
    model.modelInitializer()
    add(model)
}
