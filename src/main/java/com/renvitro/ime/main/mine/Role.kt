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
