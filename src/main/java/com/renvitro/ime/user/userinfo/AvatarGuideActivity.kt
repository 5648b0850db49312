/*
 * Runs an onboarding step where the user sets a nickname and picks an avatar, either a preset from
 * a horizontal list or a cropped photo from the album or camera, and can optionally bind a
 * channel. A photo goes from the picker dialog to the album or camera launcher, then to a square
 * crop, then to viewModel.uploadImage. The uploadState observer stores the returned relative url
 * in avatarTemp, which a preset click also writes, so the last choice wins. Confirm compares
 * avatarTemp and the nickname with the values captured from mUserData and calls one view model
 * update or navigates directly. The updateState observer then marks the name as set and navigates.
 */
package com.renvitro.ime.user.userinfo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.GetVisualMedia
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toMaskedChannelCode
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.verifyNickName
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.res.common.widget.inputview.KeyBoardUtil
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.ActivityGuideAvatarBinding
import com.renvitro.ime.user.userinfo.crop.CropPhotoContract
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent

class AvatarGuideActivity : BaseViewInitActivity<ActivityGuideAvatarBinding>() {

    /**
     * Resolved through the Koin factory on first access, keyed by the view model class name.
     */
    private val viewModel: UserInfoViewModel by lifecycleAwareLazy(this) {
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            UserInfoViewModel::class.java.name,
            this,
            UserInfoViewModel::class,
            EmptyMavericksState::class
        )
    }
    private lateinit var avatarAdapter: AvatarBannerAdapter
    private var pictureView: BaseBottomDialog? = null//图像选择弹窗
    /**
     * Holds a relative path, either a preset path or an uploaded url, never the ossDomain-prefixed
     * display URL. It stays null until the user picks something, so confirming without a pick only
     * compares the nickname.
     */
    private var avatarTemp: String? = null//用于保存接口返回的头像/选中的默认头像，在确认后上传到接口以更新头像信息

    private var isCustomAvatar: Boolean = false//是否使用自定义(照片)的头像
    private var defaultNickName: String? = null//保存本地数据的昵称，用于判断昵称是否变更
    /**
     * Set only when mUserData carries a non-empty avatar; while it is null, any non-null
     * avatarTemp counts as a change on confirm.
     */
    private var defaultAvatar: String? = null//保存本地数据的头像，用于判断头像是否变更

    /**
     * Paths are relative and get prefixed with commonPreference.ossDomain when bound in the
     * adapter.
     */
    private val avatarList = arrayOf(  //头像列表
        "ime/portrait/default/avatar10.png",
        "ime/portrait/default/avatar11.png",
        "ime/portrait/default/avatar12.png",
        "ime/portrait/default/avatar13.png",
        "ime/portrait/default/avatar14.png",
        "ime/portrait/default/avatar15.png",
        "ime/portrait/default/avatar05.png",
        "ime/portrait/default/avatar06.png",
        "ime/portrait/default/avatar07.png",
        "ime/portrait/default/avatar08.png",
        "ime/portrait/default/avatar09.png",
    ).mapIndexed { index, url -> AvatarData(index == 0, url) }//默认选中第一个

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置引导流程
        GuideConfig.setAvatarGuideShowed(true)
        initBanner()
        // Reset here and set back to true only by the updateState observer, so leaving through the
        // no-change branch keeps it false.
        commonPreference.isInitName = false//账户未设置过昵称
        binding.imgCamera.singleClick {//选择照片
            showPicturePicker()
        }
        binding.btnConfirm.singleClick {//点击确认
            val nickName = binding.etNickname.text.toString().trim()
            when {
                // Example: the saved avatar is "a.png" and the user taps the avatar11 preset; the
                // paths differ, so updateUserInfo is sent with the current nickname even if that
                // is unchanged. Re-picking the saved avatar falls through to the nickname check.
                avatarTemp != null && defaultAvatar != avatarTemp -> {//选择了不同头像(使用默认的或拍照)
                    // The !! is needed because avatarTemp is a mutable property and cannot be
                    // smart-cast; the null check two lines up runs on the same main thread.
                    viewModel.updateUserInfo(nickName, avatarTemp!!)//可同时更改昵称,无变更则昵称与原来一样
                }
                nickName != defaultNickName -> {//仅昵称发生改变
                    viewModel.updateNickname(nickName)
                }
                else -> { //无任何改变(包括用户只点击跳过或者未作改动)
                    // Navigates without any update call, so isInitName is not set to true.
                    gotoTeamInvitationAction()
                }
            }
        }
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString().trim()
                // The returned Boolean is ignored; only the side effects on the error text and the
                // confirm button matter here. Until the first edit, the button keeps whatever
                // enabled state it started with.
                checkNickInput(str)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvSetChannel.singleClick {
            bindChannelLauncher.launch(Intent(this, BindChannelGuideActivity::class.java))
        }
        // Visibility is set only after isShowBindChannel returns inside the coroutine; until then
        // the view keeps its initial visibility.
        lifecycleScope.launch {
            binding.tvSetChannel.visibility =
                if (viewModel.isShowBindChannel()) View.VISIBLE else View.GONE
        }
        observe(viewModel.updateState) {
            // Only nickname and combined nickname-plus-avatar results navigate; updates of other
            // setting types are ignored here.
            if (it.settingType == viewModel.nicknameType || it.settingType == viewModel.nameAndAvatarType) {
                commonPreference.isInitName = true//账户已设置过昵称
                gotoTeamInvitationAction()
            }
        }
        observe(viewModel.mUserData) {
            //加载保存在本地的数据
            if (it.avatar.isNotEmpty()) {
                loadAvatar(it.avatar, binding.imgAvatar)
                defaultAvatar = it.avatar
            }
            // Runs on every mUserData emission, so each emission shows the keyboard again.
            KeyBoardUtil.showKeyboard(this, binding.etNickname)
        }
        registerCommonNetState(viewModel)
        observe(viewModel.uploadState) {
            // Only a successful upload replaces avatarTemp; the url is stored relative and shown
            // with the domain prefix.
            if (it.state) {
                loadAvatar(commonPreference.ossDomain + "/${it.url}", binding.imgAvatar)
                avatarTemp = it.url
            }
        }
    }

    /**
     * 检查昵称输入
     * @param nickName String
     * @return Boolean 昵称是否通过校验
     */
    private fun checkNickInput(nickName: String): Boolean {
        // first is whether the nickname passes validation, second is the message shown when it
        // does not.
        val pair = verifyNickName(this, nickName)
        //提示
        binding.tvError.visibility = if (pair.first) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvError.text = pair.second
        binding.btnConfirm.isEnabled = pair.first
        return pair.first
    }

    /**
     * Does not call super, so the back button does nothing on this screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        //引导页禁止返回
    }

    private fun initBanner() {
        avatarAdapter = AvatarBannerAdapter(avatarList)
        binding.bannerAvatar.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bannerAvatar.adapter = avatarAdapter
    }


    /**
     * 选取照片操作发起页
     */
    private fun showPicturePicker() {
        // Built on the first tap and reused afterwards; each option dismisses the dialog before
        // starting its action.
        if (pictureView == null) {
            pictureView = BaseBottomDialog(this).apply {
                waterMarkEnabled = false
                onViewCreated = { dialog ->
                    dialog.apply {
                        findViewById<TextView>(R.id.albumTv)?.singleClick {
                            dismiss()
                            openAlbum()
                        }
                        findViewById<TextView>(R.id.photoTv)?.singleClick {
                            dismiss()
                            openCamera()
                        }
                        findViewById<View>(R.id.cancelTv)?.singleClick {
                            dismiss()
                        }
                    }
                }
                setContentView(R.layout.pop_picture)
            }
        }
        pictureView!!.show()
    }

    /**
     * 进入首页
     */
    private fun gotoTeamInvitationAction() {
        // A team id of 0 sends the user to the team invitation flow, any other id to the main
        // screen. If the router returns null, nothing starts, but the activity still finishes.
        if (commonPreference.currentTeamId == 0L) {
            val mainProvider = toRoute("/main/default") as IMainProvider?
            mainProvider?.startTeamInvitation(this, TeamInvitationAction.Login, true)
        } else {
            val appProvider = toRoute("/app/default") as IAppProvider?
            appProvider?.startMain(this)
        }
        finish()
    }

    /**
     * On RESULT_OK with data, shows the masked channel code, then disables the entry and strips
     * its drawables so it cannot be opened again.
     */
    private val bindChannelLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    binding.tvSetChannel.text =
                        getString(R.string.guide_text_bound).format(it.getStringExtra("data")?.toMaskedChannelCode())
                    binding.tvSetChannel.isEnabled = false
                    binding.tvSetChannel.setTextColor(getColor(R.color.b99))
                    binding.tvSetChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }


    private fun openAlbum() {
        // On API 33 and above the system photo picker is used, with no storage permission. Below
        // that, READ_EXTERNAL_STORAGE is checked first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            singleVisualMediaChooser.launch(GetVisualMedia.ImageOnly)
        } else {
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (isPermissionGranted(*permission)) {
                fileChooser.launch(GetContent.FileType.Image)
            } else {
                // The flow collector is attached before send() so the result is not missed. The
                // chooser opens only if every permission is granted; a denial does nothing.
                this.permissionsBuilder(*permission).build().let { request ->
                    request.flow().onEach { statuses ->
                        if (statuses.allGranted()) {
                            fileChooser.launch(GetContent.FileType.Image)
                        }
                    }.launchIn(lifecycleScope)
                    request.send()
                }
            }
        }
    }

    /**
     * Only the first returned URI is cropped; a null or empty result is ignored.
     */
    internal val fileChooser =
        registerForActivityResult(GetContent()) { uri: List<Uri>? ->
            uri?.getOrNull(0)?.let { contentUri -> startImageCrop(contentUri) }//首个图片
        }


    /**
     * Same handling as fileChooser: only the first URI is used and a null or empty list is
     * ignored.
     */
    private val singleVisualMediaChooser =
        registerForActivityResult(GetVisualMedia()) { uri: List<Uri>? ->
            uri?.getOrNull(0)?.let { contentUri -> startImageCrop(contentUri) }//首个图片
        }
    /**
     * The contract yields a file path string, turned into a file Uri for the cropper; a null
     * result means nothing was captured.
     */
    private val cameraLauncher =
        registerForActivityResult(CameraResultContract()) { result: String? ->
            if (result != null) {
                startImageCrop(File(result).toUri())
            }
        }

    private fun openCamera() {
        cameraLauncher.launch(Unit)
    }

    private val cropImageLauncher = registerForActivityResult(
        CropPhotoContract()
    ) { result ->
        if (result.isSuccessful) {
            // The content Uri is used only for the local preview, while the upload needs a real
            // file path; if no path can be resolved, nothing is uploaded.
            val sourceUri = result.uriContent
            val sourceUriPath = result.getUriFilePath(this) ?: ""
            if (sourceUri != null) {
                isCustomAvatar = true//选择自定义头像（照片）时status更改为true
                loadAvatar(sourceUri.toString(), binding.imgAvatar)
            }
            //file Name
            val fileName = sourceUri.toString()
                .substringAfterLast("/", System.currentTimeMillis().toString())
            if (sourceUriPath.isNotEmpty()) {
                viewModel.uploadImage(this, sourceUriPath, fileName)
            }
        }
    }

    private fun startImageCrop(uri: Uri) {
        cropImageLauncher.launch(
            CropImageContractOptions(uri, CropImageOptions().apply {
                guidelines = CropImageView.Guidelines.ON
                aspectRatioX = 1; aspectRatioY = 1
                fixAspectRatio = true
                initialCropWindowPaddingRatio = 0f
            })
        )
    }

    private fun loadAvatar(res: String, imageView: ImageView) {
        // Accepts any string Glide can load, whether a remote URL or a local Uri string, and shows
        // it circle-cropped with a cross-fade.
        Glide.with(this).load(res)
            .transition(DrawableTransitionOptions.withCrossFade())
            .circleCrop()
            .into(imageView)
    }

    data class AvatarData(var isSelect: Boolean, var res: String)

    inner class AvatarBannerAdapter(private var data: List<AvatarData>) :
        RecyclerView.Adapter<AvatarBannerAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_guide_avatar, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[position]
            // Previewed with the domain prefix, while the click handler stores only the relative
            // item.res, the same form uploadState puts into avatarTemp.
            val imageUrl = commonPreference.ossDomain + "/${item.res}"
            loadAvatar(imageUrl, holder.imgAvatar)
            // The click listener is set again on every bind, so it always refers to the current
            // item at this position.
            holder.view.singleClick {
                loadAvatar(imageUrl, binding.imgAvatar)
                avatarTemp = item.res
                isCustomAvatar = false
            }
        }

        inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val imgAvatar: ImageView = view.findViewById(R.id.img_avatar)
        }
    }
}
