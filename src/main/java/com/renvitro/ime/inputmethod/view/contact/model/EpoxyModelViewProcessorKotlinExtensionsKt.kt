/*
 * Each function creates a new generated model, runs the caller's block on it through the model's
 * builder interface, and then adds it to the collector. Inside an Epoxy build block, models
 * therefore appear in the order these functions are called. Each call adds exactly one model, so
 * calling a function twice adds two models that the caller must tell apart by the attributes it
 * sets.
 */
@file:JvmName("EpoxyModelViewProcessorKotlinExtensionsKt")

package com.renvitro.ime.inputmethod.view.contact.model

import com.airbnb.epoxy.ModelCollector

/**
 * Extension functions that build and add Epoxy models to a [ModelCollector]
 */
fun ModelCollector.changeTeamItem(modelInitializer: ChangeTeamItemModelBuilder.() -> Unit) {
    // apply runs the whole initializer before add, so the collector only ever receives a model
    // that is already configured.
    add(ChangeTeamItemModel_().apply(modelInitializer))
}

fun ModelCollector.compactContactItem(modelInitializer: CompactContactItemModelBuilder.() -> Unit) {
    add(CompactContactItemModel_().apply(modelInitializer))
}

fun ModelCollector.compactTeamDepartment(modelInitializer: CompactTeamDepartmentModelBuilder.() -> Unit) {
    add(CompactTeamDepartmentModel_().apply(modelInitializer))
}

fun ModelCollector.contactCategoryTitle(modelInitializer: ContactCategoryTitleModelBuilder.() -> Unit) {
    add(ContactCategoryTitleModel_().apply(modelInitializer))
}

fun ModelCollector.groupItem(modelInitializer: GroupItemModelBuilder.() -> Unit) {
    add(GroupItemModel_().apply(modelInitializer))
}

fun ModelCollector.hitOrAddContact(modelInitializer: HitOrAddContactModelBuilder.() -> Unit) {
    add(HitOrAddContactModel_().apply(modelInitializer))
}

fun ModelCollector.recentContactable(modelInitializer: RecentContactableModelBuilder.() -> Unit) {
    add(RecentContactableModel_().apply(modelInitializer))
}

fun ModelCollector.searchedContact(modelInitializer: SearchedContactModelBuilder.() -> Unit) {
    add(SearchedContactModel_().apply(modelInitializer))
}

fun ModelCollector.searchedGroup(modelInitializer: SearchedGroupModelBuilder.() -> Unit) {
    add(SearchedGroupModel_().apply(modelInitializer))
}

fun ModelCollector.searchedPhoneContact(modelInitializer: SearchedPhoneContactModelBuilder.() -> Unit) {
    add(SearchedPhoneContactModel_().apply(modelInitializer))
}
