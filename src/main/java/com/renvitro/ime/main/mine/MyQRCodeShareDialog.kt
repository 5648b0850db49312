/*
 * Shows the QR card filled from the navigation arguments, with a row of five share actions under
 * it. Each action goes through share: saving to the album, which may first ask for storage
 * permission, copying the link, or sending the card image to a share manager scene or the system
 * sheet. Image actions draw the card once into shareBitmap, and the system sheet also writes that
 * image to a JPEG file named after the userId. Every action except saving dismisses the sheet once
 * it has run.
 */
package com.renvitro.ime.main.mine

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.ClipboardUtils
import com.renvitro.ime.common.base.BaseBottomSheetFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.ShareManager
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.PhotoUtils
import com.renvitro.ime.common.utils.ProviderUtils
import com.renvitro.ime.common.utils.QRCodeUtils
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.DialogMyQrcodeBinding
import com.renvitro.ime.main.team.ShareBinder
import com.renvitro.ime.main.team.ShareType
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/**
 * Bottom sheet with the user's QR card (MyQRCodeFragment's card, from the nav args) and the share
 * row the team, group and app share dialogs have: save to the album, copy the link, WeChat, and
 * the system share sheet.
 */
class MyQRCodeShareDialog : BaseBottomSheetFragment<DialogMyQrcodeBinding>() {

    private val args: MyQRCodeShareDialogArgs by navArgs()

    /**
     * Cache for getShareBitmap: null until the first image action, then reused for the rest of the
     * dialog's life.
     */
    private var shareBitmap: Bitmap? = null

    private val shareManager by lazy { ShareManager(requireContext()) }

    /**
     * The userId keeps each user's file apart; userId 42 gives the prefix followed by 42.jpg in
     * the share folder.
     */
    private fun getShareImageFilePath() =
        File(FileUtils.getShareFileDir(requireContext()), "$shareFileName${args.userId}.jpg")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.singleClick { dismiss() }
        binding.clImage.userName = args.nickname
        binding.clImage.userAvatar = args.avatar
        binding.clImage.teamName = args.teamName
        // If generation returns null, setQrcode is not called, so the card shows no code and the
        // dialog still opens.
        QRCodeUtils.generateInviteQrCode(
            requireContext(), args.link,
            resources.getDimensionPixelSize(R.dimen.size_my_qrcode_share)
        )?.let { binding.clImage.setQrcode(it) }
        binding.clImage.clipToOutline = true

        // Scrolling is turned off so the five items stay as one fixed row.
        binding.rvShare.layoutManager = object : LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        ) {
            override fun canScrollHorizontally() = false
        }
        val shareAdapter = MultiTypeAdapter().apply { register(ShareBinder { share(it) }) }
        binding.rvShare.adapter = shareAdapter
        shareAdapter.items = listOf(
            ShareType.Image, ShareType.Copy, ShareType.WechatFriend, ShareType.WechatCircle, ShareType.More
        )
    }

    private fun share(shareType: ShareType) {
        when (shareType) {
            ShareType.Image -> saveImage()
            ShareType.Copy -> copyToClipboard()
            // Scene 0 is used for the friend item and scene 1 for the circle item. A null bitmap
            // skips the send, but goShare still dismisses.
            ShareType.WechatFriend -> goShare { getShareBitmap()?.let { shareManager.shareImageToWechatScene(it, 0) } }
            ShareType.WechatCircle -> goShare { getShareBitmap()?.let { shareManager.shareImageToWechatScene(it, 1) } }
            ShareType.More -> goShare { getShareUri()?.let { shareManager.shareImageToSystem(it) } }
        }
    }

    private fun copyToClipboard() {
        goShare { ClipboardUtils.copyToClipboard(requireContext(), "my_qrcode", args.link) }
        context?.toast(getString(R.string.link_copied))
    }

    private fun saveImage() {
        // Below Android 10 the album needs the storage permission; the save runs again once granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            !isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            val request = permissionsBuilder(Manifest.permission.WRITE_EXTERNAL_STORAGE).build()
            // Only a full grant re-enters saveImage, which then passes the check; a denial leaves
            // the sheet open with nothing saved.
            request.flow().onEach { if (it.allGranted()) saveImage() }.launchIn(lifecycleScope)
            request.send()
            return
        }
        // saveImage does not go through goShare, so the sheet stays open after a save.
        getShareBitmap()?.let {
            PhotoUtils.save2Album(requireContext(), it, fileName = shareFileName, appendTimestamp = true)
        }
        context?.toast(getString(R.string.saved_to_gallery))
    }

    private inline fun goShare(shareAction: () -> Unit) {
        shareAction()
        dismiss()
    }

    /** The card drawn once, unclipped; it must be laid out first. */
    private fun getShareBitmap(): Bitmap? {
        if (shareBitmap == null) {
            with(binding.clImage) {
                clipToOutline = false
                // Clipping is turned off so the draw includes what the outline would cut off. It
                // is set back to true right after, so the card on screen keeps its outline.
                shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
                clipToOutline = true
            }
        }
        return shareBitmap
    }

    private fun getShareUri(): Uri? {
        val bitmap = getShareBitmap() ?: return null
        return try {
            val file = getShareImageFilePath()
            file.delete()
            // The old file is deleted first. A false from compress fails require, and any
            // exception from writing or from the provider is logged and gives null, so More then
            // shares nothing.
            require(FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) })
            ProviderUtils.getUriForFile(requireContext(), file)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    companion object {
        private const val shareFileName = "iguard_qrcode_user_"
    }
}
