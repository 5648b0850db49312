/*
 * Shows the details of one vault file (type icon, name, size and import time) and lets the user
 * open a preview of it. Tapping the preview button disables it and asks the view model to download
 * the file. A second subscription follows that download task's state. While the task is waiting or
 * ongoing it shows a decrypting loader. On success it fetches the download result, decrypts the
 * local copy and routes by file type to a media preview screen, a Tbs preview screen or an
 * external open for APKs. A separate flow watches `initAsync` and `loading` to show or dismiss the
 * loader and pass errors to `handleException`.
 */
package com.renvitro.ime.vault

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.OpenFileUtils
import com.renvitro.ime.common.utils.fileNameToFileType
import com.renvitro.ime.common.utils.getImageRes
import com.renvitro.ime.common.utils.time.VaultFileTimeFormatter
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.crypto.isComplete
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import com.renvitro.ime.vault.databinding.FragmentVaultFilePreviewBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VaultFilePreviewFragment :
    BaseViewInitFragment<FragmentVaultFilePreviewBinding>() {

    private val viewModel: VaultFilePreviewViewModel by fragmentViewModel()
    /**
     * Lazy, because `requireContext()` only succeeds once the fragment is attached; it is first
     * touched inside the state subscription.
     */
    private val timeFormatter by lazy { VaultFileTimeFormatter(requireContext()) }

    override fun navigationColor(): Int {
        return com.renvitro.ime.vault.R.color.white
    }

    /**
     * Left empty; all rendering happens in the `onEach` subscriptions registered in
     * `onViewCreated`.
     */
    override fun invalidate() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoading()
        viewModel.onEach {
            // A state without a vault file renders nothing, so the views keep whatever they last
            // showed.
            val vaultFile = it.vaultFile ?: return@onEach
            val fileType = fileNameToFileType(vaultFile.name)
            binding.titleBar.title = vaultFile.name
            binding.ivType.setImageResource(fileType.getImageRes())
            binding.tvName.text = vaultFile.name
            binding.tvSize.text = binding.getString(
                R.string.file_size,
                FileUtils.formatFileSize(requireContext(), vaultFile.size)
            )
            binding.tvCreateTime.text =
                binding.getString(R.string.import_time, timeFormatter.format(vaultFile.createTime))
            // The listener is set again on each emission. Disabling the view blocks repeat
            // download requests until the task reports complete below.
            binding.tvPreview.singleClick {
                it.isEnabled = false
                viewModel.downloadAndPreview(vaultFile)
            }
            // Only OTHER and ZIP show the not-supported label in place of the preview button.
            val isPreviewable =
                fileType != InnerFileType.OTHER && fileType != InnerFileType.ZIP
            binding.tvPreview.visibility = if (isPreviewable) View.VISIBLE else View.GONE
            binding.tvPreviewNotSupported.visibility = if (!isPreviewable) View.VISIBLE else View.GONE
            // Every branch except APK yields `preview_file`; APK gets the install-labelled text.
            val previewString = when (fileType) {
                InnerFileType.TXT, InnerFileType.DOC, InnerFileType.XLS, InnerFileType.PPT, InnerFileType.PDF -> {
                    R.string.preview_file
                }
                InnerFileType.AUDIO, InnerFileType.VIDEO -> {
                    R.string.preview_file
                }
                InnerFileType.IMAGE -> {
                    R.string.preview_file
                }
                InnerFileType.APK -> {
                    R.string.filevault_button_previewinstall
                }
                else -> {
                    R.string.preview_file
                }
            }
            binding.tvPreview.setText(previewString)
        }
        // Subscribes only to the download task. With `uniqueOnly` keyed by this id, a task value
        // already handled is not delivered again after the view is recreated.
        viewModel.onEach(
            VaultFilePreviewState::vaultFileDownloadTask,
            uniqueOnly("download file")
        ) { task ->
            when (task?.state) {
                CryptoTaskState.WAITING, CryptoTaskState.ONGOING -> {
                    showLoading(getString(R.string.decrypt_description_decrypting))
                }

                CryptoTaskState.CRYPT_SUCCESS, CryptoTaskState.TRANSMIT_SUCCESS -> {
                    // Runs in `lifecycleScope`, so the result lookup, decryption and navigation
                    // stop if the fragment is destroyed.
                    lifecycleScope.launch {
                        val result =
                            viewModel.getVaultDownloadResult(task.id)
                        // An empty result only dismisses the loader; nothing is opened.
                        if (result.isEmpty()) {
                            dismissLoading()
                            return@launch
                        }
                        // Only the first resource of the result is used.
                        val resourceFile = result.first()
                        val encryptedFilePath = resourceFile.path
                        val fullPath =
                            decryptLocalEncryptedFile(encryptedFilePath, context ?: return@launch)
                        dismissLoading()
                        // The route comes from the downloaded resource's name, not from the vault
                        // file shown above.
                        when (fileNameToFileType(resourceFile.name)) {

                            InnerFileType.AUDIO,
                            InnerFileType.VIDEO,
                            InnerFileType.IMAGE,
                            InnerFileType.TXT,
                            InnerFileType.PDF -> {
                                // Media, text and PDF files open in the simple preview screen,
                                // which receives the name and the decrypted path.
                                val direction =
                                    VaultFilePreviewFragmentDirections.actionVaultFilePreviewFragmentToVaultSimpleMediaPreviewFragment(
                                        resourceFile.name,
                                        fullPath
                                    )
                                navigate(direction)
                            }

                            // Office documents, ZIP and OTHER files go to the Tbs preview screen
                            // with the decrypted path.
                            InnerFileType.DOC, InnerFileType.XLS, InnerFileType.PPT, InnerFileType.ZIP, InnerFileType.OTHER -> {
                                val direction =
                                    VaultFilePreviewFragmentDirections.actionVaultFilePreviewFragmentToTbsFilePreviewFragment(
                                        resourceFile.name,
                                        fullPath
                                    )
                                navigate(direction)
                            }

                            InnerFileType.APK -> {
                                // 通过Document open apk文件
                                OpenFileUtils.openDocumentFile(
                                    requireContext(),
                                    fullPath,
                                    InnerFileType.APK
                                )
                            }

                        }
                    }
                }

                // Cancels and failures only dismiss the loader; re-enabling the button is left to
                // the check below.
                CryptoTaskState.USER_CANCEL, CryptoTaskState.CANCEL, CryptoTaskState.CRYPT_FAIL, is CryptoTaskState.FailError, CryptoTaskState.TRANSMIT_FAIL -> {
                    dismissLoading()
                }

                else -> {}
            }
            // Runs for every emission after the `when`. A null task or an incomplete state leaves
            // the button disabled.
            if (task?.state?.isComplete() == true) {
                binding.tvPreview.isEnabled = true
            }
        }
    }

    private fun observeLoading() {
        viewModel.stateFlow
            .map { it.initAsync to it.loading }
            .distinctUntilChanged()
            .onEach { (initAsync, loading) ->
                if (initAsync is Loading || loading is Loading) {
                    showLoading()
                } else if (initAsync.complete || loading.complete) {
                    dismissLoading()
                    // The `initAsync` failure takes precedence. If both failed, only
                    // `initAsync.error` is handled.
                    if (initAsync is Fail) {
                        handleException(initAsync.error)
                    } else if (loading is Fail) {
                        handleException(loading.error)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
