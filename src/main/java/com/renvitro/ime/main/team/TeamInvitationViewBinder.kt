/*
 * Fills one team invitation card from a TeamInvitation: team name, the inviter's (or owner's)
 * avatar, name and phone, an identity badge, the member count, the expiry text, the join button
 * and the delete/reject control. onBindViewHolder sets the click handlers and the shared fields,
 * then calls four helpers that each switch on item.team.state. Only states 0 and 1 are handled;
 * any other value leaves the count, join and delete views as they were. Clicks are passed back
 * through the three constructor callbacks.
 */
package com.renvitro.ime.main.team

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.getContext
import com.renvitro.ime.common.extensions.getMemberIdentity
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.isNormalMember
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.time.TeamInviteTimeFormatter
import com.renvitro.ime.data.team.entity.TeamInvitation
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ItemTeamInvitationBinding

class TeamInvitationViewBinder(
    private val timeFormatter: TeamInviteTimeFormatter,
    private val onJoinClick: (TeamInvitation) -> Unit,
    private val onDeleteClick: (TeamInvitation) -> Unit,
    private val onRejectClick: (TeamInvitation) -> Unit
) : BaseViewBinder<TeamInvitation, ItemTeamInvitationBinding>() {

    /**
     * This is an extension on the view binding, so `this` is the binding. It is aliased here so
     * the helper calls read the same way.
     */
    override fun ItemTeamInvitationBinding.onBindViewHolder(item: TeamInvitation) {
        val binding = this
        binding.tvJoin.singleClick { onJoinClick(item) }
        // The delete area picks the callback by state. State 0 calls onDeleteClick. Every other
        // state calls onRejectClick, including states that bindDelete does not draw.
        binding.vDeleteClickable.singleClick {
            if (item.team.state == 0) {
                onDeleteClick(item)
            } else {
                onRejectClick(item)
            }
        }

        binding.tvName.text = item.team.name

        // 显示邀请人的头像,手机号, 如果邀请人为空, 则显示群主的信息
        item.inviter?.let {
            binding.ivAvatar.loadAvatar(it.avatar)
            binding.tvOwner.text = it.name
            binding.tvPhone.text = it.phone
        } ?: run {
            val owner = item.team.owner
            binding.ivAvatar.loadAvatar(owner.avatar)
            binding.tvOwner.text = owner.nickname
            binding.tvPhone.text = owner.phone
        }

        // 显示邀请人的身份, 普通成员不显示
        val inviter = item.inviter
        // With no inviter, memberType falls back to 0 even though the avatar and name then come
        // from the owner. Whether 0 hides the badge depends on isNormalMember.
        val memberType = inviter?.memberType ?: 0
        binding.tvMemberIdentity.isGone = memberType.isNormalMember()
        // The text is set even when the badge is hidden.
        binding.tvMemberIdentity.text = memberType.getMemberIdentity(binding.root.context)

        bindMemberCount(binding, item)
        bindExpiration(binding, item)
        bindJoin(binding, item)
        bindDelete(binding, item)
    }

    /**
     * The timeFormatter output is inserted as the format argument of the expiry string.
     */
    private fun bindExpiration(binding: ItemTeamInvitationBinding, item: TeamInvitation) {
        binding.tvExpiration.text =
            binding.getString(R.string.contacts_text_inviteexpiretime_invitecard,
                timeFormatter.format(item.expiration)
            )
    }

    /**
     * State 0 hides the count. State 1 shows "count/capacity". Other states keep the previous
     * visibility and text.
     */
    private fun bindMemberCount(binding: ItemTeamInvitationBinding, item: TeamInvitation) {
        when (item.team.state) {
            0 -> {
                binding.tvMemberCount.isVisible = false
            }
            1 -> {
                binding.tvMemberCount.isVisible = true
                // Below capacity, only the count digits are coloured with primary_color. For
                // example, 3/10 spans 0..1 ("3") and 12/50 spans 0..2. At or above capacity, such
                // as 10/10, the text is plain.
                if (item.team.memberCount < item.team.memberCapacity) {
                    val count = "${item.team.memberCount}"
                    binding.tvMemberCount.text =
                        SpannableString("$count/${item.team.memberCapacity}").also {
                            it.setSpan(
                                ForegroundColorSpan(binding.getColor(R.color.primary_color)),
                                0,
                                count.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                } else {
                    binding.tvMemberCount.text =
                        "${item.team.memberCount}/${item.team.memberCapacity}"
                }
            }
        }
    }

    /**
     * The join button follows the same state split as the click handler, so tvJoin is only enabled
     * for state 1 with room left.
     */
    private fun bindJoin(binding: ItemTeamInvitationBinding, item: TeamInvitation) {
        when (item.team.state) {
            0 -> {
                binding.tvJoin.isEnabled = false
                binding.tvJoin.setTextColor(binding.getColor(R.color.selector_btn_primary_text))
                binding.tvJoin.setBackgroundResource(R.drawable.slt_bg_btn_primary)
                binding.tvJoin.text = binding.getString(R.string.team_closed)
            }
            1 -> {
                if (item.team.memberCount < item.team.memberCapacity) {
                    binding.tvJoin.isEnabled = true
                    binding.tvJoin.setTextColor(binding.getColor(R.color.selector_btn_primary_text))
                    binding.tvJoin.setBackgroundResource(R.drawable.slt_bg_btn_primary)
                    binding.tvJoin.text = binding.getString(R.string.join)
                } else {
                    // The full-team style swaps the background drawable for a flat colour and sets
                    // its own text colour. The other branches reset both, so a row rebound from
                    // full to open does not keep the orange look.
                    binding.tvJoin.isEnabled = false
                    binding.tvJoin.setTextColor(Color.parseColor("#FF7B0D"))
                    binding.tvJoin.setBackgroundColor(Color.parseColor("#1AFF7B0D"))
                    binding.tvJoin.text = binding.getString(R.string.filled)
                }
            }
        }
    }

    /**
     * The icon and label match the callback chosen for the same state in the click handler.
     */
    private fun bindDelete(binding: ItemTeamInvitationBinding, item: TeamInvitation) {
        when (item.team.state) {
            0 -> {
                binding.ivDelete.setImageResource(R.drawable.ic_team_invitation_delete)
                binding.tvDelete.text = binding.getString(R.string.delete_invitation)
            }
            1 -> {
                binding.ivDelete.setImageResource(R.drawable.ic_team_invitation_reject)
                binding.tvDelete.text = binding.getString(R.string.reject_invitation)
            }
        }
    }
}
