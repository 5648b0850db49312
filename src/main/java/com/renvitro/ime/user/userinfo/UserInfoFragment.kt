/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, area and a
 * QR-code entry. Values flow in from the shared view model's user data and are drawn by the show*
 * helpers. Edits flow out through bottom dialogs, a date popup and navigation, and end in
 * view-model update calls. An avatar change runs in a fixed order: pick an image from the album or
 * take a photo, crop it to a square, then upload it. The view model reports results as toasts,
 * upload progress and loading states.
 */
package com.renvitro.ime.user.userinfo

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.GetVisualMedia
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.base.DataState
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.dp2px
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.common.view.pickerview.listener.TimePickerListener
import com.renvitro.ime.common.view.pickerview.popup.TimePickerPopup
import com.renvitro.ime.datasource.extensions.getSystemLocale
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentUserInfoBinding
import com.renvitro.ime.user.userinfo.crop.CropPhotoContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Holds the lazily built dialogs and the pending gender choice across clicks, so each dialog is
 * created once per fragment instance and then reused.
 */
class UserInfoFragment : BaseFragment<FragmentUserInfoBinding>() {
    /**
     * Set in onCreateView; reading it before that throws, because it is lateinit.
     */
    private lateinit var viewBinding: FragmentUserInfoBinding

    internal val viewModel: UserInfoViewModel by existingViewModel()

    /**
     * Turns a birthday in epoch milliseconds into a year-month-day text with dashes, using the
     * system locale.
     */
    private val birthdayDateFormat = SimpleDateFormat("yyyy-MM-dd", getSystemLocale())

    private var sexView: BaseBottomDialog? = null
    private var sexMaleView: TextView? = null
    private var sexFemaleView: TextView? = null
    private var sexHideView: TextView? = null
    /**
     * Gender picked in the open dialog but not yet confirmed: 1, 2 or 0 as passed to setGender, or
     * null when nothing is picked.
     */
    private var sexChecked: Int? = null

    private var pictureView: BaseBottomDialog? = null

    private var dateView: TimePickerPopup? = null

    /**
     * Stays true for the rest of the fragment instance once the first view has been created.
     */
    private var isInit = false

    /**
     * Receives the cropped image and starts the upload only when the crop succeeded, the network
     * check passes and a local file path exists.
     */
    private val cropImageLauncher = registerForActivityResult(CropPhotoContract()) { result ->
        if (result.isSuccessful) {
            val uriContent = result.uriContent
            // A null path becomes an empty string, and the check below then skips the upload.
            val uriFilePath = result.getUriFilePath(requireContext()) ?: ""
            // The name is the part after the last slash of the content URI, so ".../crop_1.jpg"
            // gives "crop_1.jpg"; a URI with no slash gets the current time in milliseconds
            // instead.
            val fileName = uriContent.toString()
                .substringAfterLast("/", System.currentTimeMillis().toString())
            if (!checkNetwork()) return@registerForActivityResult
            if (uriFilePath.isNotEmpty()) {
                viewModel.updateHeadImage(requireContext(), uriFilePath, fileName)
            }
        }
    }

    /**
     * The camera contract returns a file path, or null when no photo came back, and null ends the
     * flow here before any crop starts.
     */
    private val cameraLauncher = registerForActivityResult(CameraResultContract()) { path ->
        if (path == null) return@registerForActivityResult
        val uri = Uri.fromFile(File(path))
        startImageCrop(uri)
    }

    /**
     * Only the first URI of the returned list goes on to cropping; a null or empty list does
     * nothing.
     */
    private val singleVisualMediaChooser =
        registerForActivityResult(GetVisualMedia()) { uri ->
            val firstUri = uri?.getOrNull(0) ?: return@registerForActivityResult
            startImageCrop(firstUri)
        }

