/*
 * Routes a tap on a chat input menu item, identified by its string resource id, to the matching
 * behaviour. The camera, image, video and file items each pass a flag and an action to the
 * fragment's ensureBizPermission. The contact card item launches the card picker, and the input
 * method item routes to the settings screen. The unknown message item sends one through the view
 * model, and any other id is ignored.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.chat.R
import com.renvitro.ime.common.router.withRoute

/**
 * description： ChatRecordFragment > MessageMenuItemClick
 */
class MessageMenuItemClick(private val fragment: ChatRecordFragment) :
    (Int) -> Unit {
    override fun invoke(menuItemId: Int) {
        when (menuItemId) {
            R.string.messages_button_camera -> {
                fragment.ensureBizPermission(recordImageEncryptEnable, RecordCameraClickAction(fragment))
            }
            R.string.messages_button_localimages -> {
                fragment.ensureBizPermission(pickImageEncryptEnable, ImagePickClickAction(fragment))
            }
            R.string.messages_button_localvideos -> {
                fragment.ensureBizPermission(imageEncryptEnableRef, VideoPickClickAction(fragment))
            }
            R.string.messages_button_localfiles -> {
                fragment.ensureBizPermission(fileEncryptEnable, AllFilePickClickAction(fragment))
            }
            R.string.messages_button_contactcard -> {
                // If the fragment has no arguments, the tap does nothing. Bundle.getLong returns 0
                // when the key is missing, so a bundle without this key still launches with 0.
                val contactable = fragment.arguments?.getLong("mavericks:arg") ?: return
                fragment.contactCardLauncher.launch(contactable)
            }
            R.string.messages_button_secureinputmethod -> {
                fragment.ensureUseInput {
                    withRoute("/setting/settingActivity")
                        .withString("mavericks:arg", "imeSettingFragment")
                        .navigation()
                }
                // This runs after ensureUseInput returns, whether or not the route block ran, so
                // any tap on this item marks the guide as shown.
                fragment.viewModel.updateShowedSetInputMethodGuide()
            }
            R.string.messages_text_unknownmessage -> fragment.viewModel.sendUnknownMsg()
        }
    }
}
