/*
 * A bottom sheet that shows a group invite as a QR code card and lets the user save it, copy it or
 * share it. create() puts the GroupInviteLink into the fragment arguments, and onViewCreated reads
 * it back, fills the card view clImage and builds a fixed row of share options whose clicks all go
 * through share(). The image actions draw clImage into a bitmap once and keep it in shareBitmap;
 * the system share writes that bitmap to a JPEG file and passes on a provider Uri. Every action
 * except saving the image runs through goShare, which performs the action and then dismisses the
 * sheet.
 */
package com.renvitro.ime.main.group

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.entity.GroupInviteLink
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.DialogGroupQrcodeBinding
import com.renvitro.ime.main.team.ShareBinder
import com.renvitro.ime.main.team.ShareType
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

/**
 * Argument key written by create() and read back in onViewCreated; both must use this same
 * constant.
 */
private const val KEY_GROUP_INVITE_LINK = "invite_link"

class GroupQRCodeShareDialog :
    BaseBottomSheetFragment<DialogGroupQrcodeBinding>() {

    private val timeFormatter: CommonTimeFormatter by lazy {
        CommonTimeFormatter(
            requireContext()
        )
    }
    private val shareManager: ShareManager by lazy { ShareManager(requireContext()) }
    /**
     * Cached rendering of clImage, null until the first image action; later actions reuse it
     * without redrawing the card.
     */
    private var shareBitmap: Bitmap? = null

    private lateinit var groupInviteLink: GroupInviteLink

    /**
     * The file name depends only on the group id, so groupId 42 gives iguard_qrcode_group_42.jpg
     * in the share directory, and each system share for that group overwrites the same file.
     */
    private fun getShareImageFilePath(): File {
        return File(
            FileUtils.getShareFileDir(requireContext()),
            "iguard_qrcode_group_${groupInviteLink.groupId}.jpg"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // create() is the only place that sets this argument, so
        // the !! fails only if the arguments are missing.
        groupInviteLink = arguments?.getParcelable<GroupInviteLink>(KEY_GROUP_INVITE_LINK)!!

        with(binding) {
            tvCancel.singleClick { dismiss() }

            clImage.groupName = groupInviteLink.groupName
            clImage.expiration = getString(
                    R.string.invite_expiration_date,
                    timeFormatter.format(groupInviteLink.expiration)
                )

            // Clipping is on for display; getShareBitmap turns it off only while drawing and then
            // sets it back.
            clImage.clipToOutline = true

            // The QR code is sized from a dimension resource; if the generator returns null,
            // setQrcode is skipped and the card has no code.
            QRCodeUtils.generateInviteQrCode(
                requireContext(),
                groupInviteLink.link,
                resources.getDimensionPixelSize(R.dimen.size_team_qrcode_share)
            )?.let { clImage.setQrcode(it) }

            // Horizontal scrolling is turned off, so the five options stay fixed in one row.
            rvShare.layoutManager =
                object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    override fun canScrollHorizontally() = false
                }

            val adapter = MultiTypeAdapter().apply {
                // ShareBinder passes the clicked ShareType to share().
                register(ShareType::class.java, ShareBinder { share(it) })
            }
            rvShare.adapter = adapter
            adapter.items = listOf(
                ShareType.Image,
                ShareType.Copy,
                ShareType.WechatFriend,
                ShareType.WechatCircle,
                ShareType.More
            )
        }
    }

    private fun share(shareType: ShareType) {
        when (shareType) {
            ShareType.Image -> saveImage()
            ShareType.Copy -> copyToClipboard()
            ShareType.WechatFriend -> shareWechatFriend()
            ShareType.WechatCircle -> shareWechatCircle()
            ShareType.More -> shareSystem()
        }
    }

    private fun copyToClipboard() {
        // The nickname is read inside the coroutine; a missing profile or nickname becomes an
        // empty string in the message.
        lifecycleScope.launch {
            val nickName = DataSourceManager.userComponent.userPreference.getSelfie()?.nickname.orEmpty()
            goShare {
                ClipboardUtils.copyToClipboard(
                    requireContext(),
                    "invite_message",
                    getString(
                        R.string.messages_description_sharelink_groupqrcode,
                        nickName,
                        groupInviteLink.groupName,
                        groupInviteLink.link
                    )
                )
            }
        }
        // This toast runs right after launch returns, so it can appear before the coroutine has
        // copied the text.
        context?.toast(getString(R.string.link_copied))
    }

    private fun saveImage() {
        // Below Android Q, writing to the gallery needs the storage permission; retry once granted
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val request =
                    permissionsBuilder(Manifest.permission.WRITE_EXTERNAL_STORAGE).build()
                // The collector calls saveImage again once every permission is granted; on denial
                // nothing is saved and no toast is shown.
                request.flow().onEach { result ->
                    if (result.allGranted()) {
                        saveImage()
                    }
                }.launchIn(lifecycleScope)
                request.send()

                // Returning here stops the save and its toast until the permission result arrives.
                return
            }
        }

        getShareBitmap()?.let {
            PhotoUtils.save2Album(
                requireContext(),
                it,
                fileName = "iguard_qrcode_group_",
                appendTimestamp = true
            )
        }

        context?.toast(getString(R.string.saved_to_gallery))
    }

    private fun shareWechatFriend() {
        // The friend and circle shares differ only in the scene number passed to shareManager.
        goShare { getShareBitmap()?.let { shareManager.shareImageToWechatScene(it, 0) } }
    }

    private fun shareWechatCircle() {
        goShare { getShareBitmap()?.let { shareManager.shareImageToWechatScene(it, 1) } }
    }

    private fun shareSystem() {
        goShare { getShareUri()?.let { shareManager.shareImageToSystem(it) } }
    }

    /**
     * The action runs synchronously before dismiss, so it still has the fragment's context while
     * it works.
     */
    private fun goShare(shareAction: () -> Unit) {
        shareAction()
        dismiss()
    }

    // Renders the QR code layout into a bitmap once, with outline clipping turned off while drawing
    private fun getShareBitmap(): Bitmap? {
        // The bitmap takes clImage's current width and height, so the view must already be laid
        // out; Bitmap.createBitmap throws if either size is zero.
        if (shareBitmap == null) {
            val imageView = binding.clImage
            imageView.clipToOutline = false
            shareBitmap = Bitmap.createBitmap(
                imageView.width,
                imageView.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(shareBitmap!!)
            imageView.draw(canvas)
            imageView.clipToOutline = true
        }
        return shareBitmap
    }

    /**
     * Deletes any old file, creates a fresh one and writes the bitmap as JPEG at quality 100.
     * require throws when compress returns false, and that error or any I/O error is logged and
     * gives null instead of a Uri.
     */
    private fun getShareUri(): Uri? {
        return getShareBitmap()?.let { bitmap ->
            try {
                if (getShareImageFilePath().exists()) {
                    getShareImageFilePath().delete()
                }
                getShareImageFilePath().createNewFile()
                FileOutputStream(getShareImageFilePath()).use { out ->
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        out
                    )
                }.also { require(it) }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }?.let {
                ProviderUtils.getUriForFile(requireContext(), getShareImageFilePath())
            }
        }
    }

    companion object {
        /**
         * Builds the dialog with its invite link argument, which onViewCreated requires.
         */
        fun create(groupInviteLink: GroupInviteLink): GroupQRCodeShareDialog =
            GroupQRCodeShareDialog().apply {
                arguments = bundleOf(KEY_GROUP_INVITE_LINK to groupInviteLink)
            }
    }
}