    /**
     * Same handling as the visual media chooser, for the path used below Android 13.
     */
    internal val fileChooser =
        registerForActivityResult(GetContent()) { uri ->
            val firstUri = uri?.getOrNull(0) ?: return@registerForActivityResult
            startImageCrop(firstUri)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentUserInfoBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingViews()

        // Nickname and avatar are left unchanged when they are empty, while gender, birthday and
        // area always redraw and fall back to the "select" text.
        observe(viewModel.mUserData) {
            if (it.nickname.isNotEmpty()) {
                showNickName(it.nickname)
            }
            // Gender codes: 1 shows the male label, 2 the female label, and any other value the
            // "select" prompt.
            when (it.gender) {
                1 -> showSex(getString(R.string.mine_text_selectgendermale))
                2 -> showSex(getString(R.string.mine_text_selectgenderfemale))
                else -> showSex(getString(R.string.mine_text_select))
            }
            showBirth(it.birthday)
            showArea(it.location)
            if (!it.avatar.isNullOrEmpty()) {
                showAvatar(it.avatar)
            }
        }

        // drop(1) skips the value the flow already holds when collection starts. Only a link that
        // arrives after a click requested it opens the QR-code screen. A link that is already
        // cached is opened directly by the click handler.
        viewModel.myQRCodeLink
            .drop(1)
            .filterNotNull()
            .onEach {
                gotoMyQRCode(it)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(lifecycleScope)

        viewModel.userInfoPrivacy
            .onEach {
                // The second item of the privacy pair decides whether the QR-code row is shown.
                viewBinding.qrCodeView.isVisible = it.second
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The flag lives on this fragment and outlives its view, so these observers are
        // registered only on the first view creation and are not added again when the view is
        // recreated.
        if (!isInit) {
            isInit = true
            // Maps each setting type to a success or failure message; a type that matches none of
            // the five gives null and no toast.
            observe(viewModel.updateState) { it ->
                val user: Int? = when (it.settingType) {
                    viewModel.nicknameType -> {
                        if (it.state) {
                            R.string.mine_toast_namesetsuccess
                        } else {
                            R.string.set_nickname_fail
                        }
                    }
                    viewModel.genderType -> {
                        if (it.state) {
                            R.string.set_sex_success
                        } else {
                            R.string.set_sex_fail
                        }
                    }
                    viewModel.birthdayType -> {
                        if (it.state) {
                            R.string.set_birthday_success
                        } else {
                            R.string.set_birthday_fail
                        }
                    }
                    viewModel.locationType -> {
                        if (it.state) {
                            R.string.set_area_success
                        } else {
                            R.string.set_area_fail
                        }
                    }
                    viewModel.avatarType -> {
                        if (it.state) {
                            R.string.set_avatar_success
                        } else {
                            R.string.set_avatar_fail
                        }
                    }
                    else -> {
                        null
                    }
                }
                user?.let { it -> context?.toast(it) }
            }

            // Any state other than loading closes the loading dialog, whether it succeeded or
            // failed.
            observe(viewModel.stateLiveData) { state ->
                if (state !is DataState.LoadingState) {
                    dismissLoading()
                }
            }
        }
    }

    private fun bindingViews() {
        // Pulls the QR row's right icon to a 1 dp margin.
        viewBinding.qrCodeView.rightIconView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            rightMargin = 1.dp
        }
        viewBinding.avatarIv.singleClick {
            if (!checkNetwork()) return@singleClick
            showPicturePicker()
        }
        viewBinding.nickNameView.singleClick {
            if (!checkNetwork()) return@singleClick
            val bundle = Bundle()
            // The current nickname is passed under the key "nickname" and may be null if no user
            // data has loaded yet.
            bundle.putString("nickname", viewModel.mUserData.value?.nickname)
            findNavController().navigate(
                R.id.action_userInfoFragment_to_modifyNicknameFragment, bundle
            )
        }
        viewBinding.qrCodeView.singleClick {
            if (!checkNetwork()) return@singleClick
            // Reuses a link that is already loaded. Otherwise it asks the view model for one, and
            // the collector in onViewCreated navigates when it arrives.
            viewModel.myQRCodeLink.value?.let {
                gotoMyQRCode(it)
            } ?: this.viewModel.getMyQRCode()
        }
        viewBinding.sexItemView.singleClick {
            if (!checkNetwork()) return@singleClick
            showSexPicker {
                viewModel.updateGender(it)
            }
        }
        viewBinding.birthView.singleClick {
            if (!checkNetwork()) return@singleClick
            showTimePicker {
                viewModel.updateBirthday(it)
            }
        }
        viewBinding.locationView.singleClick {
            if (!checkNetwork()) return@singleClick
            findNavController().navigate(R.id.action_userInfoFragment_to_areaPickerFragment)
        }
        // A value of 0 or more shows the upload percentage, so 42 shows "42%"; any negative value
        // closes the loading dialog.
        viewLifecycleOwner.observe(viewModel.progressLiveData) {
            if (it >= 0) {
                showLoading(getString(R.string.avatar_upload_progress, "$it%"))
            } else {
                dismissLoading()
            }
        }
    }

    private fun showNickName(nickname: String) {
        viewBinding.nickNameView.valueView.text = nickname
    }

    private fun showSex(sex: String) {
        val sexView = viewBinding.sexItemView.valueView
        // The icon is chosen by comparing the shown text with the localized male and female
        // labels, so callers must pass exactly those strings to get an icon.
        val sexIcon = when (sex) {
            getString(R.string.mine_text_selectgendermale) -> R.drawable.ic_male
            getString(R.string.mine_text_selectgenderfemale) -> R.drawable.ic_female
            else -> null
        }?.let {
            // setCompoundDrawables draws nothing without bounds, so the drawable is bounded to its
            // own minimum size.
            ContextCompat.getDrawable(sexView.context, it)!!.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
        }
        sexView.setCompoundDrawables(sexIcon, null, null, null)
        sexIcon?.let {
            sexView.compoundDrawablePadding = dp2px(sexView.context, 6)
        }
        sexView.text = sex
    }

    private fun showBirth(birth: Long) {
        // -1 marks a birthday that was never set.
        if (birth == -1L) {
            viewBinding.birthView.valueView.text = getString(R.string.mine_text_select)
        } else {
            viewBinding.birthView.valueView.text = birthdayDateFormat.format(birth)
        }
    }

    private fun showArea(area: String?) {
        val southFlag = viewBinding.locationView.valueView
        if (area.isNullOrEmpty()) {
            southFlag.text = getString(R.string.mine_text_select)
        } else {
            southFlag.text = area
        }
    }

    //弹窗 - 性别
    private fun showSexPicker(setSex: (sex: Int) -> Unit) {
        // The dialog and its three option views are created on the first call only; later calls
        // reuse them and only the selection is refreshed.
        if (sexView == null) {
            val baseBottomDialog = BaseBottomDialog(requireContext()).apply {
                waterMarkEnabled = false
                onViewCreated = { dialog ->
                    val tvCancel = dialog.findViewById<View>(R.id.tv_cancel)
                    tvCancel?.singleClick {
                        dialog.dismiss()
                    }
                    val tvConfirm = dialog.findViewById<View>(R.id.tv_confirm)
                    tvConfirm?.singleClick {
                        dialog.dismiss()
                        // Confirming with no option picked sends 0.
                        setSex(sexChecked ?: 0)
                    }
                    sexMaleView = dialog.findViewById(R.id.tv_sex_male)
                    sexMaleView!!.singleClick {
                        setGender(1)
                    }
                    sexFemaleView = dialog.findViewById(R.id.tv_sex_female)
                    sexFemaleView!!.singleClick {
                        setGender(2)
                    }
                    sexHideView = dialog.findViewById(R.id.tv_sex_hide)
                    sexHideView!!.singleClick {
                        setGender(0)
                    }
                }
                setContentView(R.layout.pop_sex)
            }
            sexView = baseBottomDialog
        }
        sexView!!.show()
        // Highlights the user's current gender each time the dialog opens; a null gender clears
        // all three highlights.
        setGender(viewModel.mUserData.value?.gender)
    }

    /**
     * Records the choice and colors the matching option blue while the other two stay in the
     * default color; null or an unknown code leaves all three in the default color.
     */
    private fun setGender(sex: Int?) {
        sexChecked = sex
        //1：男；2：女
        var color = if (sex == 1) {
            R.color.text_color_blue
        } else {
            R.color.b33
        }
        sexMaleView?.setTextColor(
            ContextCompat.getColor(requireContext(), color)
        )
        color = if (sex == 2) {
            R.color.text_color_blue
        } else {
            R.color.b33
        }
        sexFemaleView?.setTextColor(
            ContextCompat.getColor(requireContext(), color)
        )
        color = if (sex == 0) {
            R.color.text_color_blue
        } else {
            R.color.b33
        }
        sexHideView?.setTextColor(
            ContextCompat.getColor(requireContext(), color)
        )
    }

    /**
     * Built once like the gender dialog; the album choice and the camera choice each dismiss it
     * before acting.
     */
    private fun showPicturePicker() {
        if (pictureView == null) {
            val baseBottomDialog = BaseBottomDialog(requireContext()).apply {
                waterMarkEnabled = false
                onViewCreated = { dialog ->
                    val tvAlbum = dialog.findViewById<TextView>(R.id.albumTv)
                    tvAlbum?.singleClick {
                        dialog.dismiss()
                        openAlbum()
                    }
                    val tvCamera = dialog.findViewById<TextView>(R.id.photoTv)
                    tvCamera?.singleClick {
                        dialog.dismiss()
                        // Both camera and microphone must be granted before the camera opens.
                        val permissions =
                            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        if (isPermissionGranted(*permissions)) {
                            openCamera()
                        } else {
                            permissionsBuilder(*permissions).build().apply {
                                // All granted opens the camera, and any permanently denied
                                // permission sends the user to the permission settings. Any other
                                // result does nothing.
                                flow().onEach { result ->
                                    when {
                                        result.allGranted() -> {
                                            openCamera()
                                        }
                                        result.anyPermanentlyDenied() -> {
                                            PermissionUtils.gotoPermission(requireContext())
                                        }
                                        else -> {

                                        }
                                    }
                                }.launchIn(this@UserInfoFragment.lifecycleScope)
                                // Sent after the flow collector is started in the fragment's
                                // lifecycle scope, so the result is received.
                                send()
                            }
                        }
                    }
                    val tvCancel = dialog.findViewById<View>(R.id.cancelTv)
                    tvCancel?.singleClick {
                        dialog.dismiss()
                    }
                }
                setContentView(R.layout.pop_picture)
            }
            pictureView = baseBottomDialog
        }
        pictureView!!.show()
    }

    private fun openAlbum() {
        // From Android 13 the visual media picker is used with no storage permission. Older
        // versions need READ_EXTERNAL_STORAGE before the file chooser opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            singleVisualMediaChooser.launch(GetVisualMedia.ImageOnly)
        } else {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (isPermissionGranted(*permissions)) {
                fileChooser.launch(GetContent.FileType.Image)
            } else {
                permissionsBuilder(*permissions).build().apply {
                    flow().onEach {
                        when {
                            it.allGranted() -> {
                                fileChooser.launch(GetContent.FileType.Image)
                            }
                            it.anyPermanentlyDenied() -> {
                                PermissionUtils.gotoPermission(requireContext())
                            }
                            else -> {
                            }
                        }
                    }.launchIn(lifecycleScope)
                    send()
                }
            }
        }
    }

