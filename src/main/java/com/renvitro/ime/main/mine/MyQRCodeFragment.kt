/*
 * Shows the user's invite QR code with their name, avatar and team, and lets them share it or open
 * the scanner. When the view is created, click handlers are wired and the view-model flows are
 * collected into the image view. The flows also fill two mutable fields, link and teamName, which
 * the share action later reads. The link comes from the navigation arguments, or is fetched from
 * the view model when that argument is empty. Each new link redraws the QR bitmap, and scanning
 * asks for camera permission only when it is needed.
 */
package com.renvitro.ime.main.mine

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.QRCodeUtils
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.FragmentMyQrcodeBinding
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MyQRCodeFragment : BaseViewInitFragment<FragmentMyQrcodeBinding>() {

    private val viewModel: MyQRCodeViewModel by fragmentViewModel()

    private val args by navArgs<MyQRCodeFragmentArgs>()

    /**
     * Holds the current invite link, where empty means not yet known; updateQRCode and shareImage
     * both read it.
     */
    private var link: String = ""

    /**
     * Set only by the teamName flow and stays null until it emits, so sharing before then passes a
     * null team name.
     */
    private var teamName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivShare.singleClick {
            shareImage()
        }
        binding.ivScan.singleClick {
            // The scanner opens at once if the camera permission is already granted; otherwise the
            // permission result flow decides.
            if (isPermissionGranted(Manifest.permission.CAMERA)) {
                (toRoute("/main/default") as IMainProvider?)?.startScan(requireContext(), ScanAction.Default)
            } else {
                permissionsBuilder(Manifest.permission.CAMERA)
                    .build()
                    .apply {
                        // The collector is launched before send() so the result of the request
                        // reaches it.
                        flow().onEach {
                            if (!it.allGranted()) {
                                // A plain denial does nothing; only a permanent denial sends the
                                // user to the permission settings.
                                if (it.anyPermanentlyDenied()) {
                                    PermissionUtils.gotoPermission(requireContext())
                                }
                            } else {
                                (toRoute("/main/default") as IMainProvider?)?.startScan(
                                    requireContext(),
                                    ScanAction.Default
                                )
                            }
                        }.launchIn((this@MyQRCodeFragment as LifecycleOwner).lifecycleScope) // the fragment's own lifecycle scope
                        send()
                    }
            }
        }
        updateViewStatus()
    }

    private fun updateViewStatus() {
        // Null links are skipped; each non-null link overwrites the field and redraws, so a
        // fetched link replaces an empty argument.
        viewModel
            .myQRCodeLink
            .filterNotNull()
            .onEach {
                link = it
                updateQRCode()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel
            .currentUser
            .onEach {
                binding.clImage.userName = it?.nickname
                binding.clImage.userAvatar = it?.avatar
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        link = args.link

        // A non-empty argument is drawn directly; an empty one triggers a fetch whose result
        // arrives through the myQRCodeLink collector above.
        if (link.isEmpty()) {
            viewModel.getMyQRCode()
        } else {
            updateQRCode()
        }

        viewModel
            .teamName
            .onEach {
                binding.clImage.teamName = it
                teamName = it
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun shareImage() {
        // firstOrNull takes the current user once, and sharing is skipped if that value is null or
        // the flow ends without one.
        lifecycleScope.launch {
            val user =
                viewModel.currentUser.firstOrNull() ?: return@launch

            navigate(
                MyQRCodeFragmentDirections.actionMyQRCodeFragmentToMyQRCodeShareDialog(
                    user.id,
                    user.nickname,
                    user.avatar,
                    teamName,
                    link
                )
            )
        }
    }

    private fun updateQRCode() {
        // Renders at the share-size dimension; if generation returns null, the previously shown
        // code stays.
        QRCodeUtils
            .generateInviteQrCode(
                requireContext(),
                link,
                resources.getDimensionPixelSize(R.dimen.size_my_qrcode_share)
            )
            ?.let {
                binding.clImage.setQrcode(it)
            }
    }
}
