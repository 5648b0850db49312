/*
 * Builds the vault home screen as an Epoxy list from VaultState. A logged-in user whose plan
 * enables file vault sees a remote space entry, a local space entry and a trailing spacer. Without
 * file vault, a user with teamId 0 gets an upgrade prompt and any other user gets a team-closed
 * notice. The header buttons open the parent's add popup or the contact search route. Item clicks
 * go through private helpers that check commonPreference.isLogin first and send logged-out users
 * to login, or send logged-in users to the vault list or plan screen through routed providers.
 */
package com.renvitro.ime.main.vault

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.router.IPlanProvider
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.IVaultProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.view.IMainView
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.FragmentVaultBinding
import com.renvitro.ime.main.vault.model.VaultRootItem
import com.renvitro.ime.res.common.model.ColorfulSpaceItem
import com.gyf.immersionbar.ImmersionBar

class VaultFragment : MarvelFragment<FragmentVaultBinding, VaultViewModel>() {

    /**
     * Scoped to this fragment; every state change re-runs epoxyController.
     */
    override val viewModel: VaultViewModel by fragmentViewModel()

    override fun navigationColor() = R.color.white_FBFCFE

    /**
     * With fitsSystemWindows off, titleBar pads binding.titleBar so its content sits below the
     * status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.main_status_bar_color)
            .navigationBarColor(navigationColor())
            .titleBar(binding.titleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivSettingAdd.singleClick {
            // The popup opens only when the hosting parent implements IMainView; otherwise the
            // click does nothing.
            if (parentFragment is IMainView) {
                (parentFragment as IMainView).showAddPopup(it)
            }
        }
        binding.ivSettingSearch.singleClick {
            "/main/searchContactableActivity".toRoute()
        }

    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) {
        // Nothing is rendered until the state reports a login and functionPermission is non-null,
        // so the list stays empty while logged out or loading.
        if (!it.isLogin) return@stateController
        val planFeature = it.functionPermission ?: return@stateController
        if (planFeature.fileVaultEnable) {
            // The remote entry calls gotoVaultList(false) and the local entry calls
            // gotoVaultList(true).
            VaultRootItem(
                R.drawable.ic_remote_vault_space,
                R.string.filevault_button_myspace,
                R.string.filevault_description_myspace,
                true
            )
                .onClick { gotoVaultList(false) }
                .id("remote space")
                .addTo(this)
            VaultRootItem(
                R.drawable.ic_local_vault_space,
                R.string.filevault_button_localspace,
                R.string.filevault_description_localspace,
                false,
                false
            )
                .onClick { gotoVaultList(true) }
                .id("local space")
                .addTo(this)
            // A 7.5 dp spacer closes the list after the two entries.
            ColorfulSpaceItem(getDp(7.5f), -1).id("space last item}")
                .addTo(this)
        } else {
            // teamId 0, the state default, gets the upgrade prompt; any other teamId gets the
            // team-closed notice, which has no action.
            if (it.teamId == 0L) {
                EmptyItemModel_().apply {
                    id(0L)
                    image(R.drawable.img_default_upgrade_rights)
                    text(R.string.filevault_description_unavailable)
                    action(R.string.upgrade_personal_edition)
                    // planFeature.disableHint is passed on as the module the plan screen opens
                    // with.
                    actionClickListener { _ ->
                        gotoPersonalPlan(module = planFeature.disableHint)

                    }
                }.addTo(this)
            } else {
                EmptyItemModel_().apply {
                    id("team closed")
                    image(R.drawable.img_default_error)
                    text(R.string.team_closed_hint)
                }.addTo(this)
            }


        }

    }


    /**
     * When logged out, this goes to login instead, so the plan screen opens only for logged-in
     * users and only while an activity is attached.
     */
    private fun gotoPersonalPlan(module: Int) {
        if (!commonPreference.isLogin) {
            if (commonPreference.isAgreePolicy) {
                (("/user/default".toRoute()) as IUserProvider?)?.toLogin(requireActivity())
                    ?: return
            } else {
                // Policy not yet accepted: mark it shown and accepted before going to login
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                // Both flags are set before the login route opens, so login treats the policy as
                // already shown and agreed.
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
                (("/user/default".toRoute()) as IUserProvider?)?.toLogin(requireActivity())
                    ?: return
            }
        } else {
            activity?.run {
                (("/plan/default".toRoute()) as IPlanProvider?)?.startPlan(this, module)

            }
        }
    }

    /**
     * This uses the same login gate as gotoPersonalPlan; requireActivity throws if the fragment is
     * detached when the click arrives.
     */
    private fun gotoVaultList(isLocal: Boolean) {
        if (!commonPreference.isLogin) {
            if (commonPreference.isAgreePolicy) {
                (("/user/default".toRoute()) as IUserProvider?)?.toLogin(requireActivity())
                    ?: return
            } else {
                // Policy not yet accepted: mark it shown and accepted before going to login
                val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.isAgreePolicy = true
                (("/user/default".toRoute()) as IUserProvider?)?.toLogin(requireActivity())
                    ?: return
            }
        } else {
            ("/vault/default".toRoute() as IVaultProvider?)?.startVaultList(
                requireActivity(),
                isLocal
            )

        }
    }


}
