/*
 * Shows a fixed list of strings as title-content rows inflated from item_title_content. Only the
 * first row gets the title, and every row except the last gets a divider. A value equal to the
 * unset-number text is shown as the unset-department name, and the list itself is left unchanged.
 */
package com.renvitro.ime.res.common.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.res.common.R
import com.renvitro.ime.res.common.widget.DepartmentTextView

/**
 *
 * Description:可多个选项的适配器
 */
class MultiContentAdapter(
    @StringRes private val titleRes: Int,
    private val content: List<String>
) : RecyclerView.Adapter<MultiContentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_title_content, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = content.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder) {
            // Holders are recycled, so every row after the first clears its title instead of
            // keeping one from an earlier bind.
            if (position == 0) tvTitle.setText(titleRes) else tvTitle.text = null
            // With 3 items, rows 0 and 1 show the divider and row 2 hides it.
            divider.visibility = if (position != itemCount - 1) View.VISIBLE else View.GONE
            val item = content[position]
            holder.tvContent.run {
                text = if (item == context.getString(R.string.contacts_text_unsetnonum))
                    context.getString(R.string.unset_department_name)
                else item
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvContent: DepartmentTextView = itemView.findViewById(R.id.tv_content)
        val divider: View = itemView.findViewById(R.id.divider_department)
    }
}
