/*
 * Epoxy model that only supplies the refuse button layout.
 */
package com.renvitro.ime.contact.model

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.contact.R

class RefuseContactBtn : BaseSimpleEpoxyModel(R.layout.refuse_contact_button) {

}
