/*
 * Non-cancelable dialog that lists keep-alive permission steps, each marked done or pending, and
 * offers to open the keep-alive settings screen. The CommonDialog and its list adapter are built
 * once in the constructor, and show swaps in new items and redraws the whole list. Cancel closes
 * the dialog and runs onCancel. Confirm closes it, navigates through the routed settings provider,
 * then runs onConfirm.
 */
package com.renvitro.ime.setting.dialog

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.KeepAliveItem
import com.renvitro.ime.common.router.ISettingProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.databinding.DialogKeepAlivePermissionBinding
import com.renvitro.ime.setting.databinding.ItemDialogKeepAliveBinding
import com.drakeet.multitype.MultiTypeAdapter

class KeepAliveDialog(
    private val context: Context,
    private val onConfirm: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null
) {
    /**
     * Null only until createDialog runs in init; the button handlers read it later to dismiss.
     */
    private var dialog: CommonDialog? = null
    private val adapter = MultiTypeAdapter()

    init {
        createDialog()
    }

    private fun createDialog() {
        // The adapter needs this registration before show so it can bind KeepAliveItem rows.
        adapter.register(KeepAliveItem::class.java, DialogKeepAliveItemBinder())
        dialog = CommonDialog(
            context,
            null,
            false
        )
            .setDialogBackgroundColor(Color.TRANSPARENT)
            .setCancelable(false)
            .setResId(R.layout.dialog_keep_alive_permission) { view, _ ->
                view.setClipToOutline(true)
                DialogKeepAlivePermissionBinding.bind(view).run {
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = adapter
                    tvCancel.singleClick {
                        dialog?.dismiss()
                        onCancel?.invoke()
                    }
                    tvConfirm.singleClick {
                        dialog?.dismiss()
                        // If the route resolves to null, navigation is skipped but onConfirm still
                        // runs.
                        val navigation =
                            ("/setting/default".toRoute() as ISettingProvider?)
                        navigation?.gotoKeepAliveSetting(context)
                        onConfirm?.invoke()
                    }
                }
            }
    }

    /**
     * Inner so it can reach the outer context to resolve title strings.
     */
    inner class DialogKeepAliveItemBinder :
        BaseViewBinder<KeepAliveItem, ItemDialogKeepAliveBinding>() {
        override fun ItemDialogKeepAliveBinding.onBindViewHolder(item: KeepAliveItem) {
            ivChecked.setImageResource(
                if (item.finish) R.drawable.ic_security_setting_checked
                else R.drawable.ic_security_setting_unchecked
            )
            tvTitle.text = context.getString(item.titleResId)
        }

    }

    /**
     * Replaces all rows and refreshes the full list, so each call shows the state passed most
     * recently.
     */
    fun show(data: List<KeepAliveItem>) {
        adapter.apply {
            items = data
            notifyDataSetChanged()
        }
        dialog?.show()
    }
}
