/*
 * Shows a bottom-sheet invite card for a team, with its name, expiry, approval note and a QR code
 * for the invite link with the inviter id appended, and offers five share actions in a fixed row.
 * Each tapped item goes through share(); most actions run inside goShare, which closes the dialog
 * once the action returns. The card view is drawn once into a cached bitmap that saving, WeChat
 * and system sharing all reuse. For system sharing, that bitmap is also written to a JPEG and
 * exposed as a content Uri. The dialog must be built with create() so onViewCreated finds its
 * argument.
 */
package com.renvitro.ime.main.team

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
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
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.DialogTeamQrcodeBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

/**
 * The private constructor makes create() the only way to build the dialog, so the invite link
 * argument is always set.
 */
class TeamQRCodeShareDialog private constructor() : BaseBottomSheetFragment<DialogTeamQrcodeBinding>() {
    companion object {
        private const val KEY_INVITE_LINK = "invite_link"
        /**
         * Used as the album file-name prefix, with a timestamp appended on each save;
         * getShareImageFilePath spells out the same prefix on its own.
         */
        private const val shareFileName = "iguard_qrcode_team_"

        fun create(teamInviteLink: TeamInviteLink) = TeamQRCodeShareDialog().apply {
            arguments = Bundle().apply { putParcelable(KEY_INVITE_LINK, teamInviteLink) }
        }
    }

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var teamInviteLink: TeamInviteLink
    private val timeFormatter: CommonTimeFormatter by lazy { CommonTimeFormatter(requireContext()) }
    /**
     * Null until the first getShareBitmap call, then reused so later shares don't redraw the card.
     */
    private var shareBitmap: Bitmap? = null

    /**
     * One file per team, e.g. team id 42 gives iguard_qrcode_team_42.jpg in the share directory;
     * each system share replaces it.
     */
    private fun getShareImageFilePath(): File {
        return File(
            FileUtils.getShareFileDir(requireContext()), "iguard_qrcode_team_${teamInviteLink.teamId}" + ".jpg"
        )
    }

    private val shareManager: ShareManager by lazy { ShareManager(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was created without the parcelable argument.
        teamInviteLink = arguments?.getParcelable(KEY_INVITE_LINK)!!

        with(binding) {
            tvCancel.singleClick { dismiss() }

            clImage.run {
                teamName = teamInviteLink.teamName
                expiration = getString(R.string.invite_expiration_date, timeFormatter.format(teamInviteLink.expiration))
                // audit 表示是否需要审批
                qrCodeState = if (teamInviteLink.audit) getString(R.string.need_audit) else getString(R.string.no_need_audit)
                // Keeps the card's outline clipping on screen; getShareBitmap turns it off only
                // while drawing.
                clipToOutline = true
                val qrcodeBitmap = QRCodeUtils.generateInviteQrCode(
                    requireContext(), H5Url.run { teamInviteLink.link.appendInviterId() },
                    resources.getDimensionPixelSize(R.dimen.size_team_qrcode_share),
                )
                // If QR generation returns null, no QR bitmap is set on the card.
                qrcodeBitmap?.let { setQrcode(it) }
            }

            // Horizontal scrolling is disabled, so the five share items stay in one fixed row.
            rvShare.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean = false
            }
            val shareAdapter = MultiTypeAdapter()
            rvShare.adapter = shareAdapter
            // The binder calls share with the tapped ShareType.
            shareAdapter.register(ShareType::class.java, ShareBinder(::share))

            shareAdapter.items = listOf(
                    ShareType.Image, ShareType.Copy, ShareType.WechatFriend, ShareType.WechatCircle, ShareType.More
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
            else -> {
                // nothing
            }
        }
    }

    private fun copyToClipboard() {
        // The nickname falls back to an empty string when there is no selfie profile; the copy and
        // the dismiss both run inside this coroutine.
        lifecycleScope.launch {
            val nickname = DataSourceManager.userComponent.userPreference.getSelfie()?.nickname ?: ""
            goShare {
                val message = getString(
                    R.string.mine_description_sharelink_teamqrcode,
                    nickname, teamInviteLink.teamName, H5Url.run { teamInviteLink.link.appendInviterId() }
                )
                ClipboardUtils.copyToClipboard(requireContext(), "invite_message", message)
            }
        }
        // This toast is posted right after launch and does not wait for the coroutine.
        context?.toast(getString(R.string.link_copied))
    }

    private fun saveImage() {
        // android Q 以下保存到相册需要储存权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (!isPermissionGranted(permission)) {
                val request = permissionsBuilder(permission).build()
                with(request) {
                    flow().onEach {
                        if (it.allGranted()) {
                            saveImage()
                        }
                    }.launchIn(lifecycleScope)
                    send()
                }
                return
            }
        }

        val bitmap = getShareBitmap()
        bitmap?.let { PhotoUtils.save2Album(requireContext(), it, fileName = shareFileName, appendTimestamp = true) }
        context?.toast(getString(R.string.saved_to_gallery))
    }

    // 0: 微信好友
    private fun shareWechatFriend() = goShare {
        getShareBitmap()?.let { shareManager.shareImageToWechatScene(it, 0) }
    }

    // 1: 微信朋友圈
    private fun shareWechatCircle() = goShare {
        getShareBitmap()?.let { shareManager.shareImageToWechatScene(it, 1) }
    }

    private fun shareSystem() = goShare {
        getShareUri()?.let { shareManager.shareImageToSystem(it) }
    }

    /**
     * Being inline lets the lambda run directly in the caller. The dialog is dismissed even when
     * the action did nothing because the bitmap was null.
     */
    private inline fun goShare(shareAction: () -> Unit) {
        shareAction()
        dismiss()
    }

    /**
     * Renders the card at its current laid-out size. Clipping is restored afterwards so the
     * on-screen card keeps its rounded outline. A zero width or height would make createBitmap
     * throw.
     */
    private fun getShareBitmap(): Bitmap? {
        if (shareBitmap == null) {
            with(binding.clImage) {
                // 生成 bitmap 时暂时关闭 outline 裁剪
                clipToOutline = false
                shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                shareBitmap?.let { draw(Canvas(it)) }
                clipToOutline = true
            }
        }
        return shareBitmap
    }

    /**
     * Deletes and recreates the team's JPEG, then compresses the cached bitmap into it at quality
     * 100. Any exception is logged and the method yields null; otherwise it returns a provider Uri
     * for the file.
     */
    private fun getShareUri(): Uri? {
        return getShareBitmap()?.let {
            val stored = try {
                if (getShareImageFilePath().exists()) {
                    getShareImageFilePath().delete()
                }
                getShareImageFilePath().createNewFile()
                val compressed = FileOutputStream(getShareImageFilePath()).use { out ->
                    it.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                // A false result from compress makes require throw, which sends control to the
                // catch and returns null.
                require(compressed)
                compressed
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            // The Uri is built only when the file was written successfully.
            stored?.let { _ -> ProviderUtils.getUriForFile(requireContext(), getShareImageFilePath()) }
        }
    }
}
