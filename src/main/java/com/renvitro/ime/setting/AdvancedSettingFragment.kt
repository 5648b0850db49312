/*
 * Builds the advanced settings screen, which has two controls: a log-sharing entry and a
 * screenshot switch. onCreateView inflates and keeps the binding, and onViewCreated wires both
 * controls to it. The switch reads and writes the noScreenshot preference. The log entry opens a
 * dialog listing the log directory's files, newest first. Tapping a row shares that file together
 * with the stored userId, then closes the dialog.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.ShareManager
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.adapter.ShareLogBinder
import com.renvitro.ime.setting.databinding.DialogShareLogBinding
import com.renvitro.ime.setting.databinding.FragmentAdvancedSettingBinding
import com.drakeet.multitype.MultiTypeAdapter

class AdvancedSettingFragment : BaseFragment<FragmentAdvancedSettingBinding>() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var viewBinding: FragmentAdvancedSettingBinding

    /**
     * Lazy, so requireContext runs only on the first share, while the fragment is attached.
     */
    private val shareManager by lazy { ShareManager(requireContext()) }

    /**
     * Looked up through DataSourceManager on every access rather than cached.
     */
    private val commonMutablePreference: CommonMutablePreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentAdvancedSettingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.shareLogItem.singleClick {
            showShareDialog()
        }
        // The stored value is shown before the listener exists, so this initial setChecked cannot
        // write back to the preference.
        viewBinding.noScreenshotItem.switchView.setChecked(commonMutablePreference.noScreenshot)
        viewBinding.noScreenshotItem.switchView.setOnChangedListener { _, on ->
            commonMutablePreference.noScreenshot = on
        }
    }

    private fun showShareDialog() {
        // listFiles gives null if the directory is missing or unreadable, and then no dialog
        // opens; an empty directory still opens a dialog with an empty list.
        val files = FileUtils.getLogFileDir(requireActivity()).listFiles() ?: return
        // newest log files first
        val list = files.sortedByDescending { it.lastModified() }
        // Files last modified at 100 and 300 are listed as 300, then 100.
        CommonDialog(requireActivity()).apply {
            setResId(R.layout.dialog_share_log) { view, dialog ->
                val mediaBinding = DialogShareLogBinding.bind(view)
                mediaBinding.recyclerView.addLineDecoration()
                val adapter = MultiTypeAdapter()
                adapter.register(
                    ShareLogBinder {
                        shareManager.shareFileToWechatScene(
                            requireActivity(),
                            it,
                            commonMutablePreference.userId
                        )
                        // The dialog closes right after the share call, so one share per opening.
                        dialog.dismiss()
                    }
                )
                adapter.items = list
                mediaBinding.recyclerView.adapter = adapter
            }
        }.show()
    }
}
