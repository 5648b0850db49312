/*
 * Enumerates function entries, currently just one for team invitation.
 */
package com.renvitro.ime.main.mine

enum class Function {
    /**
     * Team
     */
    TeamInvitation
}
