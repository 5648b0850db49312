/*
 * Adapts a list of fuzzy-tone settings to rows that show a name and a switch, grouped under a type
 * header. The list must be set before the RecyclerView asks for a count, or the lateinit read
 * throws. Each bind replaces the switch listener, so a recycled row reports the position it was
 * last bound to.
 */
package com.renvitro.ime.setting.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.view.ImeSettingItemView
import com.renvitro.ime.setting.R
import com.renvitro.ime.setting.vm.FuzzyToneSettingInfo

/**========模糊音适配器=========**/
class FuzzyToneSettingAdapter(
    val context: Context,
    private val listener: OnSettingChangedListener
) : RecyclerView.Adapter<FuzzyToneSettingAdapter.FuzzyToneViewHolder>() {
    /**
     * Must be assigned before the first layout, because getItemCount reads it.
     */
    lateinit var list: List<FuzzyToneSettingInfo>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FuzzyToneViewHolder {
        // Inflated without a parent, so the layout parameters on the layout's root are dropped.
        val createView = View.inflate(context, R.layout.item_fuzzytone, null)
        return FuzzyToneViewHolder(createView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FuzzyToneViewHolder, position: Int) {
        // 具体赋值操作
        // 顶部的类型名字设置
        holder.typeNameView.text = when(list[position].type) {
            "声母" -> holder.itemView.context.getString(R.string.vowels)
            "韵母" -> holder.itemView.context.getString(R.string.rhymes)
            else -> ""
        }
        // 模糊音名字
        holder.settingView.nameTv.text = list[position].fuzzyDes
        // 模糊音开关
        holder.settingView.switchView.isChecked = list[position].isOpen
        // 控制顶部类型显示或者隐藏
        if (position > 0) {
            // The header shows only when the type differs from the row above, so rows of one type
            // must sit next to each other. For types A, A, B, headers show at positions 0 and 2.
            holder.typeNameView.isVisible = list[position].type != list[position - 1].type
        } else {
            holder.typeNameView.isVisible = true
        }
        // 点击事件
        holder.settingView.switchView.setOnChangedListener { _, isCheck ->
            listener.onChanged(position, isCheck)
        }
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class FuzzyToneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeNameView: TextView = itemView.findViewById(R.id.typeNameView)
        val settingView: ImeSettingItemView = itemView.findViewById(R.id.settingView)
    }

    /**
     * Gets the row's position from its last bind and the new switch state.
     */
    interface OnSettingChangedListener {
        fun onChanged(position: Int, isCheck: Boolean)
    }
}
