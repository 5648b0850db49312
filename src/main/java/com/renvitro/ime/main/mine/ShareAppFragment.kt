/*
 * Sets up the share screen when its view is created. It wires the share and invite buttons, shows
 * the current user's profile on the image card, and draws a QR code for the download link. The
 * SelfieUseCase comes from a Koin scope picked the same way in onViewCreated and shareImage. Share
 * reads one profile value and opens the dialog with the nickname, the avatar and the same link
 * used for the QR code. Invite navigates by action id to the invite record screen.
 */
package com.renvitro.ime.main.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.QRCodeUtils
import com.renvitro.ime.data.cross.di.getUserScope
import com.renvitro.ime.data.selfie.domain.SelfieUseCase
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.FragmentShareAppBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class ShareAppFragment : BaseViewInitFragment<FragmentShareAppBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivShare.singleClick {
            shareImage()
        }
        binding.ivInvite.singleClick {
            findNavController().navigate(R.id.action_shareAppFragment_to_inviteRecordFragment)
        }
        // Own component scope first, then the user scope, else the root scope
        val scope: Scope = if (this is KoinScopeComponent) {
            this.scope
        } else if (getKoin().getUserScope() == null) {
            getKoin().scopeRegistry.rootScope
        } else {
            getKoin().getUserScope()!!
        }
        // The collection is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // never touches a dead binding. A null selfie clears both the name and the avatar.
        scope.get<SelfieUseCase>().selfieFlow.onEach { selfie ->
            binding.clImage.userName = selfie?.nickname
            binding.clImage.userAvatar = selfie?.avatar
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        updateQRCode()
    }

    private fun shareImage() {
        // This runs in the fragment's lifecycleScope, not the view's, so a tap launches a single
        // one-shot read.
        lifecycleScope.launch {
            val component = this@ShareAppFragment
            val scope: Scope = if (component is KoinScopeComponent) {
                component.scope
            } else if (component.getKoin().getUserScope() == null) {
                component.getKoin().scopeRegistry.rootScope
            } else {
                component.getKoin().getUserScope()!!
            }
            // firstOrNull takes only the first emission. If the flow ends empty or that first
            // value is null, the coroutine returns and no dialog opens.
            val selfie = scope.get<SelfieUseCase>().selfieFlow.firstOrNull()
                ?: return@launch
            navigate(
                ShareAppFragmentDirections.actionShareAppFragmentToShareAppDialog(
                    selfie.nickname, selfie.avatar, H5Url.APP_DOWNLOAD_USER
                )
            )
        }
    }

    private fun updateQRCode() {
        // The size comes from a dimension resource in pixels. If the helper returns null, the card
        // keeps whatever QR image it already had.
        QRCodeUtils.generateInviteQrCode(
            requireContext(), H5Url.APP_DOWNLOAD_USER,
            resources.getDimensionPixelSize(R.dimen.size_app_qrcode_share)
        )?.let {
            binding.clImage.setQrcode(it)
        }
    }
}
