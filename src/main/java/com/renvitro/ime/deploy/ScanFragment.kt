/*
 * Runs a barcode and QR scanning screen: frames from the camera, or a picture picked from the
 * gallery, are decoded as CODE_128 or QR codes. The decoded text goes to ScanViewModel along with
 * the ScanAction read from the fragment arguments. The typed result it emits then picks a
 * navigation, a route into another module, or finishing the activity. Camera start waits on three
 * conditions (enter transition finished, camera permission granted, camera not yet bound), so
 * startCamera is called from several places and does nothing until all three hold. Each decode
 * pauses frame analysis, and it resumes when a code is rejected or the user has no current team.
 */
package com.renvitro.ime.deploy

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.UriUtils
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getScreenDensity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.PermisstionTipsDialog
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.deploy.databinding.FragmentScanBinding
import com.renvitro.ime.deploy.util.MultiFormatAnalyzerX
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.config.ResolutionCameraConfig
import com.king.zxing.util.CodeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class ScanFragment :
    BaseViewInitFragment<FragmentScanBinding>(),
    CameraScan.OnScanResultCallback {

    /**
     * One of the gates for startCamera. onEnterAnimationComplete sets it, and onViewCreated sets
     * it directly in SERVER_ADDRESS mode.
     */
    private var isEnterTransitionEnd: Boolean = false

    /**
     * 相机扫描
     */
    private var mCameraScan: CameraScan? = null

    /**
     * The collector of the current permission request; onStart cancels it before replacing it, so
     * only one collector is active.
     */
    private var permissionJob: Job? = null

    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment is started.
     */
    private lateinit var picChooser: ActivityResultLauncher<String>

    /**
     * Shared with the host activity; the invitation result flows observed below come from here.
     */
    private val viewModel: DeployViewModel by existingViewModel()

    private val scanViewModel: ScanViewModel by fragmentViewModel()

    /**
     * 解码格式
     */
    private val decodeHints = DecodeFormatManager.createDecodeHints(BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE)

    /**
     * Stays Default until onViewCreated reads the argument; it is also passed to every checkResult
     * call.
     */
    private var scanAction: ScanAction = ScanAction.Default

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    /**
     * Lazy, because requireContext cannot be called while the fragment is being constructed.
     */
    private val permisstionTipsDialog: PermisstionTipsDialog by lazy {
        PermisstionTipsDialog(requireContext(), "相机权限用于拍照，扫码等")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPicChooserResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only logged. The value that is used is read again on the next statement.
        val number = arguments?.getInt("mavericks:arg", scanAction.number)
        Timber.d("扫描  arguments = $arguments  number = $number")
        // With no arguments or no "mavericks:arg" key, the current number is the fallback, so the
        // mode stays Default.
        scanAction = ScanAction.fromNumber(
            arguments?.getInt("mavericks:arg", scanAction.number) ?: scanAction.number
        )

        // This mode skips waiting for onEnterAnimationComplete, so the camera can start as soon as
        // permission is granted.
        if (scanAction.number == ScanAction.SERVER_ADDRESS.number) {
            isEnterTransitionEnd = true
        }

        // onViewCreated can run again for a new view, so the old scanner is released before one is
        // bound to the new previewView.
        mCameraScan?.release()
        mCameraScan = DefaultCameraScan(this, binding.previewView).apply {
            val decodeConfig = DecodeConfig().apply {
                setHints(decodeHints)
                // 支持识别竖向的条码
                setSupportVerticalCode(true)
                // 竖向条码使用多种方式解码
                setSupportVerticalCodeMultiDecode(true)
            }

            setCameraConfig(ResolutionCameraConfig(requireContext()))
            // The analyzer and the one-shot callback together feed onScanResultCallback.
            setAnalyzer(MultiFormatAnalyzerX(decodeConfig))
            setOnScanResultCallback(this@ScanFragment)
        }

        // The flash icon starts out in the torch's current state.
        binding.ivFlash.isSelected = mCameraScan?.isTorchEnabled == true

        binding.ivBack.singleClick {
            // In SERVER_ADDRESS mode the scanner sits in the navigation stack, so back pops it.
            // Every other mode closes the whole activity.
            if (scanAction == ScanAction.SERVER_ADDRESS) {
                findNavController().popBackStack()
            } else {
                requireActivity().finish()
            }
        }
        binding.ivFlash.singleClick {
            toggleTorch()
        }
        binding.ivPic.singleClick {
            gotoPicChooser()
        }

        // 这是组织邀请需要
        viewModel.teamForInviteSuccess.onEach { (inviteLink, inviteToken) ->
            toRoute<IMainProvider>("/main/default")?.run {
                // The invite link's rawValue is the team id passed to the main module's invitation
                // screen.
                val teamId = inviteLink.rawValue
                startInvitationForQRCode(requireActivity(), teamId, inviteToken)
            }
            // Finishes even when the route lookup returns null.
            requireActivity().finish()
        }.launchIn(lifecycleScope)

        // 组织邀请错误处理
        viewModel.teamForInviteFail.onEach {
            requireActivity().apply {
                // Every TeamInviteError case ends in a toast followed by finishing the activity.
                val msg = when (it) {
                    TeamInviteError.Expired -> getString(R.string.qrcode_is_expired)
                    TeamInviteError.Joined -> getString(R.string.you_have_joined_team)
                    is TeamInviteError.Error -> it.msg
                }
                this.toast(msg)
                finish()
            }
        }.launchIn(lifecycleScope)

        // 这是入群邀请需要
        viewModel.groupForInviteSuccess.onEach { (chatGroupId, inviteToken) ->
            (toRoute<IMainProvider>("/main/default"))?.run {
                startInvitationForQRCode(requireActivity(), chatGroupId, inviteToken)
            }
            requireActivity().finish()
        }.launchIn(lifecycleScope)

        // 入群激活错误处理
        viewModel.groupForInviteFail.onEach { error ->
            requireActivity().apply {
                // Expired and Error only toast and finish. Joined opens the group's chat, and
                // DISSOLVED opens the main module's error screen.
                when (error) {
                    GroupInviteError.Expired -> {
                        this.toast(R.string.qrcode_is_expired)
                        finish()
                    }
                    is GroupInviteError.Joined -> {
                        // pair.second is used to look up the group. pair.first decides whether a
                        // welcome message is passed to the chat.
                        viewModel.getGroupContactableNumber(error.pair.second).let { gid ->
                            (toRoute<IChatProvider>("/chat/default"))?.run {
                                startChatActivity(
                                    this@apply,
                                    gid,
                                    ContactableType.GROUP,
                                    tipInfo = if (error.pair.first)
                                        getString(R.string.messages_description_switchedaccount)
                                    else null
                                )
                            }
                        }

                        // The toast and finish run after the chat activity is started, and also
                        // when the chat route lookup returns null.
                        this.toast(R.string.messages_toast_welcomebackgroup)
                        finish()
                    }
                    // 群已经被解散
                    is GroupInviteError.DISSOLVED -> {
                        toRoute<IMainProvider>("/main/default")?.run {
                            startInvitationError(requireActivity(), error.msg)
                        }
                        finish()
                    }
                    is GroupInviteError.Error -> {
                        this.toast(error.msg)
                        finish()
                    }
                }
            }
        }.launchIn(lifecycleScope)

        // Collected in the view lifecycle scope, so navigation calls stop along with the view.
        scanViewModel.scanSuccess.onEach { res ->
            Timber.d("扫描结果 ${res.value}  类型 ${res.type}")
            when (res.type) {
                ScanType.ACTIVATE -> {
                    // The serial number is stored on the shared view model before navigating, so
                    // the start screen can read it.
                    viewModel.sn = res.value

                    navigate(ScanFragmentDirections.actionScanToStart())
                }
                ScanType.TEAM_INVITATION -> {
                    viewModel.getTeamByToken(res)
                }
                ScanType.GROUP_INVITATION -> {
                    // A team id of 0 means no current team. Analysis resumes so the user can scan
                    // again instead of being stuck with it paused.
                    if (commonPreference.currentTeamId == 0L) {
                        toast(R.string.settings_toast_jointeamtousefirst)
                        mCameraScan?.setAnalyzeImage(true)
                    } else {
                        viewModel.getGroupByToken(res.value)
                    }
                }
                ScanType.CONTACT -> {
                    if (commonPreference.currentTeamId == 0L) {
                        toast(R.string.settings_toast_jointeamtousefirst)
                        mCameraScan?.setAnalyzeImage(true)
                    } else {
                        // 跳转到联系人详情
                        withRoute("/contact/contactDetailActivity")
                            .withString("user_token", res.value)
                            .navigation()
                        requireActivity().finish()
                    }
                }
                ScanType.SERVER_ADDRESS -> {
                    Timber.d("扫描 成功 的URL ${res.value}")
                    // The URL is handed back through the previous entry's savedStateHandle under
                    // the same key this screen reads its argument from. With no previous entry,
                    // nothing is stored, but the screen still pops.
                    findNavController().previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("mavericks:arg", res.value)

                    // 返回上一个fragment
                    findNavController().popBackStack()
                }
                ScanType.LOGIN_PC -> {
                    showLoginPCFragment(res.value)
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A rejected code is the main path that resumes analysis after the pause in
        // onScanResultCallback.
        scanViewModel.scanFail.onEach {
            requireContext().toast(getString(R.string.invalid_qrcode))
            mCameraScan?.setAnalyzeImage(true)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Height in dp is pixels divided by density. For example, 1600 px at density 2.5 gives 640
        // dp, which is under 720, so the smaller margin is used.
        binding.root.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val deviceHeightDp = (bottom - top) / requireContext().getScreenDensity()
            // 高度不足720dp时使用较小的底部边距
            val margin = if (deviceHeightDp < 720f)
                resources.getDimensionPixelSize(R.dimen.margin_bottom_scan_button_within_h720dp) else
                resources.getDimensionPixelSize(R.dimen.margin_bottom_scan_button)
            // Set only when it changes: setting it requests another layout, which ran this again on
            // every frame.
            if ((binding.ivPic.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin == margin) return@addOnLayoutChangeListener
            binding.ivPic.layoutParams = (binding.ivPic.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = margin
            }
        }
        // 检查相机权限
        if (!isPermissionGranted(android.Manifest.permission.CAMERA)) {
            permisstionTipsDialog.show()
        } else {
            startCamera()
        }
    }

    private fun showLoginPCFragment(token: String) {
        toRoute<IUserProvider>("/user/default")
            ?.toLoginPC(requireActivity(), token)
        requireActivity().finish()
        // The slide_up transition is set right after finish, replacing the default exit animation.
        requireActivity().overridePendingTransition(R.anim.slide_up, 0)
    }

    override fun onStart() {
        super.onStart()

        // A new request is built on every start, so permission is checked again after the user
        // returns from settings.
        val request = permissionsBuilder(android.Manifest.permission.CAMERA)
            .build()

        permissionJob?.cancel()
        // flowWithLifecycle collects results only while the fragment is at least STARTED. A grant
        // arriving later calls startCamera, which returns early if the camera is already bound.
        permissionJob = request.flow()
            .flowWithLifecycle(lifecycle)
            .onEach { result ->
                if (result.allGranted()) {
                    permisstionTipsDialog.dismiss()
                    startCamera()
                }
            }
            .launchIn(lifecycleScope)

        request.send()
    }

    /**
     * Public hook that opens the transition gate and then tries to start the camera, since the
     * other gates may already be satisfied.
     */
    fun onEnterAnimationComplete() {
        isEnterTransitionEnd = true

        startCamera()
    }

    /**
     * 开启摄像头
     */
    private fun startCamera() {
        // Each guard returns without effect, so repeated calls from onStart, onViewCreated and the
        // animation hook start the camera at most once.
        if (!isEnterTransitionEnd) return

        // 相机已启动则跳过
        if (mCameraScan?.camera != null) {
            return
        }

        if (!isPermissionGranted(android.Manifest.permission.CAMERA)) {
            return
        }

        mCameraScan?.startCamera()
    }

    /**
     * 切换闪光灯
     */
    private fun toggleTorch() {
        mCameraScan?.let {
            // The icon is set from the torch state read back after the change, not from the
            // requested value.
            val openTorch = !it.isTorchEnabled
            it.enableTorch(openTorch)
            binding.ivFlash.isSelected = it.isTorchEnabled
        }
    }

    /**
     * 选择图片
     */
    private fun gotoPicChooser() {
        picChooser.launch("image/*")
    }

    /**
     * 扫描结果处理
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        // Analysis is paused first, so no further frames produce results while this one is being
        // checked. After a 500 ms delay on the IO dispatcher, the text is checked, and a null
        // result passes null text.
        mCameraScan?.setAnalyzeImage(false)
        scanViewModel.playScanSound()
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500L)
            scanViewModel.checkResult(result?.text, scanAction)
        }
        return true
    }

    /**
     * 注册系统图片选择器
     */
    private fun registerPicChooserResult() {
        picChooser = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            val bitmap = (uri ?: return@registerForActivityResult).let {
                UriUtils.getBitmapFromUri(requireContext(), it, 1000)
            }
            // Uses the same hints as the camera, so gallery images accept the same two formats.
            val result = bitmap?.let { CodeUtils.parseCode(it, decodeHints) }
            scanViewModel.checkResult(result, scanAction)
        }
    }

    /**
     * Runs action only when a team is selected. Otherwise it shows the same toast and resumes
     * analysis, like the inline checks in the scanSuccess collector.
     */
    private fun ensureJoinedTeam(action: () -> Unit) {
        if (commonPreference.currentTeamId == 0L) {
            toast(R.string.settings_toast_jointeamtousefirst)
            mCameraScan?.setAnalyzeImage(true)
        } else {
            action()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera and the view model's scan resources are released only when the fragment is
        // destroyed, not when its view is.
        mCameraScan?.release()
        scanViewModel.release()
    }
}
