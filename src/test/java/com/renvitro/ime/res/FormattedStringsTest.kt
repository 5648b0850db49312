/*
 * Checks that each formatted string resource takes the arguments the code passes. Every id is
 * formatted with sample values, and the text must contain each value and no leftover "%". Ids are
 * grouped by the shape of their arguments, and each group is formatted with one set of sample
 * values. Two resources are instead checked against exact output.
 */
package com.renvitro.ime.res

import android.content.Context
import com.renvitro.ime.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The strings the code formats take the arguments it passes, in number and type (%s or %d). */
@RunWith(RobolectricTestRunner::class)
class FormattedStringsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * getString formats with String.format rules: a %d given a String throws, and too few
     * arguments throws, so either mismatch fails the test by exception.
     */
    private fun check(id: Int, vararg args: Any) {
        // The resource's entry name is used only to make failure messages readable.
        val name = context.resources.getResourceEntryName(id)
        val text = context.getString(id, *args)
        // Arguments are compared through toString, so the Int 12 passes when the digits "12"
        // appear in the text.
        args.forEach { assertTrue("$name: $text lacks $it", text.contains(it.toString())) }
        // A literal %% formats to a single %, so this also rejects any text that shows a percent
        // sign.
        assertFalse("$name keeps a placeholder: $text", text.contains("%"))
    }

    @Test
    fun formattedStringsTakeTheirArguments() {
        // Each id here gets the one String "Ann", so a %d placeholder in any of them would throw.
        listOf(
            R.string.aichat_placeholder_sendto, R.string.aichat_text_todayleft,
            R.string.avatar_upload_progress, R.string.cannot_find_device_desc,
            R.string.chat_time_yesterday, R.string.contacts_text_ages,
            R.string.contacts_text_groupalias, R.string.contacts_text_inviteexpiretime_invitecard,
            R.string.contacts_text_inviteexpiretime_invitepage, R.string.contacts_text_name,
            R.string.decrypt_text_snapchatfilesize, R.string.device_activated_by_others_desc,
            R.string.file_size, R.string.filevault_text_fileitem,
            R.string.guide_description_gotoratingaddbenefits_5stars, R.string.guide_text_bound,
            R.string.import_time, R.string.invite_expiration_date, R.string.last_reset_time,
            R.string.login_text_bindaccount, R.string.login_text_filmcardsn,
            R.string.login_text_securitykeysms, R.string.logoff_text_currentaccount,
            R.string.max_photo_count_warning, R.string.messages_description_keyboardmessage,
            R.string.messages_description_keyboardmessage_other,
            R.string.messages_text_groupavater_you, R.string.messages_text_groupname_other,
            R.string.messages_text_groupname_you, R.string.messages_text_mentionall,
            R.string.messages_text_newgroup_other, R.string.messages_text_quotevioce,
            R.string.messages_text_search_noresult, R.string.messages_text_transferred_new,
            R.string.messages_text_transferred_old, R.string.messages_text_transferred_other,
            R.string.messages_text_via, R.string.mine_button_backgroundupdates,
            R.string.mine_button_updatenow_android, R.string.mine_text_benefitscard,
            R.string.mine_text_benefitscard_expire, R.string.mine_text_bound,
            R.string.mine_text_downloading_update, R.string.mine_text_filmcardsn,
            R.string.mine_text_firmwareversion, R.string.mine_text_switchaccountteam_expire,
            R.string.mine_text_teamcard, R.string.mine_text_teamcard_expire,
            R.string.minutes_template, R.string.modify_team_name_confirm,
            R.string.notification_call_encrypted, R.string.notification_call_outgoing,
            R.string.notification_description_groupsendmessage,
            R.string.notification_text_incoming, R.string.notification_text_mentionyou,
            R.string.password_error_exceed_please_wait_and_try_again,
            R.string.pay_button_paynow_renew, R.string.pay_button_paynow_upgrade,
            R.string.pay_text_expire, R.string.pay_text_expire_hour, R.string.pay_text_package_day,
            R.string.pay_text_package_month, R.string.pay_text_packageday,
            R.string.pay_time_remain, R.string.pay_title_pagetitle_upgrade,
            R.string.settings_toast_switchmode, R.string.someone_recall_message,
            R.string.team_join_confirm, R.string.team_member_capacity, R.string.to_someone,
            R.string.verify_code_send_to
        ).forEach { check(it, "Ann") }
        // Each id here gets the one Int 12.
        listOf(
            R.string.add_member_with_count, R.string.child_file_count, R.string.contact_count,
            R.string.contacts_button_removenum, R.string.contacts_item_unset,
            R.string.contacts_title_groupinfo, R.string.create_group_with_count,
            R.string.decrypt_text_pages, R.string.delete_clipboard_warning,
            R.string.filevault_text_takevideomaxtime, R.string.group_member_with_count,
            R.string.log_off_success_confirm_with_time,
            R.string.messages_button_mentionconfirmmulti,
            R.string.mine_button_removemanager_enable, R.string.mine_text_manager,
            R.string.move_items_to, R.string.same_group_count, R.string.select_member_count,
            R.string.selected_count, R.string.team_contact_count, R.string.team_expired_over_days,
            R.string.team_expired_remain_days
        ).forEach { check(it, 12) }
        // Two String arguments, in this order.
        listOf(
            R.string.service_valid_time
        ).forEach { check(it, "2", "744") }
        // Three String arguments: a name, a team name and a link.
        listOf(
            R.string.messages_description_sharelink_groupqrcode,
            R.string.mine_description_sharelink_teamqrcode
        ).forEach { check(it, "Ann", "Team A", "https://example.test/i") }
        // An Int followed by a String.
        listOf(
            R.string.select_member_count_and_capacity
        ).forEach { check(it, 3, "200") }
        // A String followed by an Int.
        listOf(
            R.string.team_expiration_date
        ).forEach { check(it, "May 1", 40) }
        // Two Ints, in this order.
        listOf(
            R.string.encrypt_photo_count
        ).forEach { check(it, 3, 9) }
        // The five Ints must come out zero-padded to two digits where needed: 1 becomes 01, 5
        // becomes 05, 9 becomes 09 and 7 becomes 07.
        assertEquals("2024-01-05 09:07", context.getString(R.string.login_formatted_date, 2024, 1, 5, 9, 7))
        // Each Byte is formatted in hex and padded to two digits: 10 gives "0a", and -1 gives "ff"
        // because a negative Byte is formatted as an unsigned 8-bit value, not "ffffffff".
        assertEquals("0aff", listOf<Byte>(10, -1).joinToString("") {
            String.format(context.getString(R.string.widevine_id_format), it)
        })
    }
}
