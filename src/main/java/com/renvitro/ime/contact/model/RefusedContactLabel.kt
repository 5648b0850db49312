/*
 * Epoxy model that only supplies the refused label layout.
 */
package com.renvitro.ime.contact.model

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.contact.R

class RefusedContactLabel : BaseSimpleEpoxyModel(R.layout.refused_contact_label) {

}
