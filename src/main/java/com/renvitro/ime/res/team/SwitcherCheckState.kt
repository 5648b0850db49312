/*
 * Checkbox states that CheckTeamDepartment maps one-to-one onto check drawables.
 */
package com.renvitro.ime.res.team

enum class SwitcherCheckState {
    UNCHECKED,
    DISABLED,
    CHECKED,
    ATTACHED,
    PARTED
}
