/*
 * Shows a bottom dialog listing the Wechat and Ali pay methods and marks the one whose type equals
 * checkedType. The layout is inflated and the list is set up in init, and the rows are built
 * whenever the content changes. Tapping a row passes its type to onConfirm and then dismisses the
 * dialog, while Cancel only dismisses it.
 */
package com.renvitro.ime.plan

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.datasource.entity.PayMethod
import com.renvitro.ime.plan.databinding.DialogPayMethodBinding
import com.renvitro.ime.res.plan.model.PayMethodItemModel_

class PayMethodDialog(
    context: Context,
    var checkedType: Int,
    val onConfirm: (type: Int) -> Unit = {}
) : BaseBottomDialog(context) {

    private var binding: DialogPayMethodBinding

    init {
        binding = DialogPayMethodBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.tvCancel.singleClick { dismiss() }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addLineDecoration()
    }

    override fun onContentChanged() {
        super.onContentChanged()

        binding.recyclerView.withModels {
            val payMethods = listOf(PayMethod.Wechat, PayMethod.Ali)
            payMethods.forEach { payMethod ->
                val model = PayMethodItemModel_()
                // The method's type is used as the row id, so the two rows keep distinct and
                // stable ids.
                model.id(payMethod.type)
                model.name(context.getString(payMethod.titleRes))
                model.iconRes(payMethod.iconRes)
                // The checkmark reflects checkedType as it is when the models are built.
                model.isChecked(payMethod.type == checkedType)
                model.clickListener {
                    onConfirm(payMethod.type)
                    dismiss()
                }
                add(model)
            }
        }
    }
}
