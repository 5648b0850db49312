/*
 * A full-screen picker that lets the user choose a stored file to import or encrypt, driven by
 * SelectFileViewModel. initView sets the mode and button handlers, and initViewModel subscribes
 * the bottom bar, loading overlay and preview panel to the view model. Each state change
 * re-renders the file list through StorageFilesView. onClose receives the chosen file, or null on
 * cancel, and is cleared after each call so it fires at most once until reassigned.
 */
package com.renvitro.ime.inputmethod.view.file

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.SelectFileDialogBinding
import com.renvitro.ime.inputmethod.databinding.SelectFilePreviewBinding
import com.renvitro.ime.inputmethod.databinding.SendToContactableBottomBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.utils.setTextViewDrawableColor
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    internal val binding = SelectFileDialogBinding.inflate(LayoutInflater.from(context),this)

    private val bottomBinding = SendToContactableBottomBinding.inflate(LayoutInflater.from(context),this)
    /**
     * The view model is looked up or created with its qualified class name as key, and only once
     * this view's lifecycle allows it.
     */
    private val viewModel: SelectFileViewModel by lifecycleAwareLazy(this) {
        // Re-render this view whenever the view model's state changes
        getOrCreate(SelectFileViewModel::class, this, SelectFileViewModel::class.qualifiedName!!).apply {
            _internal(this@SelectFileView) { invalidateState() }
        }
    }
    /**
     * Inflating the ViewStub can happen only once, and lazy ensures that. Making the inflated
     * panel clickable lets it take touches over the list beneath it.
     */
    private val previewBinding: SelectFilePreviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        (binding.previewStub.inflate() as ViewGroup).apply {
                isClickable = true
            }.let { SelectFilePreviewBinding.inflate(LayoutInflater.from(context), it) }
    }

    /**
     * This stays null until initViewModel runs, so invalidateState does nothing before then.
     */
    private var storageFilesView: StorageFilesView? = null
    private var filePreviewView: FilePreviewView? = null

    var onClose: ((StorageFile?) -> Unit)? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.WHITE)
    }

    fun initView(isImportFile: Boolean) {
        if (isImportFile) {
            binding.titleBar.title = context.getString(R.string.import_file)
            bottomBinding.tvEncrypt.setText(R.string.to_import)
        } else {
            binding.titleBar.title = context.getString(R.string.encrypt_file)
            bottomBinding.tvEncrypt.setText(R.string.encrypt)
        }
        binding.titleBar.setBackClickListener {
            onClose?.invoke(null)
            onClose = null
        }
        // In encrypt mode the send-to label and contact row are shown. initViewModel reads the
        // row's visibility, so initView must run first.
        bottomBinding.tvSendTo.isVisible = !isImportFile
        bottomBinding.contactable.isVisible = isImportFile.not()
        bottomBinding.btnEncrypt.singleClick {
            // withState reads the current selection at click time. Because the button is disabled
            // with no selection, this is normally non-null.
            onClose?.invoke(withState(viewModel) { it.selectedFile })
            onClose = null
        }
    }

    override fun initViewModel() {
        // The snap-message indicator is shown only when a contact row is visible, which means
        // encrypt mode.
        if (bottomBinding.contactable.isVisible) {
            if (viewModel.isSnapMsgEnable()) {
                bottomBinding.tvEncrypt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_snap_msg_indicator, 0, 0, 0)
            } else {
                bottomBinding.tvEncrypt.setCompoundDrawables(null, null, null, null)
            }
        }
        storageFilesView = StorageFilesView(context, binding, viewModel, lifecycleScope)
        viewModel
            .currentContactable
            .onEach { contactable ->
                contactable?.let {
                    bottomBinding.contactable.setContactableName(it)
                    bottomBinding.contactable.setAvatar(it.avatar, it.isGroup())
                }
            }
            .launchIn(lifecycleScope)

        // Both controls are enabled only while a file is selected. Otherwise the text drawable is
        // tinted grey.
        viewModel.onEach(SelectFileState::selectedFile) {
            if (it != null) {
                bottomBinding.tvEncrypt.isEnabled = true
                bottomBinding.btnEncrypt.isEnabled = true
                bottomBinding.tvEncrypt.setTextViewDrawableColor(Color.WHITE)
            } else {
                bottomBinding.tvEncrypt.isEnabled = false
                bottomBinding.btnEncrypt.isEnabled = false
                bottomBinding.tvEncrypt.setTextViewDrawableColor(Color.parseColor("#5B5B5B"))
            }
        }
        viewModel.onEach(SelectFileState::loading) {
            binding.loading.isVisible = it is Loading
            binding.loadingScreener.isVisible = it is Loading
        }
        // Each non-null file from this signal opens the preview with its switch already on. The
        // switch is set before the listener is replaced, so the old listener is not triggered.
        // Toggling the switch selects this file or clears the selection.
        viewModel.previewFileSignal
            .filterNotNull()
            .onEach {
                previewBinding.switcher.setCheckedWithoutListener(true)
                previewBinding.switcher.setOnCheckedChangeListener { isChecked ->
                    viewModel.selectFile(if (isChecked)it else null)
                }
                // The first preview builds FilePreviewView, whose close callback hides the stub.
                // Later previews show it again; after inflation, ViewStub passes its visibility on
                // to the inflated panel.
                if (filePreviewView == null) {
                    filePreviewView = FilePreviewView(previewBinding) {
                        binding.previewStub.isVisible = false
                    }
                }else {
                    binding.previewStub.isVisible = true
                }

                filePreviewView?.show(it)
            }
            .launchIn(lifecycleScope)
    }

    override fun invalidateState() {
        storageFilesView?.invalidateState()
    }

    fun onBackPress(): Boolean {
        if (filePreviewView?.isShown == true) {
            filePreviewView?.closeAndRelease()
            return true
        } else {
            // The parent is the second-to-last path entry. For example, paths [root, a, b] gives
            // a. For [root] or null paths, dir is null and the picker closes.
            val dir = withState(viewModel) { state ->
                state.paths?.let { paths ->
                    paths.getOrNull(paths.lastIndex - 1)
                        .takeIf { paths.size > 1 }
                }
            }
            if (dir != null) {
                viewModel.gotoDirectory(dir)
            } else {
                onClose?.invoke(null)
                onClose = null
            }
            // The back press is always reported as handled.
            return true
        }
    }


}
