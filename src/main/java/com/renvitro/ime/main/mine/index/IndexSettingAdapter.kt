/*
 * Displays a fixed row of six index-style images and marks the one at indexType as selected.
 * Selection sets the image's selected state and shows its switcher icon. A tap on the row or on
 * the switcher reports the row's position to onClickListener. Changing indexType rebinds every
 * row.
 */
package com.renvitro.ime.main.mine.index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.main.R

class IndexSettingAdapter(
    private val onClickListener: (index: Int) -> Unit
) : RecyclerView.Adapter<IndexSettingAdapter.ViewHolder>() {

    /**
     * A position in this array is the index type, and the list always has exactly six entries.
     */
    private val indexTypes = intArrayOf(
        R.drawable.img_index_type_news,
        R.drawable.img_index_type_poem,
        R.drawable.img_index_type_idiom,
        R.drawable.img_index_type_motto,
        R.drawable.img_index_type_mystery,
        R.drawable.img_index_type_emoticon
    )

    var indexType = 0
        set(value) {
            // Assigning the same value again does nothing. A real change rebinds all rows, since
            // both the old and the new selection must be redrawn.
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_index_style, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = indexTypes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An indexType outside 0 to 5 leaves every row unselected.
        val selected = indexType == position
        holder.image.apply {
            setImageResource(indexTypes[position])
            isSelected = selected
        }
        holder.switcher.apply {
            singleClick {
                // Tapping the switcher forwards the click to the row, so both trigger the same
                // position callback.
                holder.itemView.performClick()
            }
            visibility = if (selected) View.VISIBLE else View.GONE
        }
        holder.itemView.singleClick {
            onClickListener.invoke(position)
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_style)
        val switcher: ImageView = itemView.findViewById(R.id.switcher)
    }
}
