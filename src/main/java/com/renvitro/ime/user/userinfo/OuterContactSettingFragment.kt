/*
 * Shows a screen of five on/off toggles that control how others may add the user. The epoxy
 * controller reads selfieAdded from the view model's state and sets each toggle from one of its
 * flags. Each toggle's change goes to a matching view model method. While selfieAdded is null,
 * every toggle shows off.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.data.selfie.entity.SelfieAddedRes
import com.renvitro.ime.res.common.model.LabelSectionItem
import com.renvitro.ime.res.common.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.common.model.ToggleItem
import com.renvitro.ime.user.R

class OuterContactSettingFragment : SimpleMarvelFragment<OuterContactSettingViewModel>() {
    /**
     * Fragment-scoped view model, so the state lasts only as long as this fragment's view model.
     */
    override val viewModel: OuterContactSettingViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar
            .title = getString(R.string.contacts_title_permissionexternal)
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val data = state.selfieAdded ?: SelfieAddedRes(false, false, false, false, false)
        SpaceItem(12.dp).id("space1").addTo(this)

        // Each row's string id must be unique, because epoxy matches rows between builds by id and
        // duplicates would clash.
        ToggleItem(R.string.contacts_text_addmeverify, 0, data.addCheck)
            .onCheckedChange(viewModel::toggleAddNeedVerify)
            .id("add need verify").addTo(this)

        LineDivider().id("divider1").addTo(this)
        ToggleItem(R.string.contacts_text_addmebyphone, 0, data.phoneSearch)
            .onCheckedChange(viewModel::toggleSearchByPhone)
            .id("search by phone").addTo(this)

        // Section label that heads the three add-by toggles below it.
        LabelSectionItem(R.string.contacts_text_addmeby).id("add by ways").addTo(this)
        ToggleItem(R.string.contacts_text_addmeby_qrcode, 0, data.addByQrcode)
            .onCheckedChange(viewModel::toggleAddByQrcode)
            .id("add by qrcode").addTo(this)

        LineDivider().id("divider2").addTo(this)
        ToggleItem(R.string.contacts_text_addmeby_contactcard, 0, data.addByCard)
            .onCheckedChange(viewModel::toggleAddByCard)
            .id("add by card").addTo(this)

        LineDivider().id("divider3").addTo(this)
        ToggleItem(R.string.contacts_text_addmeby_group, 0, data.addByGroup)
            .onCheckedChange(viewModel::toggleAddByGroup)
            .id("add by group").addTo(this)
    }
}
