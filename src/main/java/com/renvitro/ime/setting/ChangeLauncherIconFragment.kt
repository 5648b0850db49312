/*
 * Lets the user preview and then apply a launcher icon. The header first shows the first
 * LauncherIcon that LauncherIconManager reports as enabled, and first() throws if none is enabled.
 * Tapping a grid item only records the choice in mIcon and updates the header preview. The title
 * bar's right text then applies the recorded icon through LauncherIconManager.setIcon.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View

import com.renvitro.ime.base.extensions.toastLong
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.context
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.datasource.LauncherIcon
import com.renvitro.ime.datasource.LauncherIconManager
import com.renvitro.ime.setting.adapter.AppIconBinder
import com.renvitro.ime.setting.databinding.FragmentChangeLauncherIconBinding
import com.drakeet.multitype.MultiTypeAdapter

class ChangeLauncherIconFragment :
    BaseViewInitFragment<FragmentChangeLauncherIconBinding>() {
    private val adapter = MultiTypeAdapter()
    /**
     * Stays null until an item is tapped, so the right-text action does nothing if the user has
     * not picked an icon.
     */
    private var mIcon: LauncherIcon? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        val current = LauncherIcon.values().first {
            LauncherIconManager.isEnabled(requireContext(), it)
        }
        updateCurrentLauncherIcon(current)
        binding.recyclerView.addSpacingItemDecoration(
            getDp(24),
            0
        )
        adapter.register(LauncherIcon::class, AppIconBinder { icon ->
            changeLauncherIcon(icon)
        })
        adapter.items = LauncherIcon.values().toList()
        binding.recyclerView.adapter = adapter
        binding.titleBar.setRightTextClickListener {
            val icon = mIcon ?: return@setRightTextClickListener
            // The success toast is shown before setIcon is called.
            toastLong(binding.context, R.string.set_success)
            LauncherIconManager.setIcon(requireContext(), icon)
        }
    }

    private fun changeLauncherIcon(icon: LauncherIcon) {
        mIcon = icon
        updateCurrentLauncherIcon(icon)
    }

    /**
     * Used both for the initially enabled icon and for each tapped preview.
     */
    private fun updateCurrentLauncherIcon(icon: LauncherIcon) {
        binding.run {
            ivIcon.setImageResource(icon.drawableRes)
            tvAppName.setText(icon.titleRes)
        }
    }
}
