/*
 * Shows a group's invite QR code for a GroupInviteLink passed as a parcelable extra, and closes at
 * once when that extra is absent. The link is handed to the view model, and each link its
 * groupInviteLink flow emits rewrites the expiration text and the QR bitmap. Resetting asks the
 * view model for a new link after a confirmation dialog, and sharing reads the link held in that
 * flow's replay cache.
 */
package com.renvitro.ime.main.group

import android.graphics.Bitmap
import android.os.Bundle
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.utils.QRCodeUtils
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.network.entity.GroupInviteLink
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityGroupQrcodeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class GroupQRCodeActivity : BaseViewInitActivity<ActivityGroupQrcodeBinding>() {

    // Resolved through Koin with an empty Mavericks state
    private val viewModel: GroupQRCodeViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = GroupQRCodeViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            viewModelClass.java.name,
            this,
            viewModelClass,
            EmptyMavericksState::class
        )
    }

    private val timeFormatter by lazy { CommonTimeFormatter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is keyed by the class's qualified name; if it is missing, the elvis branch
        // calls finish() and no click handlers or collectors are set up.
        intent.extras?.getParcelable<GroupInviteLink>(GroupInviteLink::class.qualifiedName)?.let {
            binding.ivShare.singleClick { shareImage() }
            binding.ivRefresh.singleClick { showRefreshConfirmDialog() }

            binding.clImage.groupName = it.groupName
            // Filled from the passed link so text is shown before the flow emits; updateQRCode
            // overwrites it for every later link.
            binding.clImage.expiration = getString(R.string.invite_expiration_date, timeFormatter.format(it.expiration))

            // Both collectors run in lifecycleScope, so they stop when the activity is destroyed.
            viewModel.groupInviteLink.onEach { groupInviteLink ->
                updateQRCode(groupInviteLink)
            }.launchIn(lifecycleScope)
            viewModel.refreshLinkSuccess.onEach {
                toast(R.string.qrcode_has_been_reset)
            }.launchIn(lifecycleScope)

            registerCommonNetState(viewModel)

            viewModel.setInviteState(it)
        } ?: finish()
    }

    private fun updateQRCode(groupInviteLink: GroupInviteLink) {
        binding.clImage.expiration = getString(R.string.invite_expiration_date, timeFormatter.format(groupInviteLink.expiration))
        // When generation returns null the previous bitmap stays, while the expiration text above
        // is still updated.
        QRCodeUtils.generateInviteQrCode(
            this,
            groupInviteLink.link,
            resources.getDimensionPixelSize(R.dimen.size_team_qrcode_share)
        )?.let { bitmap: Bitmap ->
            binding.clImage.setQrcode(bitmap)
        }
    }

    private fun shareImage() {
        viewModel.groupInviteLink.replayCache[0].let {
            GroupQRCodeShareDialog.create(it).show(supportFragmentManager)
        }
    }

    private fun showRefreshConfirmDialog() {
        showCommonDialogABTitle(getString(R.string.messages_title_resetgroupqrcode), getString(R.string.messages_description_resetgroupqrcode),
            getString(R.string.messages_button_resetgroupqrcodeok), getString(R.string.messages_button_resetgroupqrcodecancel), {
                // Runs only on the confirm button; the reset toast comes from the
                // refreshLinkSuccess collector in onCreate.
                viewModel.refreshInviteQRCode()
            })
    }
}
