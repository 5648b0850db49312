/*
 * Shows a header and then one clickable row for each complaint category in the view model state.
 * onViewCreated reads the screen's arguments and asks the view model to load the categories. The
 * controller rebuilds the rows whenever classifyList changes, and tapping a row navigates to the
 * feedback screen with the action and a category-tagged prefix.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.setting.model.AppSettingHeaderItem
import com.renvitro.ime.setting.model.FeedBackClassifyModel_

class FeedBackClassifyFragment : SimpleMarvelFragment<FeedBackClassifyViewModel>() {
    override val viewModel: FeedBackClassifyViewModel by fragmentViewModel()

    /**
     * Report's ordinal is the default when no action argument is supplied.
     */
    private var action = FeedbackAction.Report.ordinal
    private var extraId = ""

    override fun epoxyController() = stateController(viewModel) {
        AppSettingHeaderItem(getString(R.string.messages_text_complain), requireContext().getColor(R.color.bg_color))
            .id("complain")
            .addTo(this)


        // While the list is null, only the header is added; row ids are the list positions.
        it.classifyList?.forEachIndexed { index, s ->
            add(FeedBackClassifyModel_().apply {
                id(index)
                name(s)
                clickListener { _ ->
                    gotoFeedback(s)
                }
            })
        }
    }

    private fun gotoFeedback(classify: String) {
        navigate(
            FeedBackClassifyFragmentDirections.actionFeedBackClassifyFragmentToFeedBackFragment(
                action,
                "$extraId[$classify]"
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so the Report default is kept only when
        // arguments is null.
        action = arguments?.getInt("action") ?: action
        extraId = arguments?.getString("extraId") ?: extraId
        titleBar.title = getString(R.string.messages_title_complain)
        viewModel.getReportList()
    }

}
