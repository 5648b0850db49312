/*
 * Epoxy DSL builders. Each one creates a fresh generated model, runs the caller's initializer on
 * it, then adds it to the collector.
 */
package com.renvitro.ime.res.team.model

import com.airbnb.epoxy.ModelCollector

// region com.renvitro.ime.res.team.model

inline fun ModelCollector.checkTeamDepartment(crossinline modelInitializer: CheckTeamDepartmentModelBuilder.() -> Unit) {
    val model = CheckTeamDepartmentModel_()
    modelInitializer(model)
    add(model)
}

/**
 * Every call builds a new instance, so calling the builder twice adds two separate models.
 */
inline fun ModelCollector.pendingMemberItem(crossinline modelInitializer: PendingMemberItemModelBuilder.() -> Unit) {
    val model = PendingMemberItemModel_()
    modelInitializer(model)
    add(model)
}

inline fun ModelCollector.pendingMemberLabel(crossinline modelInitializer: PendingMemberLabelModelBuilder.() -> Unit) {
    val model = PendingMemberLabelModel_()
    modelInitializer(model)
    add(model)
}

inline fun ModelCollector.teamDepartment(crossinline modelInitializer: TeamDepartmentModelBuilder.() -> Unit) {
    val model = TeamDepartmentModel_()
    modelInitializer(model)
    add(model)
}

inline fun ModelCollector.teamInviteMemberItem(crossinline modelInitializer: TeamInviteMemberItemModelBuilder.() -> Unit) {
    val model = TeamInviteMemberItemModel_()
    modelInitializer(model)
    add(model)
}
/**
 * The same as teamDepartment, under the name that names the model.
 */
inline fun ModelCollector.teamDepartmentModel(crossinline modelInitializer: TeamDepartmentModelBuilder.() -> Unit) =
    teamDepartment(modelInitializer)
// endregion
