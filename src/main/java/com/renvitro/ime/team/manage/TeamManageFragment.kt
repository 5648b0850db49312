/*
 * Team management screen that binds each row to a navigation action and mirrors
 * TeamManageViewModel state into row visibility. Tapping the QR code row asks the view model for
 * an invite link, and the QR page opens only when that async result succeeds. State subscriptions
 * show or hide rows by permission and member type, and they close the screen for a plain member.
 * Click handlers that need current values read them with awaitState inside lifecycleScope.
 */
package com.renvitro.ime.team.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.ITeamProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.datasource.role.TeamPermission
import com.renvitro.ime.team.TeamInviteActivity
import com.renvitro.ime.team.TeamPendingMemberActivity
import com.renvitro.ime.team.databinding.FragmentTeamManageBinding
import kotlinx.coroutines.launch

class TeamManageFragment() : BaseViewInitFragment<FragmentTeamManageBinding>() {

    private val viewModel: TeamManageViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemTeamInfo.singleClick { gotoTeamDetail() }
        binding.itemQrcode.singleClick { getTeamQRCode() }
        binding.itemNewMember.singleClick { gotoTeamPendingMember() }
        binding.itemInviteMember.singleClick { gotoTeamMemberInvite() }
        binding.itemTeamDepartment.singleClick { gotoTeamDepartment() }
        binding.itemOuterContact.singleClick { gotoOuterContact() }
        // uniqueOnly delivers each distinct success once, so rebuilding the view does not reopen
        // the QR page for a link already handled.
        viewModel.onAsync(TeamManageState::teamInviteLinkAsync, uniqueOnly("invite link"), onSuccess = {
            gotoTeamQRCode(it)
        })
        viewModel.onEach(TeamManageState::isSelfHosted) {
            binding.tvBadgeDevice.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.onEach(TeamManageState::pendingMemberUnreadCount) {
            binding.tvNewMemberUnreadCount.text = "$it"
            // A count of 0 hides the badge, and 3 shows "3".
            binding.tvNewMemberUnreadCount.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        viewModel.onEach(TeamManageState::teamPermission) { teamPermission ->
            binding.itemTeamDepartment.visibility = if (teamPermission?.editLabelEnable == true) View.VISIBLE else View.GONE
            // A plain member is not meant to stay here, so the screen pops back as soon as that
            // permission arrives.
            if (teamPermission == TeamPermission.Member) {
                findNavController().navigateUp()
            }
        }
        viewModel.onEach(TeamManageState::selfMemberType) { selfMemberType ->
            val isVisible = (selfMemberType == 1 || selfMemberType == 2)
            binding.itemQrcode.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.itemNewMember.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.itemInviteMember.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Left empty because every UI update comes from the onEach subscriptions.
     */
    override fun invalidate() {
    }

    private fun gotoOuterContact() {
        // 没登录，先验证是否同意隐私政策
        if (!commonPreference.isLogin) {
            if (!commonPreference.isAgreePolicy) {
                // Both policy flags are set before login opens.
                DataSourceManager.dataSourceComponent.commonMutablePreference.apply {
                    isShowPolicy = true
                    isAgreePolicy = true
                }
                (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return // 跳去登录
                return
            }
            (toRoute("/user/default") as IUserProvider?)?.toLogin(requireActivity()) ?: return // 跳去登录
        } else {
            // Logged in: opens contact detail with the "outer_contact" argument under the
            // Mavericks arg key.
            withRoute("/contact/contactDetailActivity").withString("mavericks:arg", "outer_contact").navigation()
        }
    }

    private fun gotoTeamDetail() {
        lifecycleScope.launch {
            // awaitState suspends, so the state read must run inside a coroutine.
            val teamId = viewModel.awaitState().teamId
            activity?.let {
                (toRoute("/main/default") as IMainProvider?)?.gotoTeamDetail(it, teamId)
            }
        }
    }

    private fun getTeamQRCode() {
        viewModel.getTeamQRCode()
    }

    private fun gotoTeamQRCode(link: TeamInviteLink) {
        activity?.let {
            (toRoute("/main/default") as IMainProvider?)?.gotoTeamQRCode(it, link)
        }
    }

    private fun gotoTeamPendingMember() {
        activity?.let {
            val intent = Intent()
            intent.setClass(it, TeamPendingMemberActivity::class.java)
            // The new-task flag is added only when the context is not an Activity.
            if (it !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            it.startActivity(intent)
        }
    }

    private fun gotoTeamMemberInvite() {
        activity?.let {
            val intent = Intent()
            intent.setClass(it, TeamInviteActivity::class.java)
            if (it !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            it.startActivity(intent)
        }
    }

    private fun gotoTeamDepartment() {
        lifecycleScope.launch {
            // Permission is checked again at click time rather than relying only on the row being
            // visible.
            val teamPermission = viewModel.awaitState().teamPermission
            if (teamPermission?.editLabelEnable == true) {
                activity?.let {
                    (toRoute("/team/default") as ITeamProvider?)?.startTeamDepartment(it)
                }
            }
        }
    }

}
