/*
 * Shows the AI chat actions in two sections, shown and hidden, and lets the user reorder them by
 * dragging a handle, including dragging across sections to enable or disable an action. The epoxy
 * controller builds headers, action rows and empty placeholders from view model state. An
 * ItemTouchHelper moves models in the adapter, rebuilds the action list from the new adapter order
 * and passes it to viewModel.move. If the initial load fails, the screen navigates back.
 */
package com.renvitro.ime.chat.aichat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.IdUtils
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.WatermarkClearObserver
import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.data.persistent.proto.copy
import com.renvitro.ime.res.setting.model.AppSettingHeaderItem
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AIChatActionSettingFragment: SimpleMarvelFragment<AIChatActionSettingViewModel>() {

  override val viewModel: AIChatActionSettingViewModel by fragmentViewModel()
  override val rvItemAnimator: Boolean
    get() = true

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.titleBar.title = getString(R.string.aichat_title_customization)
    initTouch()
    // Only a Fail in initAsync triggers navigating up, and collection is tied to lifecycleScope.
    viewModel.stateFlow.map { it.initAsync }.filter { it is Fail }
      .onEach {
        findNavController().navigateUp()
      }.launchIn(lifecycleScope)
    viewLifecycleOwner.lifecycle.addObserver(WatermarkClearObserver(this))
  }

  /**
   * Set by initTouch during onViewCreated; the drag handle listeners built in epoxyController read
   * it, so it must be set before any handle is touched.
   */
  private lateinit var itemTouchHelper: ItemTouchHelper
  private fun initTouch() {
    itemTouchHelper =
      ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
          recyclerView: RecyclerView,
          viewHolder: RecyclerView.ViewHolder
        ): Int {
          // Swiping is off; only action rows get UP and DOWN drag flags, so headers and empty
          // placeholders never move.
          val swipeFlags = 0
          val model = epoxyController.adapter.getModelById(viewHolder.itemId)
          val dragFlags = if (model is AIChatActionItemModel_) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
          } else {
            0
          }
          return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
          recyclerView: RecyclerView,
          viewHolder: RecyclerView.ViewHolder,
          target: RecyclerView.ViewHolder
        ): Boolean {
          val model = epoxyController.adapter.getModelById(target.itemId)
          // Dropping onto an empty placeholder is accepted so an action can enter a section that
          // has no rows; headers reject the move.
          return if (model is AIChatActionItemModel_||model is AIChatActionEmptyItem) {
            epoxyController.moveModel(
              viewHolder.bindingAdapterPosition, target.bindingAdapterPosition
            )
            // state.actions is non-null here because action rows are only built once it is loaded.
            val actions = withState(viewModel) { state -> state.actions!! }
            val list = ArrayList<AIChatAction>(actions.size)
            // Actions below the "active" header are enabled, those below the "inactive" header disabled
            var isActive = false
            // Each row's section is decided by the last header above it. Example: the order
            // [active header, B, active empty, inactive header, A, inactive empty] yields [B with
            // enable true, A with enable false].
            epoxyController.adapter.copyOfModels.forEach { model ->
              val newAction = when (model) {
                is AppSettingHeaderItem -> {
                  when (model.id()) {
                    IdUtils.hashString64Bit("active actions") -> {
                      isActive = true
                    }

                    IdUtils.hashString64Bit("inactive actions") -> {
                      isActive = false
                    }
                  }
                  null
                }

                is AIChatActionItemModel_ -> {
                  // Only actions with state 0 have rows, so actions in any other state are left
                  // out of the list passed to move.
                  actions.firstOrNull { it.code == model.code() }?.let {
                    it.copy {
                      enable = isActive
                    }
                  }
                }

                else -> null
              }
              if (newAction != null) {
                list.add(newAction)
              }
            }
            viewModel.move(list)
            true
          } else {
            false
          }
        }

        // Drags start only from a row's handle, through startDrag in the controller.
        override fun isLongPressDragEnabled(): Boolean {
          return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

      })
    itemTouchHelper.attachToRecyclerView(recyclerView)
  }

  /**
   * Builds nothing until actions are loaded. The model ids "active actions" and "inactive actions"
   * must match the hashed ids that onMove checks.
   */
  override fun epoxyController() = stateController(viewModel) { state ->
    if (state.actions==null) return@stateController
    val actives = state.actions.filter { it.state == 0 && it.enable }
    AppSettingHeaderItem(getString(R.string.aichat_text_onshow))
      .id("active actions")
      .addTo(this)

    actives.forEachIndexed { index, action ->
      AIChatActionItemModel_()
        .id(action.code).code(action.code).icon(action.icon)
        .title(action.name).free(action.free).showDivider(index != actives.size - 1).touchDragHandleListener {
          // findViewHolderForItemId uses the hash of action.code, which matches the stable id set
          // by id(action.code).
          itemTouchHelper.startDrag(
            recyclerView.findViewHolderForItemId(
              IdUtils.hashString64Bit(
                action.code
              )
            )
          )
        }.addTo(this)
    }

    // The placeholder is always added, with a flag saying whether the section is empty, so it
    // stays in the model list as a drop target for onMove.
    AIChatActionEmptyItem(R.string.aichat_description_noitem,actives.isEmpty())
      .id("active empty")
      .addTo(this)
    // Hidden section, built like the shown one but from actions with enable false.
    val inactives = state.actions.filter {it.state == 0 && !it.enable }
    AppSettingHeaderItem(getString(R.string.aichat_text_hided))
      .id("inactive actions")
      .addTo(this)


    inactives.forEachIndexed { index, action ->
      AIChatActionItemModel_()
        .id(action.code).code(action.code).icon(action.icon)
        .title(action.name).free(action.free).showDivider(index != inactives.size - 1).touchDragHandleListener {
          itemTouchHelper.startDrag(
            recyclerView.findViewHolderForItemId(
              IdUtils.hashString64Bit(
                action.code
              )
            )
          )
        }.addTo(this)
    }

    // Placeholder for the hidden section, kept as a drop target when it has no rows.
    AIChatActionEmptyItem(R.string.aichat_description_draghide,inactives.isEmpty()).id("inactive empty")
      .addTo(this)

  }
}
