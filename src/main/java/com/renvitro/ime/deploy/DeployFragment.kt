/*
 * Shows the multi-step deployment screen. A nested nav host runs the steps graph, starting at the
 * step given in the navigation arguments. A header with a title and a step indicator follows the
 * current step. The fragment listens to its own NavController, maps each step destination to an
 * index from 0 to 3, and passes that index to switchToStep. The close button defers to the hosting
 * DeployActivity's quit confirmation.
 */
package com.renvitro.ime.deploy

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.addCommonHeaderBg
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.deploy.databinding.FragmentDeployBinding

class DeployFragment :
    BaseViewInitFragment<FragmentDeployBinding>(),
    NavController.OnDestinationChangedListener {

    /**
     * Indexed by step position 0 to 3, in the same order as stepViewGroups.
     */
    private val stepTitles = listOf(
        R.string.deploy_step_title_1,
        R.string.deploy_step_title_2,
        R.string.deploy_step_title_3,
        R.string.deploy_step_title_4,
    )

    /**
     * Built lazily because binding exists only after the view is created. The first read happens
     * in switchToStep.
     */
    private val stepViewGroups: List<Group> by lazy {
        with(binding) {
            listOf(
                groupStep1,
                groupStep2,
                groupStep3,
                groupStep3,
            )
        }
    }

    private val args: DeployFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            root.addCommonHeaderBg()
            // The safe cast means nothing happens if the fragment is hosted by another activity.
            ivClose.singleClick {
                (activity as? DeployActivity)?.showInDeployProcessDialog()
            }


            val navHostFragment =
                childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            // The listener is registered before the graph is assigned, so the start step also
            // reaches onDestinationChanged and the header is set up from the first screen.
            navController.addOnDestinationChangedListener(this@DeployFragment)
            val navGraph = navController.navInflater.inflate(R.navigation.navigation_deploy_steps)
            // The three DeployStep values map to step1, step2 and step3; no argument value starts
            // the graph at step4.
            navGraph.setStartDestination(
                when (args.step) {
                    DeployStep.CONNECTION -> {
                        R.id.step1
                    }

                    DeployStep.ACTIVATION -> {
                        R.id.step2
                    }

                    DeployStep.BIND_TEAM -> {
                        R.id.step3
                    }
                }
            )
            navController.graph = navGraph
        }
    }

    private fun switchToStep(position: Int) {
        with(binding) {
            tvStepTitle.setText(getString(stepTitles[position]))
            // 高亮进度组
            val currentStepViewGroup = stepViewGroups[position]
            // Each view referenced by groupStep3 is selected exactly when the current group also
            // references it. Example: position 0 selects only the views groupStep1 shares with
            // groupStep3. Views listed in groupStepNum are also made bold when selected.
            val referencedIds = currentStepViewGroup.referencedIds
            groupStep3.referencedIds.map { id ->
                root.getViewById(id)
            }.forEach { v: View ->
                v.isSelected = referencedIds.contains(v.id)
                // 针对特殊view设置isBold
                if (groupStepNum.referencedIds.contains(v.id)) {
                    (v as? TextView)?.setTypeface(
                        null,
                        if (v.isSelected) Typeface.BOLD else Typeface.NORMAL
                    )
                }
            }
            // On the last step, position 3, the extra step-number icon appears and the close
            // button is hidden, so the header offers no quit there.
            ivStepNum4.visibility = if (position == 3) View.VISIBLE else View.GONE
            ivClose.visibility = if (position == 3) View.GONE else View.VISIBLE
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Any other destination leaves the header unchanged.
        when (destination.id) {
            R.id.step1 -> switchToStep(0)
            R.id.step2 -> switchToStep(1)
            R.id.step3 -> switchToStep(2)
            R.id.step4 -> switchToStep(3)
        }
    }
}
