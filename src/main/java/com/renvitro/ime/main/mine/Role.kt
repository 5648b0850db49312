package com.renvitro.ime.main.mine

/**
 * Reordering the entries changes each value's ordinal.
 */
enum class Role {
    NoLogin,
    TeamOwner,
    TeamSelfHostedOwner,
    TeamMember,
    TeamSelfHostedMember,
    Personal,
    Free,
}

/** The four team roles (owner or member, self-hosted or not) are the ones that belong to a team. */
fun isTeam(role: Role): Boolean =
    role == Role.TeamOwner || role == Role.TeamSelfHostedOwner ||
        role == Role.TeamMember || role == Role.TeamSelfHostedMember
