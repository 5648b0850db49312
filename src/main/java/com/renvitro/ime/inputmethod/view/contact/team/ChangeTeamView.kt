/*
 * Popup that lists the user's joined teams above a personal-account row and lets the user switch
 * between them. The view model streams the teams and the current team id into state. On each
 * render the controller checks or unchecks the personal-account row and rebuilds one Epoxy row per
 * team. A tap writes the new id through the view model and then calls teamChangeCallback, which
 * the host must assign before any tap.
 */
package com.renvitro.ime.inputmethod.view.contact.team

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.remainDays
import com.renvitro.ime.common.extensions.linearLayoutManager
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.time.CommonTimeFormatter
import com.renvitro.ime.data.team.entity.Team
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.ChangeTeamPopupBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.view.StatefulConstraintLayout
import com.renvitro.ime.inputmethod.view.contact.model.ChangeTeamItemModel_
import com.renvitro.ime.inputmethod.view.model.EmptyIndicator

class ChangeTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulConstraintLayout<ChangeTeamPopupBinding, ChangeTeamViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Property initializers run in declaration order before the init block, so this inflates the
     * layout into this view before init touches its children.
     */
    private val changeTeamBinding =
        ChangeTeamPopupBinding.inflate(LayoutInflater.from(context), this)

    override val binding: ChangeTeamPopupBinding
        get() = changeTeamBinding

    // Resolves the view model and re-renders this view on every state change
    override val viewModel: ChangeTeamViewModel by lifecycleAwareLazy(this) {
        getOrCreate(
            this,
            ChangeTeamViewModel::class,
            this,
            ChangeTeamViewModel::class.qualifiedName!!
        ).apply {
            _internal(this@ChangeTeamView) { invalidateState() }
        }
    }

    private val commonTimeFormatter by lazy { CommonTimeFormatter(context) }

    init {
        // The safe call leaves orientation unset when the recycler has no linear layout manager.
        binding.recyclerView.linearLayoutManager?.orientation = RecyclerView.VERTICAL

        // Id 0 selects the personal account. Reading the lateinit teamChangeCallback before it is
        // assigned throws UninitializedPropertyAccessException.
        binding.tvPersonalAccount.singleClick {
            viewModel.changeTeam(0)
            teamChangeCallback()
        }
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val isPersonalAccount = state.currentTeamId == 0L
        binding.ivPersonalAccountChecked.isVisible = isPersonalAccount
        binding.tvChangePersonalAccount.isVisible = !isPersonalAccount
        // While teams is still null, no team rows and no empty indicator are added; only the
        // personal-account row above is updated.
        val teams = state.teams ?: return@stateController
        for (team in teams) {
            add(ChangeTeamItemModel_().apply {
                id(team.id)
                teamName(team.name)
                teamState(getShownStateRes(team))
                // A row is checked only when its id equals the stored current id.
                isChecked(state.currentTeamId == team.id)
                memberType(team.memberType)
                clickListener {
                    viewModel.changeTeam(team.id)
                    teamChangeCallback()
                }
            })
        }
        // Shown only after teams have loaded and the list is empty. The fixed id gives Epoxy a
        // stable identity for diffing across renders.
        EmptyIndicator(
            R.drawable.img_default_error,
            R.string.no_team_join_one_to_continue
        )
            .id("empty team")
            .addIf(teams.isEmpty(), this)
    }

    /**
     * Called after every switch, including a switch to the personal account.
     */
    lateinit var teamChangeCallback: () -> Unit

    /**
     * Takes the first matching branch, so member-type expiry wins over team state. For example,
     * memberType 1 with 3 days left gives the expiring text with a formatted date even when state
     * is 0. memberType 0, state 1 and 0 days left gives team_expired.
     */
    private fun getShownStateRes(team: Team): String {
        val remainDays = team.expiration.remainDays

        return if (team.memberType == 1 && remainDays <= 0) {
            context.getString(R.string.team_is_expired_please_renew)
        } else if (team.memberType == 1 && remainDays <= 7) {
            context.getString(
                R.string.mine_text_switchaccountteam_expire,
                commonTimeFormatter.formatYear(team.expiration, true)
            )
        } else if (team.state == 0) {
            context.getString(R.string.team_closed)
        } else if (team.state == 2) {
            context.getString(R.string.team_dissolved)
        } else if (team.state == 1 && remainDays <= 0) {
            context.getString(R.string.team_expired)
        } else if (team.type == 0) {
            context.getString(R.string.team_edition)
        } else if (team.type == 1) {
            context.getString(R.string.local_deploy_version)
        } else {
            context.getString(R.string.team_edition)
        }
    }

}
