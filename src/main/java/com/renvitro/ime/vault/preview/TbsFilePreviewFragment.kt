/*
 * Shows a document preview screen: the title comes from the navigation arguments, the back icon
 * pops the navigation stack, and SealOfficeManager renders the file at the given path into the
 * layout's preview container. When the fragment is destroyed, it deletes temporary plain files
 * through FileUtils.
 */
package com.renvitro.ime.vault.preview

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.databinding.FragmentSimpleFilePreviewBinding
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.sealofficeonline.SealOfficeManager
import java.io.File

/**
 * 使用 SealOfficeManager 预览文件
 */
class TbsFilePreviewFragment : BaseViewInitFragment<FragmentSimpleFilePreviewBinding>() {

  private val fileArgs: TbsFilePreviewFragmentArgs by navArgs()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.titleTv.text = fileArgs.fileName
    binding.backIv.singleClick {
      findNavController().navigateUp()
    }
    SealOfficeManager.openFileReader(
      requireContext(),
      File(fileArgs.filePath),
      fileArgs.fileName,
      binding.previewContainer
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The fragment may already be detached by now, and then the cleanup is skipped.
    val context = context ?: return
    FileUtils.deleteTempPlainFiles(context)
  }

}
