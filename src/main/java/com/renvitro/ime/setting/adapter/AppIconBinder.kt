/*
 * Binds launcher icon rows and keeps one selection for all rows in mSelectIcon. Before anything is
 * chosen, the first bound item that LauncherIconManager reports as enabled becomes the selection.
 * A tap on another icon replaces the selection, rebinds every row through notifyDataSetChanged and
 * passes the icon to onIconClick.
 */
package com.renvitro.ime.setting.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.getContext
import com.renvitro.ime.common.extensions.getDrawable
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.datasource.LauncherIcon
import com.renvitro.ime.datasource.LauncherIconManager
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.databinding.ItemAppIconBinding

internal class AppIconBinder(
    private val onIconClick: (LauncherIcon) -> Unit,
) : BaseViewBinder<LauncherIcon, ItemAppIconBinding>() {
    /**
     * Shared by every row this binder draws. A tap compares it by reference, but drawing the check
     * compares it by key.
     */
    private var mSelectIcon: LauncherIcon? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun ItemAppIconBinding.onBindViewHolder(item: LauncherIcon) {
        ivIcon.singleClick {
            // Tapping the icon that is already selected does nothing, so there is no rebind and no
            // callback.
            if (mSelectIcon === item) {
                return@singleClick
            }
            mSelectIcon = item
            // Every row must be redrawn so that the old selection loses its stroke and check mark.
            adapter.notifyDataSetChanged()
            onIconClick(item)
        }
        ivIcon.setImageResource(item.drawableRes)
        tvTitle.setText(item.titleRes)

        val check = getContext().isSelectedItem(item)
        ivIcon.foreground = when {
            check -> getDrawable(R.drawable.stroke_primary_radius_12)
            else -> null
        }
        ivCheck.isVisible = check
    }

    private fun Context.isSelectedItem(item: LauncherIcon): Boolean {
        // Once a selection exists, only the key decides, and the enabled state is no longer
        // checked.
        if (mSelectIcon != null) {
            return item.key == mSelectIcon!!.key
        }

        // Side effect: the first enabled item to be bound becomes the selection, so if several are
        // enabled, bind order picks one.
        if (LauncherIconManager.isEnabled(this, item)) {
            mSelectIcon = item
            return true
        }

        return false
    }
}
