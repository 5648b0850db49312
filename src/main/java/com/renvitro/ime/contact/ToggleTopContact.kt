/*
 * Pins or unpins the detail screen's contact by user id in the repository, depending on isTop.
 */
package com.renvitro.ime.contact

internal suspend fun ContactDetailViewModel.toggleTopContact(isTop: Boolean) {

    if (!isTop) {
        contactRepo.resetTopContact(contactUserId())
    } else {
        contactRepo.setTopContact(contactUserId())
    }


}
