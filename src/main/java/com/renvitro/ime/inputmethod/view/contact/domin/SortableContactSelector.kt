/*
 * Returns the contact itself, so sorting uses SortableContact's own ordering.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

internal object SortableContactSelector : (SortableContact) -> Comparable<*> {
    override fun invoke(sortableContact: SortableContact) = sortableContact
}
