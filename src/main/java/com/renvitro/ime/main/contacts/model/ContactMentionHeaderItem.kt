/*
 * A header row for the mention picker. Outside edit mode it offers a mention-all entry with a
 * member total. In edit mode it shows the contacts picked so far in a horizontal Epoxy list.
 * Callers set userList and isEdit and then call updateUI, which toggles the views and rebuilds the
 * list; setting the fields alone changes nothing on screen.
 */
package com.renvitro.ime.main.contacts.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ItemContactMentionHeaderBinding

class ContactMentionHeaderItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        ItemContactMentionHeaderBinding.inflate(LayoutInflater.from(context), this)
    var userList: List<Contact>? = null
    var isEdit = false

    init {
        binding.root.setBackgroundColor(context.getColor(R.color.white))
        binding.rvHeader.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The anonymous controller reads userList each time a build runs, so it uses the field's
        // current value. A null list builds no models.
        binding.rvHeader.setControllerAndBuildModels(object : EpoxyController() {
            override fun buildModels() {
                userList?.forEach {
                    // userId is the Epoxy model id that tells rows apart between builds.
                    ContactMentionCheckItemModel_()
                        .id(it.userId)
                        .avatar(it.avatar)
                        .name(it.shownName)
                        .addTo(this)
                }
            }
        })
    }

    /**
     * total fills the format argument of the mention-all string.
     */
    fun setTotalNumber(total: Int) {
        binding.tvAllContact.text = context.getString(R.string.messages_text_mentionall, total)
    }

    fun updateUI() {
        binding.ivAllContact.isVisible = !isEdit
        binding.tvAllContact.isVisible = !isEdit
        // In edit mode exactly one of the default prompt and the list is visible: the prompt when
        // the selection is null or empty, the list otherwise. Outside edit mode neither is
        // visible.
        binding.tvChooseDefault.isVisible = isEdit && userList.isNullOrEmpty()
        binding.rvHeader.isVisible = isEdit && !userList.isNullOrEmpty()
        // 重绘
        binding.rvHeader.requestModelBuild()
    }

    /**
     * The mention-all click target is the bkg view, and the listener is wrapped by singleClick.
     */
    fun setAllClickListener(listener: OnClickListener?) {
        binding.bkg.singleClick(listener)
    }
}
