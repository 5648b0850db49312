/*
 * Shows a group invitation opened from a QR code or deep link, and lets a logged-in user join the
 * group. onCreate resolves the token first. Users who are not logged in go through a shortcuts
 * route that carries this page and the token. Otherwise the view model's flows are bound to the
 * screen before the group is loaded, either from an extra or by its token. A join or an
 * already-joined error opens the group chat, and other errors close the screen with a toast or an
 * error page.
 */
package com.renvitro.ime.main.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.viewModel
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.datasource.DeepLinkUrl
import com.renvitro.ime.datasource.network.entity.GroupForInviteRes
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityGroupInvitationFromQrcodeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Group Invitation From QR Code Activity
 */
class GroupInvitationFromQRCodeActivity : BaseViewInitActivity<ActivityGroupInvitationFromQrcodeBinding>() {

    /**
     * Passing a group skips the token lookup; with the default null, onCreate fetches the group by
     * token instead.
     */
    companion object {
        private const val KEY_TOKEN = "token"
        private const val KEY_GROUP = "group"
        fun start(activity: Activity, token: String, group: GroupForInviteRes? = null) =
            Intent().apply {
                setClass(activity, GroupInvitationFromQRCodeActivity::class.java)
                putExtra(KEY_TOKEN, token)
                putExtra(KEY_GROUP, group)
            }.run {
                activity.startActivity(this)
            }
    }

    private val viewModel by viewModel<GroupInvitationFromQRCodeActivity, GroupInvitationFromQRCodeViewModel, EmptyMavericksState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The data URI's token wins; the extra is read only when there is no data string or it
        // yields no token.
        val token = intent.dataString?.let {
            DeepLinkUrl.getGroupInviteToken(it)
        } ?: intent.extras?.getString(KEY_TOKEN)

        // Without a token there is nothing to fetch or join, so the screen closes at once.
        if (token.isNullOrEmpty()) {
            finish()
            return
        }

        // The route to return to and the token travel as extras, and this instance finishes
        // instead of staying behind the redirect.
        if (!viewModel.isLogin()) {
            withRoute("/app/shortcutsActivity")
                .withString("toPageName", "/main/group/groupInviteFromCodeActivity")
                .withString("toPageExtra", token)
                .navigation()
            finish()
            return
        }

        val group = intent.extras?.getParcelable<GroupForInviteRes>(KEY_GROUP)

        binding.tvAction.singleClick {
            viewModel.join(token)
        }

        viewModel.groupForInviteSuccess.onEach {
            updateInviteState(it)
            updateActionState(it)
        }.launchIn(lifecycleScope)

        viewModel.groupForInviteFail.onEach {
            when (it) {
                // Expired, Joined and DISSOLVED each finish and return early, so only Error
                // reaches the finish after the when.
                GroupInviteError.Expired -> {
                    toast(R.string.qrcode_is_expired)
                    finish()
                    return@onEach
                }

                is GroupInviteError.Joined -> {
                    // The pair's second value is the group id, and its first decides whether the
                    // chat shows the switched-account tip, as for a fresh join below.
                    val groupId = it.pair.second
                    val contactableNumber = viewModel.getGroupContactableNumber(groupId)
                    "/chat/default".toRoute<IChatProvider>()?.startChatActivity(
                        this,
                        contactableNumber = contactableNumber,
                        contactableType = ContactableType.GROUP,
                        tipInfo = if (it.pair.first) getString(R.string.messages_description_switchedaccount) else null
                    )
                    toast(R.string.messages_toast_welcomebackgroup)
                    finish()
                    return@onEach
                }

                is GroupInviteError.DISSOLVED -> {
                    "/main/default".toRoute<IMainProvider>()?.startInvitationError(this, it.msg)
                    finish()
                    return@onEach
                }
                is GroupInviteError.Error -> {
                    toast(it.msg)
                }
            }
            // Reached only from the Error branch, so that error also closes the screen after its
            // toast.
            finish()
        }.launchIn(lifecycleScope)

        viewModel.joinGroupSuccess.onEach {
            val groupId = it.second
            val contactableNumber = viewModel.getGroupContactableNumber(groupId)
            "/chat/default".toRoute<IChatProvider>()?.startChatActivity(
                this,
                contactableNumber = contactableNumber,
                contactableType = ContactableType.GROUP,
                tipInfo = if (it.first) getString(R.string.messages_description_switchedaccount) else null
            )
            finish()
        }.launchIn(lifecycleScope)

        // A failed join shows a message and leaves the screen open, so the button can be tapped
        // again.
        viewModel.joinGroupFail.onEach {
            val msg = ExceptionHandler.getMsg(this, it.second)
            toast(msg)
        }.launchIn(lifecycleScope)

        viewModel.loadingState.onEach {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }.launchIn(lifecycleScope)

        // Every collector is attached before the group is set or fetched, so the results produced
        // by this load have a collector waiting.
        if (group != null) {
            viewModel.setGroup(group)
        } else {
            viewModel.getGroupByToken(token)
        }
    }

    private fun updateInviteState(it: GroupForInviteRes) {
        binding.tvGroupName.text = it.name
    }

    private fun updateActionState(it: GroupForInviteRes) {
        binding.tvAction.isVisible = true
        // For example, an expiry time earlier than now disables the button and shows the
        // dissolved-group text, even when the group has room.
        if (it.qrCodeExpire < currentTimeMills) {
            binding.tvAction.isSelected = false
            binding.tvAction.isEnabled = false
            binding.tvAction.text = getString(R.string.messages_text_groupdissolved)
        } else {
            // Only an exact match counts as full: 50 members of 50 gives a selected, disabled full
            // button, while 49 of 50 enables joining.
            if (it.memberCount == it.memberCapacity) {
                binding.tvAction.isSelected = true
                binding.tvAction.isEnabled = false
                binding.tvAction.text = getString(R.string.messages_button_groupfull)
            } else {
                binding.tvAction.isSelected = false
                binding.tvAction.isEnabled = true
                binding.tvAction.text = getString(R.string.messages_button_joingroup)
            }
        }
    }
}
