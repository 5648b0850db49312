/*
 * Shows a bottom sheet for choosing which account is active: a personal account first, then one
 * row per team, with the current one checked. Rows are built in onContentChanged, which runs once
 * setContentView is called in init. Each row's status text comes from getShownStateRes, based on
 * the team's remaining days, state and type. Tapping a row passes its id to the callback and then
 * closes the dialog.
 */
package com.renvitro.ime.main.mine

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitro.ime.base.extensions.getRemainDays
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.DialogSwitchAccountBinding
import com.renvitro.ime.main.drawer.model.ChangeTeamItemModel_

/**
 * currentTeamId is compared with each row's id to decide which row is checked, and 0 means the
 * personal account. Teams are listed in the order given.
 */
class SwitchAccountDialog(
    context: Context,
    private val currentTeamId: Long, private val teams: List<Team>, private val onItemClickListener: (Long) -> Unit
) : BaseBottomDialog(context) {

    private val timeFormatter by lazy { CommonTimeFormatter(context) }

    /**
     * The binding is inflated when the dialog is constructed, so it already exists when init hands
     * its root to setContentView.
     */
    private var binding = DialogSwitchAccountBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // singleClick is used for cancel and for every row, and each handler ends with dismiss(),
        // so the sheet closes after any choice.
        binding.btnCancel.singleClick {
            dismiss()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addLineDecoration()
        // The personal row uses id 0L and is added before the loop, so it always sits at the top.
        binding.recyclerView.withModels {
            // The personal (default) account always comes first, with id 0
            add(ChangeTeamItemModel_()
                .id(0L)
                .teamName(context.getString(R.string.mine_text_defaultaccount))
                .teamState(context.getString(R.string.change_to_personal_account))
                .isChecked(currentTeamId == 0L)
                .memberType(0)
                .clickListener {
                    onItemClickListener(0L)
                    dismiss()
                })
            teams.forEach { team ->
                add(ChangeTeamItemModel_()
                    .id(team.id)
                    .teamName(team.name)
                    .teamState(getShownStateRes(team))
                    .isChecked(currentTeamId == team.id)
                    .memberType(team.memberType)
                    .clickListener {
                        onItemClickListener(team.id)
                        dismiss()
                    })
            }
        }
    }

    /**
     * The order of the checks matters. Expiry for memberType 1 is checked before state, so an
     * expired paid team gets the renew text whatever its state is. For example, memberType 1 with
     * 5 days left shows the expiry date, while 10 days left falls through to the state checks.
     */
    private fun getShownStateRes(team: Team): String {
        val remainDays = team.expiration.getRemainDays()
        return when {
            team.memberType == 1 && remainDays <= 0 -> {
                context.getString(R.string.team_is_expired_please_renew)
            }
            team.memberType == 1 && remainDays <= 7 -> {
                context.getString(
                    R.string.mine_text_switchaccountteam_expire,
                    timeFormatter.formatYear(team.expiration, true)
                )
            }
            team.state == 0 -> context.getString(R.string.team_closed)
            team.state == 2 -> context.getString(R.string.team_dissolved)
            // Because of the checks above, this only fires for teams whose memberType is not 1.
            team.state == 1 && remainDays <= 0 -> {
                context.getString(R.string.team_expired)
            }
            else -> when (team.type) {
                0 -> context.getString(R.string.team_edition)
                1 -> context.getString(R.string.local_deploy_version)
                else -> context.getString(R.string.team_edition)
            }
        }
    }

    /**
     * The getter always returns false, whatever value is assigned. The setter still passes the
     * value on to the base class.
     */
    override var waterMarkEnabled: Boolean
        get() = false
        set(value) {
            super.waterMarkEnabled = value
        }

    override fun onStart() {
        super.onStart()
        // The width is reapplied on every start, so the sheet spans the screen's current width.
        setWidth(getScreenWidth())
    }
}
