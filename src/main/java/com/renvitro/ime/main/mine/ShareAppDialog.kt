/*
 * Bottom sheet that draws an invite card from the navigation args (name, avatar, and a QR code
 * built from the link). It shows five share options in a fixed horizontal row. Each tapped option
 * goes through share(). The image-based actions snapshot the card view into a bitmap that is
 * cached for the dialog's lifetime. System sharing also writes that bitmap to a JPEG and shares
 * the file's Uri. Copy, WeChat and system sharing close the dialog through goShare. Saving to the
 * album leaves it open and may first ask for storage permission.
 */
package com.renvitro.ime.main.mine

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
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
import com.renvitro.ime.main.databinding.DialogShareAppBinding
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

class ShareAppDialog : BaseBottomSheetFragment<DialogShareAppBinding>() {

    private val args: ShareAppDialogArgs by navArgs()

    /**
     * Filled on the first getShareBitmap() call and reused afterwards, so later changes to the
     * card are not captured.
     */
    private var shareBitmap: Bitmap? = null

    private val shareManager by lazy { ShareManager(requireContext()) }

    /**
     * Builds a new File on each call, but always for the same share.jpg path, so every system
     * share overwrites it.
     */
    private fun getShareImageFilePath() =
        File(FileUtils.getShareFileDir(requireContext()), "$shareFileName.jpg")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.singleClick {
            dismiss()
        }
        binding.clImage.userName = args.name
        binding.clImage.userAvatar = args.avatar
        // If QR generation returns null, the card is left without a QR image.
        QRCodeUtils.generateInviteQrCode(
            requireContext(), args.link,
            resources.getDimensionPixelSize(R.dimen.size_app_qrcode_share)
        )
            ?.let { binding.clImage.setQrcode(it) }
        // Clipping stays on for display. getShareBitmap() turns it off only while drawing the
        // snapshot.
        binding.clImage.clipToOutline = true

        binding.rvShare.layoutManager = object : LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        ) {
            // Scrolling is disabled, so the five items must fit in one row.
            override fun canScrollHorizontally() = false
        }
        val shareAdapter = MultiTypeAdapter().apply {
            register(ShareBinder { share(it) })
        }
        binding.rvShare.adapter = shareAdapter
        shareAdapter.items = listOf(
            ShareType.Image,
            ShareType.Copy,
            ShareType.WechatFriend,
            ShareType.WechatCircle,
            ShareType.More
        )
    }

    private fun share(shareType: ShareType) {
        when (shareType) {
            ShareType.Image -> {
                saveImage()
            }
            ShareType.Copy -> {
                copyToClipboard()
            }
            ShareType.WechatFriend -> {
                shareWechatFriend()
            }
            ShareType.WechatCircle -> {
                shareWechatCircle()
            }
            ShareType.More -> {
                shareSystem()
            }
        }
    }

    private fun copyToClipboard() {
        goShare {
            ClipboardUtils.copyToClipboard(requireContext(), "my_qrcode", args.link)
        }
        // Runs after goShare has dismissed the dialog, which is why context is read with a safe
        // call.
        context?.toast(getString(R.string.link_copied))
    }

    private fun saveImage() {
        // Only below Android 10 does saving to the album need WRITE_EXTERNAL_STORAGE; from Q on,
        // the check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val request = permissionsBuilder(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build()
                request.flow()
                    .onEach {
                        when {
                            it.allGranted() -> {
                                saveImage()
                            }
                            else -> {
                                return@onEach
                            }
                        }
                    }
                    .launchIn(lifecycleScope)
                request.send()
                // Return so that nothing is saved or toasted before the permission result arrives.
                return
            }
        }
        getShareBitmap()?.let { bitmap ->
            PhotoUtils.save2Album(
                requireContext(),
                bitmap,
                fileName = shareFileName
            )
        }
        // Shown whenever this line is reached, whatever save2Album did.
        context?.toast(getString(R.string.saved_to_gallery))
    }

    private fun shareWechatFriend() {
        // Friend and circle sharing differ only in the scene argument.
        goShare {
            getShareBitmap()?.let {
                shareManager.shareImageToWechatScene(it, 0)
            }
        }
    }

    private fun shareWechatCircle() {
        goShare {
            getShareBitmap()?.let {
                shareManager.shareImageToWechatScene(it, 1)
            }
        }
    }

    private fun shareSystem() {
        goShare {
            getShareUri()?.let {
                shareManager.shareImageToSystem(it)
            }
        }
    }

    /**
     * The action runs before dismiss(), so it can still use binding and requireContext().
     */
    private fun goShare(shareAction: () -> Unit) {
        shareAction.invoke()
        dismiss()
    }

    private fun getShareBitmap(): Bitmap? {
        if (shareBitmap == null) {
            val clImage = binding.clImage
            clImage.clipToOutline = false
            // Needs the card to be laid out. A zero width or height makes createBitmap throw.
            // Example: a 300×400 px card gives a 300×400 ARGB_8888 bitmap of 480,000 bytes.
            val bitmap = Bitmap.createBitmap(
                clImage.width,
                clImage.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            clImage.draw(canvas)
            shareBitmap = bitmap
            clImage.clipToOutline = true
        }
        return shareBitmap
    }

    private fun getShareUri(): Uri? {
        getShareBitmap()?.let {
            try {
                // Any existing file is replaced with a fresh JPEG at quality 100. A failed
                // compress makes require throw. Like any I/O error, that is logged and yields
                // null, so shareSystem shares nothing.
                if (getShareImageFilePath().exists()) {
                    getShareImageFilePath().delete()
                }
                getShareImageFilePath().createNewFile()
                val compressResult = FileOutputStream(getShareImageFilePath()).use { out ->
                    it.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                require(compressResult)
            } catch (e: Exception) {
                Timber.e(e)
                return null
            }
            return ProviderUtils.getUriForFile(requireContext(), getShareImageFilePath())
        } ?: return null
    }

    companion object {
        /**
         * Base name used both for the album image and for the cached share.jpg.
         */
        private const val shareFileName = "share"
    }
}
