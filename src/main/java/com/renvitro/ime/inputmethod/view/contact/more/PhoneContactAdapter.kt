/*
 * Shows phone contacts in a RecyclerView as contact rows, letter section headers, an empty
 * placeholder or a permission prompt. getItemViewType picks each row's kind from sentinel values
 * in the item's phone field and returns a layout id. onCreateViewHolder inflates that layout and
 * matches a holder to it. Each holder binds the same PhoneContact type. The click lambdas passed
 * to the constructor are wired up during binding, and Diff matches rows by phone.
 */
package com.renvitro.ime.inputmethod.view.contact.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.datasource.repository.domin.PhoneContact
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.PhoneContactItemBinding
import com.renvitro.ime.inputmethod.view.contact.model.PhoneContactItem

internal class PhoneContactAdapter(
    val addClickListener: (PhoneContact) -> Unit,
    val clickListener: (PhoneContact) -> Unit,
    val permissionClickListener: View.OnClickListener
) :
    ListAdapter<PhoneContact, PhoneContactAdapter.ItemViewHolder>(Diff()) {

    /**
     * viewType is always a layout id from getItemViewType, so it can be inflated directly; any id
     * not listed here throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.phone_contact_item -> PhoneContactViewHolder(view)
            R.layout.empty_item_ime_wrap_content -> EmptyViewHolder(view)
            R.layout.read_contact_permission_item -> PermissionViewHolder(view)
            R.layout.text_section_item -> TextSectionViewHolder(view)
            R.layout.space_item -> SpaceViewHolder(view)
            else -> error("view type is wrong.")
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindItem(currentList[position])
    }

    /**
     * The branches are checked in order against phone. For example, phone "no_permission" gives
     * the permission row, and an item whose phone equals its own initialChar, say both "A",
     * becomes a section header.
     */
    override fun getItemViewType(position: Int): Int {
        getItem(position).run {
            return when (phone) {
                "no_permission" -> R.layout.read_contact_permission_item
                initialChar -> R.layout.text_section_item
                "empty" -> R.layout.empty_item_ime_wrap_content
                else -> R.layout.phone_contact_item
            }
        }
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: PhoneContact)
    }

    private inner class PhoneContactViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val binding: PhoneContactItemBinding = PhoneContactItemBinding.bind(itemView)
        override fun bindItem(item: PhoneContact) {
            // The listeners capture the item being bound, so a click reports the contact shown at
            // that time, and rebinding replaces them.
            PhoneContactItem(binding).apply {
                setName(item.name)
                setAvatar(item.avatar)
                isAlreadyAdded(item.isAdded)
                setAddClickListener(View.OnClickListener {
                    this@PhoneContactAdapter.addClickListener(item)
                })
                setClickListener(View.OnClickListener {
                    this@PhoneContactAdapter.clickListener(item)
                })
            }

        }
    }

    private class TextSectionViewHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun bindItem(item: PhoneContact) {
            (itemView as TextView).apply {
                // Adds 10dp above the header letter and 2dp below it.
                setPadding(0, 10.getDp(), 0, 2.getDp())
                text = item.initialChar
            }
        }
    }

    private class SpaceViewHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun bindItem(item: PhoneContact) {
            // the item's name carries the spacer height
            itemView.layoutParams.let {
                // name must parse as an integer, or toInt throws NumberFormatException; the value
                // is used as a height in pixels, so "24" gives a 24px spacer.
                it.height = item.name.toInt()
                itemView.layoutParams = it
            }
        }
    }

    private inner class PermissionViewHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun bindItem(item: PhoneContact) {
            with(itemView as ViewGroup) {
                // Relies on the permission layout's child order: the click listener goes on the
                // child at index 1.
                this[1].setOnClickListener(permissionClickListener)
            }
        }
    }


    private class EmptyViewHolder(itemView: View) : ItemViewHolder(itemView) {
        override fun bindItem(item: PhoneContact) {
            (itemView as ViewGroup).run {
                // Assumes child 0 is an ImageView and child 1 is a TextView; any other layout
                // fails the casts.
                this[0].let {
                    (it as ImageView).setImageResource(R.drawable.img_default_empty_contact)
                }
                this[1].let {
                    (it as TextView).setText(R.string.no_phone_contacts)
                }
            }
        }
    }

    /**
     * Rows are identified by phone alone, so sentinel rows such as "empty" match by that string,
     * while content changes are detected through equals.
     */
    class Diff : DiffUtil.ItemCallback<PhoneContact>() {
        override fun areItemsTheSame(oldItem: PhoneContact, newItem: PhoneContact): Boolean =
            oldItem.phone == newItem.phone

        override fun areContentsTheSame(oldItem: PhoneContact, newItem: PhoneContact): Boolean =
            oldItem == newItem
    }
}
