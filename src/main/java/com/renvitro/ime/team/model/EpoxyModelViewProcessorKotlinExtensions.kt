/*
 * Adds Kotlin builder functions to Epoxy's ModelCollector, one for each row view in this package.
 * Each function creates the matching generated model, configures it and adds it to the collector.
 */
package com.renvitro.ime.team.model

import com.airbnb.epoxy.ModelCollector

// @formatter:off
inline fun ModelCollector.addTeamDepartment(modelInitializer: AddTeamDepartmentModelBuilder.() -> Unit) {
    // `also` runs the initializer before `add`, so the model is fully configured by the time the
    // collector receives it.
    add(AddTeamDepartmentModel_().also(modelInitializer))
}

inline fun ModelCollector.invitingTeamMember(modelInitializer: InvitingTeamMemberModelBuilder.() -> Unit) {
    add(InvitingTeamMemberModel_().also(modelInitializer))
}

inline fun ModelCollector.manageTeamDepartment(modelInitializer: ManageTeamDepartmentModelBuilder.() -> Unit) {
    add(ManageTeamDepartmentModel_().also(modelInitializer))
}

inline fun ModelCollector.teamDepartmentVisibility(
        modelInitializer: TeamDepartmentVisibilityModelBuilder.() -> Unit
) {
    add(TeamDepartmentVisibilityModel_().also(modelInitializer))
}
// @formatter:on
