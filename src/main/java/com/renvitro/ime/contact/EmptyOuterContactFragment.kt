/*
 * Renders a screen holding one placeholder item, an empty-contact image with the contact-not-found
 * text, built in stateController for a view model that carries no data.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController

class EmptyOuterContactFragment :
    SimpleMarvelFragment<EmptyOuterContactViewModel>() {

    override val viewModel: EmptyOuterContactViewModel by fragmentViewModel()

    override fun epoxyController() = stateController {
        add(EmptyItemModel_().apply {
            // The id is constant, so every rebuild yields the same single placeholder.
            id("outer contact empty")
            image(R.drawable.img_default_empty_contact)
            text(R.string.contacts_text_contactnotfound)
        })
    }

}