    internal fun openCamera() {
        cameraLauncher.launch(Unit)
    }

    /**
     * Crops to a fixed 1:1 square that starts over the whole image, with output scaled to fit
     * inside 400 by 400 pixels.
     */
    private fun startImageCrop(uri: Uri?) {
        cropImageLauncher.launch(CropImageContractOptions(uri, CropImageOptions().apply {
            guidelines = CropImageView.Guidelines.ON
            aspectRatioX = 1; aspectRatioY = 1
            outputRequestWidth = 400; outputRequestHeight = 400
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            fixAspectRatio = true
            initialCropWindowPaddingRatio = 0F
        }))
    }

    private fun showAvatar(portraitUrl: String) {
        // Either way the avatar is loaded as a circle with the default avatar as placeholder.
        if ((portraitUrl.contains("/default/"))) {
            ImgLoader.loadCircleUriImageWhenReady(
                requireContext(),
                portraitUrl,
                viewBinding.avatarIv,
                R.drawable.ic_default_avatar
            )
        } else {
            ImgLoader.loadCircleUriImageWhenReady(
                requireContext(),
                portraitUrl,
                viewBinding.avatarIv,
                R.drawable.ic_default_avatar
            )
        }
    }

    /*选择日期*/
    private fun showTimePicker(confirm: (Long) -> Unit = {}) {
        val startDate = Calendar.getInstance()
        // Month 0 is January in Calendar, so the earliest selectable date is 1 January 1900,
        // midnight.
        startDate.set(1900, 0, 1, 0, 0, 0)

        // The popup and its listener are built on the first call only, so the confirm callback
        // passed that first time is the one kept; later arguments are not used.
        if (dateView == null) {
            dateView = TimePickerPopup(requireContext())
                .setTitle(getString(R.string.mine_text_selectbirthday))
                .setTimePickerListener(object : TimePickerListener {
                    override fun onTimeChanged(date: Date?) {
                    }

                    override fun onTimeConfirm(date: Date, view: View?) {
                        // A date later than now is refused with a toast and not passed on.
                        if (date.time > System.currentTimeMillis()) {
                            requireContext().toast(R.string.mine_toast_birthdaynolaterthantoday)
                        } else {
                            confirm(date.time)
                        }
                    }
                })
        }

        dateView?.let {
            // Opens on the stored birthday, or on today when none is set (-1) or no user data has
            // loaded.
            val birthday = viewModel.mUserData.value?.birthday ?: -1L
            val timeCalendar = Calendar.getInstance().apply {
                timeInMillis =
                    if (birthday == -1L) System.currentTimeMillis() else birthday
            }
            it.defaultDate = timeCalendar
            // The upper bound is the current time, read again each time the popup opens.
            it.setDateRange(startDate, Calendar.getInstance())
            it.showTimePopupWindow()
        }
    }

    private fun gotoMyQRCode(link: String) {
        // Passes the link to the QR-code screen under the key "link".
        withRoute("/main/myQrcode")
            .withString("link", link)
            .navigation()
    }
}
