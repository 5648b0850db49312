/*
 * Previews a single file named by its navigation arguments. It passes the file path to
 * decryptLocalEncryptedFile, opens the returned path with SealOfficeManager inside
 * previewContainer, and starts a countdown only when countDown is positive. Decryption, opening
 * and countdown run in order inside one coroutine on lifecycleScope, and onDestroy calls
 * FileUtils.deleteTempPlainFiles.
 */
package com.renvitro.ime.chat.preview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.databinding.FragmentSimpleFilePreviewBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.sealofficeonline.SealOfficeManager
import com.renvitro.ime.function.cipher.manager.decryptLocalEncryptedFile
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TbsFilePreviewFragment : BaseViewInitFragment<FragmentSimpleFilePreviewBinding>() {

    override fun navigationColor() = R.color.white
    /**
     * The navArgs delegate reads this lazily on first access from the fragment's arguments through
     * TbsFilePreviewFragmentArgs.fromBundle, which throws if fileName or filePath is missing.
     */
    private val fileArgs: TbsFilePreviewFragmentArgs by navArgs()

    private val previewViewManager = PreviewViewManager()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTv.text = fileArgs.fileName

        binding.backIv.singleClick {
            goBack()
        }
        lifecycleScope.launch {
            showLoading(getString(R.string.decrypt_description_decrypting))
            // The coroutine suspends here without blocking the main thread, so the loading
            // indicator stays up for at least 500 ms before the decrypt call.
            delay(500)
            val plainPath = decryptLocalEncryptedFile(fileArgs.filePath,requireContext())
            dismissLoading()

            SealOfficeManager.openFileReader(requireContext(),File(plainPath),fileArgs.fileName,binding.previewContainer)
            initPreviewCountDown()
        }
    }

    private suspend fun initPreviewCountDown() {
        // A countDown of 0 or less, including the default 0 when the argument is absent, shows no
        // countdown at all.
        if (fileArgs.countDown > 0) {
            previewViewManager.setPreviewCountDown(binding.tvPreviewCountDown)
            previewViewManager.timeCountDown(fileArgs.countDown) {
                //销毁界面
                requireContext().toast(R.string.decrypt_description_snapchatburned)
                goBack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the fragment is no longer attached, context is null and the temporary file cleanup
        // is skipped.
        FileUtils.deleteTempPlainFiles(context?:return)
    }

    private fun goBack() {
        // navigateUp returns false when there is no destination to go back to, so the activity is
        // finished instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
