/*
 * Lists the privacy visibility options, each pairing an integer type code with a title string
 * resource; fromType maps a code back to its option, and the fragment uses the code as each row's
 * id.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.user.R

enum class PrivacyItem(val type: Int, val titleRes: Int) {

    NONE(0, R.string.mine_text_privacypermissionsnotvisibletoall),
    CONTACT_ONLY(1, R.string.mine_text_privacypermissionsvisibletomycontacts),
    TEAM_CONTACT_ONLY(
            2,
            R.string.mine_text_privacypermissionsvisibletoteamcontacts
    ),
    CONTACTS_TEAM(
            3,
            R.string.mine_text_privacypermissionsvisibletomycontactsandteamcontacts
    ),
    ALL(4, R.string.mine_text_privacypermissionsvisibletoall);

    companion object {
        fun fromType(type: Int): PrivacyItem {
            // Codes outside 0 to 4, such as 7 or -1, fall back to NONE instead of throwing.
            return when (type) {
                NONE.type -> NONE
                CONTACT_ONLY.type -> CONTACT_ONLY
                TEAM_CONTACT_ONLY.type -> TEAM_CONTACT_ONLY
                CONTACTS_TEAM.type -> CONTACTS_TEAM
                ALL.type -> ALL
                else -> NONE
            }
        }
    }
}
