/*
 * Shows the AI engines held in the view model state as a list, checks the current one, and handles
 * taps. onViewCreated sets up the title, background and dividers, then asks the view model to load
 * the engines. The controller builds one row per engine from the state. Tapping a premium engine
 * without permission opens a plan screen; any other tap saves the engine and goes back.
 */
package com.renvitro.ime.chat.aichat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.WatermarkClearObserver
import kotlinx.coroutines.launch

class AIEngineSettingFragment : SimpleMarvelFragment<AIChatSettingViewModel>() {

    override val viewModel: AIChatSettingViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.title = getString(R.string.aichat_text_switchingmodels)
        binding.root.setBackgroundColor(requireContext().getColor(R.color.bg_color_new))

        binding.recyclerView.addLineDecoration(0, 16.dp)

        viewLifecycleOwner.lifecycle.addObserver(WatermarkClearObserver(this))

        // This runs after the view is set up; the controller renders whatever engines the state
        // holds.
        viewModel.getAIEngine()
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) {
        for (res in it.engines) {
            aIChatEngineItem {
                id(res.id)
                name(res.name)
                description(res.description)
                icon(res.icon)
                // Only a row whose id equals currentEngine is checked; if no id matches, no row is
                // checked.
                check(it.currentEngine == res.id)
                premium(!res.free)
                // Permission is read with withState at tap time, not from the state captured when
                // the row was built.
                clickListener { _ ->
                    // Premium engines require a plan unless the user already has premium permission
                    if (!res.free && withState(viewModel) { vmState -> !vmState.hasPremiumPermission }) {
                        // If the fragment has no activity, the tap does nothing.
                        activity?.let { act ->
                            toRoute<IPlanProvider>("/plan/default")?.startPlan(
                                act,
                                0,
                                0,
                            )
                        }
                    } else {
                        // navigateUp runs only after setAIEngine returns, so the screen closes
                        // after the choice is passed on.
                        lifecycleScope.launch {
                            viewModel.setAIEngine(res.id, res.name, res.icon)
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
    }
}
