/*
 * Drives a multi-level area picker in which each level is a new instance of this fragment, sharing
 * AreaPickerViewModel and UserInfoViewModel. Creating the fragment raises the view model's level
 * and loads the areas for the code in its arguments. Backing out lowers the level again. The list
 * shows a "no limit" entry and then the areas stored for the current level. Picking a non-end area
 * saves it and either opens the next level or finishes. Picking an end area only enables the
 * confirm action, which saves the choice and hands the final area to UserInfoViewModel.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.databinding.FragmentTitleContentBinding
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.datasource.network.entity.response.AreasRes
import com.renvitro.ime.user.R
import com.renvitro.ime.user.model.AreaPickerItemModel_
import kotlinx.coroutines.launch

class AreaPickerFragment :
  MarvelFragment<FragmentTitleContentBinding, AreaPickerViewModel>() {
  /**
   * Supplies the saved location for the first level and receives the final area when picking ends.
   */
  private val userInfoViewModel: UserInfoViewModel by existingViewModel()
  override val viewModel: AreaPickerViewModel by existingViewModel()
  private val args: AreaPickerFragmentArgs by navArgs()

  override fun navigationColor(): Int {
    return R.color.white
  }

  /**
   * The name is compared with each item's name to draw the check mark, and the bean is saved on
   * confirm.
   */
  private var checkedArea: String? = null
  private var checkedAreaBean: AreasRes? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This must run before getAreaLevel is read, so each stacked instance sees its own level;
    // minusLevel on back keeps the count balanced.
    viewModel.plusLevel()
    // On the first level the previous selection comes from the user's saved location
    if (viewModel.getAreaLevel() == 0) lifecycleScope.launch {
      viewModel.setOldAreas(userInfoViewModel.getMyLocation())
      checkedArea = viewModel.getCheckedArea()
      // checkedArea is set only after the coroutine resumes, so models already built need
      // rebuilding to show the check.
      epoxyController.requestModelBuild()
    } else checkedArea = viewModel.getCheckedArea()

    viewModel.getAreasByCode(args.code)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.titleBar.apply {
      title = getString(R.string.mine_title_selectarea)
      rightText = getString(R.string.complete)
      // Stays disabled until an end area is picked in updateCheckedArea.
      updateConfirmStatus(false)
      setRightTextClickListener {
        checkedArea?.let { viewModel.saveSubArea(it) }
        checkedAreaBean?.let { viewModel.saveLatestArea(it) }
        findNavController().navigate(R.id.action_areaPickerFragment_to_userInfoFragment)
        userInfoViewModel.updateLocation(viewModel.getFinalArea())
      }
      setBackClickListener {
        viewModel.minusLevel()
        findNavController().navigateUp()
      }
    }
    // System back mirrors the title bar's back so the level is lowered either way.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          viewModel.minusLevel()
          findNavController().navigateUp()
        }
      }
    )
  }

  override fun epoxyController(): EpoxyController {
    return stateController(viewModel) { state ->
      if (state.areasMap.size <= viewModel.getAreaLevel()) return@stateController
      // Marked as an end item, so picking it only checks it and enables confirm.
      val noLimitBean = viewModel.noLimitBean
      AreaPickerItemModel_()
        .id(noLimitBean.name)
        .area(noLimitBean.name)
        .isCheck(noLimitBean.name == checkedArea)
        .isEnd(true)
        .clickListener { _ ->
          updateCheckedArea(noLimitBean)
        }.addTo(this@stateController)
      state.areasMap[viewModel.getAreaLevel()]?.forEach { item ->
        AreaPickerItemModel_()
          .id(item.code)
          .area(item.name)
          .isCheck(item.name == checkedArea)
          .isEnd(item.end)
          .clickListener { _ ->
            updateCheckedArea(item)
          }.addTo(this@stateController)
      }
    }
  }

  private fun updateCheckedArea(area: AreasRes) {
    this.checkedAreaBean = area
    checkedArea = area.name
    if (area.end) {
      epoxyController.requestModelBuild()
      updateConfirmStatus(true)
    } else {
      viewModel.saveLatestArea(area)
      viewModel.saveSubArea(area.name)
      // From level 2 on, a non-end pick finishes at once; lower levels push this fragment again
      // with the area's code.
      if (viewModel.getAreaLevel() >= 2) {
        findNavController().navigate(R.id.action_areaPickerFragment_to_userInfoFragment)
        userInfoViewModel.updateLocation(viewModel.getFinalArea())
      } else {
        navigate(AreaPickerFragmentDirections.actionAreaPickerFragmentSelf(area.code))
      }
    }
  }

  private fun updateConfirmStatus(isEnable: Boolean) {
    binding.titleBar.rightTextEnable = isEnable
  }
}
