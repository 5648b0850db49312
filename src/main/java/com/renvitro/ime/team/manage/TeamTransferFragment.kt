/*
 * Screen for handing a team over to another member. It shows the team name from shared state and
 * opens a single-choice member picker. A non-empty picker result goes to the view model. Once the
 * state holds a chosen contact, the screen moves to the success destination. Cancel finishes the
 * host activity.
 */
package com.renvitro.ime.team.manage

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.addCommonHeaderBg
import com.renvitro.ime.common.extensions.setTextSpanned
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.contract.TeamMemberSingleChoiceContract
import com.renvitro.ime.team.R
import com.renvitro.ime.team.databinding.FragmentTeamTransferBinding
import com.gyf.immersionbar.ImmersionBar

class TeamTransferFragment : MarvelFragment<FragmentTeamTransferBinding, TeamTransferViewModel>() {

    /**
     * Mavericks existingViewModel reuses the activity-scoped instance, so it must already have
     * been created elsewhere in the same activity before this fragment reads it.
     */
    override val viewModel: TeamTransferViewModel by existingViewModel()

    /**
     * This is a field initializer because AndroidX requires result launchers to be registered
     * before the fragment starts. Null or empty picker results are dropped, so the view model only
     * receives a real selection.
     */
    private val teamMemberChoiceLauncher = registerForActivityResult(TeamMemberSingleChoiceContract()) {
            if (!it.isNullOrEmpty()) {
                viewModel.choiceContact(it)
            }
        }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(navigationColor())
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = binding.run {
        super.onViewCreated(view, savedInstanceState)

        root.addCommonHeaderBg()
        val color = Color.parseColor("#FF9F35")
        tvTip.setTextSpanned(R.string.settings_title_transferring, color)
        tvSelect.singleClick { teamMemberChoiceLauncher.launch(2) }
        tvCancel.singleClick { activity?.finish() }

        // onEach runs again whenever teamName changes, so the label follows state, including a
        // null name.
        viewModel.onEach(TeamTransferState::teamName) { tvTeamName.text = it }

        viewModel.onEach(TeamTransferState::choiceContact) {
            // choiceContact starts as null, so this guard keeps the initial emission from
            // navigating. Each later non-null contact triggers navigation.
            if (it == null) return@onEach
            findNavController().navigate(R.id.teamTransferSuccessFragment)
        }
    }

    /**
     * The screen has no list content, so the state controller gets an empty builder.
     */
    override fun epoxyController(): EpoxyController = stateController { }
}
