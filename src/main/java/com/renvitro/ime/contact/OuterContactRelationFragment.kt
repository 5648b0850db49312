/*
 * Lists the outer contact relations of one user in one team. The user and team ids from the
 * navigation arguments go to the view model once the view exists. The state controller then
 * redraws from the resulting state: a placeholder while contacts are null or empty, and one row
 * per contact otherwise.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.emptyItem
import com.renvitro.ime.common.utils.time.TeamInviteTimeFormatter
import com.renvitro.ime.contact.model.outerContactRelationItem

class OuterContactRelationFragment : SimpleMarvelFragment<OuterContactRelationViewModel>() {
  override val viewModel: OuterContactRelationViewModel by fragmentViewModel()

  private val args: OuterContactRelationFragmentArgs by navArgs()

  /**
   * Lazy because requireContext works only once the fragment is attached, and the formatter is
   * first used while rows are built.
   */
  private val timeFormatter by lazy { TeamInviteTimeFormatter(requireContext()) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.apply {
      titleBar.title = getString(R.string.contacts_button_memberlink)

      recyclerView.setBackgroundColor(requireContext().getColor(R.color.bg_color_new))
      recyclerView.setPadding(0, 16.dp, 0, 0)
      recyclerView.addSpacingItemDecoration(1.dp)
    }

    // Called on each view creation, so a recreated view asks for the relations again.
    viewModel.getOuterContactRelations(args.userId, args.userTeamId)
  }

  override fun epoxyController() = stateController(viewModel) { state ->
    if (state.contacts.isNullOrEmpty()) {
      emptyItem {
        id("outer contact relation empty")
        image(R.drawable.img_default_empty)
        text(R.string.contacts_placeholder_nomemberlink)
      }
    }
    state.contacts?.forEach {
      outerContactRelationItem {
        id(it.id)
        avatar(it.avatar)
        name(it.nickname)
        time(timeFormatter.format(it.createTime))
      }
    }
  }
}
