/*
 * Exposes the chat feature to other modules through IChatProvider and DIModuleProvider. It
 * supplies the feature's Koin module and a root fragment, and passes each navigation request to a
 * static starter on the matching activity. It keeps no state, so its methods can be called in any
 * order, and init does nothing here.
 */
package com.renvitro.ime.chat

import android.content.Context
import androidx.fragment.app.Fragment
import com.renvitro.ime.chat.all.ContactableChatFragment
import com.renvitro.ime.chat.di.chatFeatureModule
import com.renvitro.ime.chat.forward.ChatRecordForwardActivity
import com.renvitro.ime.chat.preview.ChatRecordPreviewActivity
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.file.FileType
import org.koin.core.module.Module

class ChatProvider : IChatProvider, DIModuleProvider {

    /**
     * The module reference is taken once, when the provider is constructed.
     */
    override val koinModule: Module = chatFeatureModule

    override fun init(context: Context) {
    }

    /**
     * Returns a new fragment on every read.
     */
    override val startFragment: Fragment
        get() = ContactableChatFragment()

    /**
     * Passes every argument through explicitly, so the defaults of ChatActivity.start do not
     * apply.
     */
    override fun startChatActivity(context: Context,
                                   contactableNumber: Long,
                                   contactableType: ContactableType,
                                   clearTask: Boolean,
                                   tipInfo: String?) {
        ChatActivity.start(context, contactableNumber, contactableType, clearTask, tipInfo)
    }

    /**
     * The number is stored under the Mavericks argument key, and the action chooses the settings
     * screen by its ordinal.
     */
    override fun startChatSettingActivity(context: Context,
                                          action: IChatProvider.Action,
                                          contactableNumber: Long,
                                          clearTask: Boolean) {
        ChatSettingActivity.start(context, action, contactableNumber, clearTask)
    }

    /**
     * Opens the forward picker for the given vault file ids.
     */
    override fun startForVaultForward(context: Context,
                                      vaultFileIds: List<Long>) {
        ChatRecordForwardActivity.startForVaultForward(context, vaultFileIds)
    }

    override fun startForContactCardForward(context: Context, userId: String) {
        ChatRecordForwardActivity.startForContactCardForward(context, userId)
    }

    /**
     * extraMap goes to the preview activity unchanged.
     */
    override fun startForChatRecordPreview(context: Context,
                                           contactableNumber: Long,
                                           fileType: FileType,
                                           extraMap: Map<String, Any>) {
        ChatRecordPreviewActivity.start(context, contactableNumber, fileType, extraMap)
    }
}
