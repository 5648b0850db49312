/*
 * Shows a team's pending members as an Epoxy list rebuilt from the view model's state. The list
 * holds member rows and String section labels, and ends with an empty-state row. Tapping a row
 * opens the contact detail screen by member id, and the action button calls approve on the view
 * model. A long press opens a small popup whose delete entry calls delete on the view model and
 * then closes the popup.
 */
package com.renvitro.ime.team

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.data.team.entity.TeamPendingMember
import com.renvitro.ime.res.common.model.EmptyState
import com.renvitro.ime.res.team.model.PendingMemberItemModel_
import com.renvitro.ime.res.team.model.PendingMemberLabelModel_
import com.renvitro.ime.team.databinding.FragmentTeamPendingMemberBinding

class TeamPendingMemberFragment :
    MarvelFragment<FragmentTeamPendingMemberBinding, TeamPendingMemberViewModel>() {
    override val viewModel: TeamPendingMemberViewModel by fragmentViewModel()

    override fun epoxyController(): EpoxyController = stateController(viewModel) { s ->
        s.data ?: return@stateController
        binding.tvTeamName.text = s.teamName
        s.data.forEach {
            when (it) {
                is TeamPendingMember -> add(PendingMemberItemModel_().apply {
                    id(it.id)
                    name(it.nickname)
                    inviter(it.inviterName)
                    avatar(it.avatar)
                    state(
                        when (it.joinState) {
                            1 -> getString(R.string.approved)
                            2 -> getString(R.string.refused)
                            3 -> when (it.joinType) {
                                0 -> getString(R.string.join_by_invitation)
                                1 -> getString(R.string.join_by_qrcode)
                                else -> null
                            }
                            else -> null
                        }
                    )
                    // The approve action shows only for joinState 0, which is also the case with
                    // no state text.
                    actionVisible(it.joinState == 0)
                    read(it.isRead)
                    actionClickListener { _ ->
                        viewModel.approve(it.id)
                    }
                    clickListener { _ ->
                        withRoute("/contact/contactDetailActivity")
                            .withLong("pending_member_id", it.id)
                            .navigation()
                    }
                    longClickListener { v ->
                        showDeleteWindow(v) {
                            viewModel.delete(it.id)
                        }
                        // Returning true consumes the long press so it is not handled further.
                        true
                    }
                })
                is String -> add(PendingMemberLabelModel_().apply {
                    id(it)
                    label(it)
                })
            }
        }
        // Added only when data is an empty list.
        EmptyState(R.drawable.img_default_empty_contact, R.string.no_pending_members)
            .id("empty pending member")
            .addIf(s.data.isEmpty(), this)
    }

    private fun showDeleteWindow(anchorView: View, onDeleteClick: () -> Unit) {
        // This one value is used as the text's margin on every side and is then subtracted from
        // the popup offsets.
        val padding = getDp(20)
        val textView = TextView(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(padding, padding, padding, padding)
            }
            setPadding(getDp(20), getDp(15), getDp(20), getDp(15))
            text = getString(R.string.delete)
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            setBackgroundColor(Color.WHITE)
            elevation = getDp(12).toFloat()
        }
        val container = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(textView)
        }
        val popupWindow = PopupWindow(
            container,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The callback runs before dismiss, so the delete request is made even as the popup
        // closes.
        textView.singleClick {
            onDeleteClick()
            popupWindow.dismiss()
        }
        // A focusable popup takes focus from the window below, so it receives key events such as
        // back.
        popupWindow.isFocusable = true
        // The x offset is 40dp minus the 20dp margin, which places the popup 20dp from the
        // anchor's start edge. The y offset of -20dp cancels the top margin.
        popupWindow.showAsDropDown(anchorView, getDp(40) - padding, -padding, Gravity.TOP or Gravity.START)
    }
}
