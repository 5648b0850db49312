/*
 * Suspend action that saves the remark for the contact held in the captured state.
 */
package com.renvitro.ime.contact

internal class UpdateRemarkSave(
    private val model: ContactDetailViewModel,
    private val state: ContactDetailState,
    private val remark: String
) :
    suspend () -> Unit {
    override suspend fun invoke() {
        // Throws if state.contact is null, so run it only once a contact is loaded.
        model.contactRepo.updateContactRemark(state.contact!!.userId, state.contact!!.teamId, remark)
    }
}
