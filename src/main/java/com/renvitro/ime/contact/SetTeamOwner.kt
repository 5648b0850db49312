/*
 * Update that writes the isTeamOwner flag fixed at construction into ContactDetailState, so each
 * instance always applies the same value.
 */
package com.renvitro.ime.contact

internal class SetTeamOwner(private val isTeamOwner: Boolean) :
    Function1<ContactDetailState, ContactDetailState> {
    override fun invoke(setState: ContactDetailState): ContactDetailState =
        setState.copy(isTeamOwner = isTeamOwner)
}
