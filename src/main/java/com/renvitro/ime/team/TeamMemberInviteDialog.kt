/*
 * Shows a bottom sheet that shares a team invite, first as text and, after one tap on the picture
 * option, as a rendered card with a QR code. onViewCreated reads the team name, phone list and
 * message template from the arguments written by create(), fills the template and wires each
 * button. The isShareText flag picks between text and image on every share path. The card bitmap
 * is drawn once from the laid-out view and reused for saving, chat sharing and the file handed to
 * the system share sheet. Every share action except saving closes the sheet through goShare.
 */
package com.renvitro.ime.team

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.ClipboardUtils
import com.renvitro.ime.common.base.BaseBottomSheetFragment
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toReplacerString
import com.renvitro.ime.common.manager.ShareManager
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.PhotoUtils
import com.renvitro.ime.common.utils.ProviderUtils
import com.renvitro.ime.common.utils.QRCodeUtils
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.TemplateKey
import com.renvitro.ime.team.databinding.DialogTeamMemberInviteBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/**
 * Build instances through create(), which supplies the arguments that onViewCreated requires.
 */
class TeamMemberInviteDialog :
    BaseBottomSheetFragment<DialogTeamMemberInviteBinding>() {

    /**
     * Lazy so that requireContext() runs only on the first share call, after the fragment is
     * attached.
     */
    private val shareManager: ShareManager by lazy {
        ShareManager(requireContext())
    }
    /**
     * Cache for the rendered card. getShareBitmap fills it on first use and nothing clears it, so
     * later shares reuse the same image.
     */
    private var shareBitmap: Bitmap? = null
    private lateinit var teamName: String
    /**
     * True while the sheet is in text mode. shareImage sets it false once and nothing sets it
     * back, so later taps on the picture option save instead of switching.
     */
    private var isShareText = true
    private var inviteMessage: String = ""

    /**
     * The file name is fixed, so each system share overwrites the previous image.
     */
    private val shareImageFilePath: File
        get() = File(FileUtils.getShareFileDir(requireContext()), "share.jpg")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the sheet was built without create() and the name is missing.
        teamName = arguments?.getString(KEY_TEAM_NAME)!!
        val phones = arguments?.getStringArray(KEY_PHONES)
        // Fills the template's placeholders with the team name, the user download link, and an
        // empty value for the nickname key.
        inviteMessage =
            arguments?.getString(KEY_SHARE_MESSAGE)!!.toReplacerString { key ->
                when (key) {
                    TemplateKey.TeamName -> teamName
                    TemplateKey.DownloadUrl -> H5Url.APP_DOWNLOAD_USER
                    TemplateKey.UserNickname -> ""
                }
            }
        binding.tvInviteContent.setText(inviteMessage)

        binding.vShareClickCopy.singleClick { copyToClipboard() }
        binding.vShareClickPic.singleClick { shareImage() }
        binding.vShareClickWechat.singleClick { shareWechat() }
        // Numbers are joined with semicolons, e.g. ["123", "456"] gives "123;456". With no array
        // the recipient string is empty.
        binding.vShareClickSms.singleClick { shareSms(phones?.joinToString(";") ?: "") }
        binding.vShareClickMore.singleClick { shareSystem() }
        binding.tvCancel.singleClick { dismiss() }
    }

    private fun copyToClipboard() = goShare {
        ClipboardUtils.copyToClipboard(requireContext(), "invite_message", inviteMessage)
    }

    /**
     * The first tap switches the sheet into image mode and shows the card; any later tap saves the
     * card to the gallery.
     */
    private fun shareImage() {
        if (isShareText) {
            isShareText = false
            binding.tvSharePic.setText(getString(R.string.save_pic))
            binding.tvTeamName.setText(teamName)
            binding.groupShareText.visibility = View.GONE
            binding.clImage.visibility = View.VISIBLE
            // The QR code is made only here, when the card first becomes visible.
            updateQRCode()
        } else {
            // Before Android 10 saving to the gallery needs the storage permission; retry once granted
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The request's result flow is collected in lifecycleScope. When all
                    // permissions are granted, shareImage runs again, finds the permission present
                    // and saves; a denial leaves the sheet as it is.
                    permissionsBuilder(Manifest.permission.WRITE_EXTERNAL_STORAGE).build().let { req ->
                        req.flow()
                            .onEach {
                                if (it.allGranted()) {
                                    shareImage()
                                }
                            }
                            .launchIn(lifecycleScope)
                        req.send()
                    }
                    // Returning here keeps the save from running before the permission is granted.
                    return
                }
            }
            getShareBitmap()?.let {
                // Saves under the base name from shareFileName. The sheet stays open afterwards
                // because this path does not use goShare.
                PhotoUtils.save2Album(requireContext(), it, fileName = shareFileName)
            }
            context?.toast(getString(R.string.saved_to_gallery))
        }
    }

    private fun updateQRCode() {
        // A null result from the generator leaves the QR image view unchanged. The QR points at
        // H5Url.APP_DOWNLOAD, while the invite text uses H5Url.APP_DOWNLOAD_USER.
        QRCodeUtils.generateInviteQrCode(
            requireContext(),
            H5Url.APP_DOWNLOAD,
            resources.getDimensionPixelSize(R.dimen.size_team_invite_qrcode)
        )?.let {
            Glide.with(binding.ivImageQrcode)
                .load(it)
                .transform(RoundedCorners(12.dp))
                .into(binding.ivImageQrcode)
        }
    }

    /**
     * Sends the text in text mode or the rendered card in image mode; the scene argument is passed
     * as given.
     */
    private fun shareWechat() = goShare {
        if (isShareText) {
            shareManager.shareTextToWechatScene(inviteMessage, 0)
        } else {
            getShareBitmap()?.let { shareManager.shareImageToWechatScene(it, 0) }
        }
    }

    private fun shareSms(phones: String) = goShare {
        shareManager.shareTextToSMS(phones, inviteMessage)
    }

    private fun shareSystem() = goShare {
        if (isShareText) {
            shareManager.shareTextToSystem(inviteMessage)
        } else {
            getShareUri()?.let { uri -> shareManager.shareImageToSystem(uri) }
        }
    }

    /**
     * Runs the action, then closes the sheet, so each path that uses it ends with dismiss().
     */
    private fun goShare(shareAction: () -> Unit) {
        shareAction()
        dismiss()
    }

    /**
     * Needs clImage to have a nonzero size, since Bitmap.createBitmap rejects a zero width or
     * height. Every caller reaches it only after isShareText is false, that is, after shareImage
     * has made the card visible.
     */
    private fun getShareBitmap(): Bitmap? {
        if (shareBitmap == null) {
            binding.clImage.let {
                it.clipToOutline = false
                // The rectangular background is drawn into the bitmap in place of the rounded one,
                // with outline clipping off. The rounded background is put back after drawing, but
                // clipToOutline stays false.
                it.setBackgroundResource(R.drawable.bkg_share_image_rect)
                shareBitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                it.draw(Canvas(shareBitmap!!))
                it.setBackgroundResource(R.drawable.bkg_share_image_corner)
            }
        }
        return shareBitmap
    }

    /**
     * Writes the card to shareImageFilePath as a JPEG and returns a provider URI for it, or null
     * on any failure.
     */
    private fun getShareUri(): Uri? = getShareBitmap()?.let { bitmap ->
        try {
            if (shareImageFilePath.exists()) shareImageFilePath.delete()
            // Deleting first and then calling createNewFile starts from an empty file each time.
            shareImageFilePath.createNewFile()
            // use returns compress's result, and require throws when it is false. A failed
            // compress therefore lands in the catch and yields null, just like an I/O error.
            FileOutputStream(shareImageFilePath).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }.also { require(it) }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }?.let {
            // Reached only when the write succeeded, because the try block then yields a non-null
            // Unit.
            ProviderUtils.getUriForFile(requireContext(), shareImageFilePath)
        }
    }

    companion object {
        private const val shareFileName = "share"

        private const val KEY_TEAM_NAME = "team name"
        private const val KEY_PHONES = "phones"
        private const val KEY_SHARE_MESSAGE = "share_message"

        /**
         * Stores the three values under the keys onViewCreated reads. An empty phones array gives
         * an empty recipient string.
         */
        fun create(
            teamName: String,
            phones: Array<String>,
            message: String
        ): TeamMemberInviteDialog {
            return TeamMemberInviteDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TEAM_NAME, teamName)
                    putStringArray(KEY_PHONES, phones)
                    putString(KEY_SHARE_MESSAGE, message)
                }
            }
        }
    }

}
