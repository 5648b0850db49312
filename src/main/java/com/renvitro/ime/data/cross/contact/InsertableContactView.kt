package com.renvitro.ime.data.cross.contact

/**
 * The contacts as the DAO queries read them: the rows of InsertableContact's table.
 */
object InsertableContactView {
    const val VIEW = InsertableContact.CONTACT_TABLE
}
