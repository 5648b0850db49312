/*
 * Group form of Contactable: the shared contact fields plus groupType, version and count, with the
 * type fixed to GROUP.
 */
package com.renvitro.ime.data.contactable.entity

import com.renvitro.ime.data.cross.contactable.ContactableType

data class GroupContactable(
    override val id: String,
    override val myTeamId: Long,
    override val contactableTeamId: Long,
    override val name: String,
    override val avatar: String?,
    override val teamName: String?,
    override val activeTime: Long,
    val groupType: Int,
    val version: Int,
    override val isDeleted: Boolean,
    override val isMuteImMsg: Boolean,
    val count: Int,
) : Contactable() {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, and every instance
     * reports GROUP.
     */
    override val type: ContactableType = ContactableType.GROUP

}
