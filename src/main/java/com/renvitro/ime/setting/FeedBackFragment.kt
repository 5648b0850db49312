/*
 * Renders a feedback or complaint form, choosing its title, hint and policy checkbox from the
 * action navigation argument. It sends the trimmed text, the picked image Uris and the checkbox
 * state through FeedBackViewModel. The images list is changed by both picker callbacks and by the
 * grid's remove handler, and each change goes through updateImageGrid to rebuild the grid and its
 * counter. The grid mixes Uri items with a trailing Unit item that the adapter draws as the add
 * tile. Network state callbacks registered in onViewCreated show progress, toast the outcome and
 * finish the host activity on success.
 */
package com.renvitro.ime.setting

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.GetVisualMedia
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.setting.adapter.AddImageBinder
import com.renvitro.ime.setting.adapter.ImageBinder
import com.renvitro.ime.setting.databinding.FragmentFeedbackBinding
import com.renvitro.ime.setting.vm.FeedBackViewModel
import com.drakeet.multitype.MultiTypeAdapter
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.LazyThreadSafetyMode

/**
 * navArgs.action must be a valid FeedbackAction ordinal, because both places that read it index
 * FeedbackAction.values() directly and would throw on any other number.
 */
class FeedBackFragment : BaseViewInitFragment<FragmentFeedbackBinding>() {
    // 反馈的图片
    private val images = arrayListOf<Uri>()
    /**
     * Created on first use with no locking; it is read only during view setup and in UI callbacks.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { MultiTypeAdapter() }
    private val viewModel: FeedBackViewModel by fragmentViewModel()
    private val navArgs: FeedBackFragmentArgs by navArgs()

    companion object {
        // 内容最大长度
        private const val TEXT_MAX_LENGTH = 2000

        // 图片最大数
        private const val IMAGE_MAX_COUNT = 4
    }

    // 单图片选择
    private val singleVisualMediaChooser =
        registerForActivityResult(GetVisualMedia()) { uris ->
            if (uris == null) return@registerForActivityResult
            // Each returned Uri is appended in order. A null result, as when the picker is
            // cancelled, leaves the list and the grid untouched.
            uris.forEach { uri -> images.add(uri) }
            updateImageGrid()
        }
    /**
     * This is the chooser used below Android 13. Its results are handled the same way as the
     * visual media chooser, so both paths end in updateImageGrid.
     */
    private val fileChooser = registerForActivityResult(GetContent()) { uris ->
        if (uris == null) return@registerForActivityResult
        uris.forEach { uri -> images.add(uri) }
        updateImageGrid()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On success it toasts according to the action and then finishes the whole hosting
        // activity. On failure it only hides the loader and keeps the typed text and images, so
        // the user can try again.
        registerCommonNetState(
            viewModel,
            loading = {
                showLoading(getString(R.string.mine_toast_feedbacksubmitting))
            },
            success = {
                dismissLoading()
                when (FeedbackAction.values()[navArgs.action]) {
                    FeedbackAction.Feedback ->
                        toast(getString(R.string.mine_toast_feedbacksubmitted))

                    FeedbackAction.Report ->
                        toast(getString(R.string.mine_toast_complainsubmitted))

                    else -> {}
                }
                activity?.finish()
            },
            fail = {
                dismissLoading()
                toast(getString(R.string.mine_toast_feedbacksubmittedfailed))
            }
        )

        initImageGrid()
        // Feedback shows the policy group with the box pre-selected. Report hides the group and
        // deselects the box, so a report submits false as the consent flag.
        when (FeedbackAction.values()[navArgs.action]) {
            FeedbackAction.Feedback -> {
                binding.titleBar.title = getString(R.string.mine_text_oneclickfeedback)
                binding.tvTip.setText(R.string.mine_text_feedbackcontent)
                binding.edtFeedback.setHint(R.string.mine_description_feedbackcontent)
                binding.groupCheckPolicy.visibility = View.VISIBLE
                binding.imgCheckBox.isSelected = true
            }

            FeedbackAction.Report -> {
                binding.titleBar.title = getString(R.string.messages_title_complain)
                binding.tvTip.setText(R.string.messages_title_complaincontent)
                binding.edtFeedback.setHint(R.string.messages_placeholder_complaincontent)
                binding.groupCheckPolicy.visibility = View.GONE
                binding.imgCheckBox.isSelected = false
            }

            else -> {
            }
        }
        binding.edtFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit recomputes the counter and the submit state. Nothing runs before the
                // first edit, so the button's initial enabled state comes from the layout.
                updateContentCounter()
            }
        })
        // The whole policy label becomes a link in the main color, and tapping it opens the
        // privacy policy page in the in-app web view.
        binding.tvCheckPolicy.text =
            getString(R.string.mine_text_userimprovementprogram).toClickableSpannable(
                requireContext().getColor(R.color.mainColor)
            ) {
                gotoWebView(
                    getString(R.string.mine_text_privacypolicy),
                    H5Url.APP_PRIVACY_POLICY
                )

            }
        // Without a LinkMovementMethod the TextView ignores taps on clickable spans, so the link
        // would not react.
        binding.tvCheckPolicy.movementMethod = LinkMovementMethod()
        binding.imgCheckBox.singleClick {
            binding.imgCheckBox.isSelected = !binding.imgCheckBox.isSelected
        }

        binding.btnSubmit.singleClick {
            // Nothing is sent when checkNetwork returns false. Otherwise the content prefix from
            // the navigation arguments is joined to the trimmed text with no separator, e.g.
            // prefix "[A]" and text " slow " give "[A]slow".
            if (checkNetwork()) {
                val content = binding.edtFeedback.text.toString().trim()
                viewModel.submitFeedBack(
                    "${navArgs.contentPrefix}${content}",
                    images,
                    binding.imgCheckBox.isSelected
                )
            }
        }
    }

    /**
     * Counts trimmed characters, so whitespace-only input counts as 0 and keeps submit disabled.
     * For example, "  hi " counts 2 and enables submit, while 2001 characters disable it again.
     */
    private fun updateContentCounter() {
        // 统计区
        val content = binding.edtFeedback.text
        val contentCount = content?.trim()?.length ?: 0
        binding.btnSubmit.isEnabled =
            contentCount in 1..TEXT_MAX_LENGTH
        // Builds "count/2000" with only the count colored. The span runs from the builder's length
        // before appending (0) to its length after, e.g. "37" spans 0..2 in "37/2000". The result
        // is frozen into a SpannedString before it is set.
        binding.tvCounter.text = SpannableStringBuilder().apply {
            val spanColor = ForegroundColorSpan(requireContext().getColor(R.color.b33))
            val startTxtLength = length
            append(contentCount.toString())
            setSpan(
                spanColor,
                startTxtLength,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("/${TEXT_MAX_LENGTH}")
        }.let { SpannedString(it) }
    }

    private fun initImageGrid() {
        // One column per allowed image, so three images plus the add tile, or four images alone,
        // fill exactly one row.
        binding.imgGrid.layoutManager = GridLayoutManager(
            requireContext(),
            IMAGE_MAX_COUNT
        )
        binding.imgGrid.addItemDecoration(FeedbackItemDecoration())
        // The adapter dispatches by item class. Uri items draw an image whose remove action drops
        // that Uri from images and rebuilds the grid.
        adapter.register(
            Uri::class.java,
            ImageBinder { data: Uri ->
                images.remove(data)
                updateImageGrid()
            }
        )
        // Unit items draw the add tile, which opens the picker.
        adapter.register(
            Unit::class.java,
            AddImageBinder {
                selectPic()
            }
        )
        // Starts with only the add tile, matching the empty images list.
        adapter.items = listOf(Unit)
        binding.imgGrid.adapter = adapter
    }

    private fun selectPic() {
        //请求动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the system photo picker is launched directly, with no
            // storage permission request.
            singleVisualMediaChooser.launch(
                GetVisualMedia.ImageOnly
            )
        } else {
            val read = Manifest.permission.READ_EXTERNAL_STORAGE
            // If the permission is already granted, the file chooser opens straight away;
            // otherwise the permission request result decides what happens.
            if(isPermissionGranted(read)){
                fileChooser.launch(GetContent.FileType.Image)
            }else{
                val request = permissionsBuilder(read).build()
                // The collector is launched in lifecycleScope before send is called, so it is
                // already waiting for the result. A full grant opens the file chooser, a permanent
                // denial sends the user to the permission settings screen, and a plain denial does
                // nothing.
                request.flow().onEach { result ->

                    result.apply {
                        when {
                            allGranted() -> {
                                fileChooser.launch(GetContent.FileType.Image)
                            }
                            anyPermanentlyDenied() -> {
                                PermissionUtils.gotoPermission(requireContext())
                            }
                        }
                    }
                }.launchIn(lifecycleScope)
                request.send()
            }

        }
    }

    /**
     * Called after every change to images. The add tile is appended only while there are fewer
     * than four images, e.g. three images give four items ending in the add tile, and four images
     * give just the images.
     */
    private fun updateImageGrid() {
        // 不足最大数时在末尾展示 "添加"
        adapter.items = if (images.size < IMAGE_MAX_COUNT) images + Unit else images
        // The item list is replaced wholesale, so the whole grid is redrawn rather than diffed.
        adapter.notifyDataSetChanged()
        // Uses the same colored count layout as the text counter, e.g. "3/4" with "3" colored.
        binding.tvImgCounter.text = SpannableStringBuilder().apply {
            val spanColor = ForegroundColorSpan(requireContext().getColor(R.color.b33))
            val startTxtLength = length
            append(images.size.toString())
            setSpan(
                spanColor,
                startTxtLength,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("/${IMAGE_MAX_COUNT}")
        }.let { SpannedString(it) }
    }


    /**
     * Opens the web view route, passing the page title and URL as the "title" and "pathUrl" string
     * extras.
     */
    private fun gotoWebView(title: String, url: String) {
        withRoute("/main/webViewActivity")
            .withString("title", title)
            .withString("pathUrl", url)
            .navigation(context)
    }
}
