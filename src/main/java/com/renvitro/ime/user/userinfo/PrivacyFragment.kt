/*
 * Renders the privacy visibility screen as a tip text followed by one checkable row for each
 * option in the state's list, with the row equal to selectType checked. Tapping an unchecked row
 * passes that option to the view model's update call. A subscription on updateState shows a
 * failure or success toast once that request settles.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.common.model.checkItem
import com.renvitro.ime.res.common.model.tipTextItem
import com.renvitro.ime.user.R

class PrivacyFragment : SimpleMarvelFragment<PrivacyViewModel>() {

    override val viewModel: PrivacyViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addSimpleLineDecoration {
            it > 0
        }

        titleBar.title = getString(R.string.mine_title_privacypermissions)

        viewModel.onEach(PrivacyState::updateState) {
            when {
                // Fail is tested first because Mavericks also counts a Fail as complete, so
                // swapping the branches would show the success toast on errors.
                it is Fail -> {
                    toast(R.string.mine_toast_privacypermissionssetupfailed)
                }
                it.complete -> {
                    toast(R.string.mine_toast_privacypermissionssetupsuccessful)
                }
            }
        }
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) {
        tipTextItem {
            id("tip")
            content(getString(R.string.mine_description_privacypermissions))
            backgroundColor(R.color.bg_color_new)
        }

        // A null list renders only the tip.
        it.privacyItemList?.forEach { item ->
            val isChecked = item == it.selectType

            checkItem {
                id(item.type)
                title(getString(item.titleRes))
                isChecked(isChecked)
                checkListener { view ->
                    if (!view.isSelected) {
                        viewModel.updateUserPrivacySetting(item)
                    }
                }
            }
        }
    }
}
