package com.renvitro.ime.inputmethod.view.contact.domin

internal object TopOrderDescendingSelector : (SortableContact) -> Comparable<*> {
    override fun invoke(sortableContact: SortableContact): Comparable<*> {
        // Negating makes an ascending sort put higher values first, for example 5 before 2.
        return -sortableContact.contact.topOrder
    }
}
