/*
 * Declares the chat module's ARouter service. It supplies the fragment shown as the chat home
 * page. It also starts the chat, chat-settings, card-forward, record-preview and vault-forward
 * screens, taking ids as Long numbers or String ids.
 */
package com.renvitro.ime.common.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.cross.file.FileType

interface IChatProvider : IProvider {

    /**
     * Only startChatSettingActivity takes an Action, which picks the settings screen it opens.
     */
    enum class Action {
        AIChatActionSetting, ChatRecordBkgSetting,

        /**
         * 聊天设置
         */
        ContactInfoManage
    }

    /**
     * 启动等待会话首页fragment
     */
    val startFragment: Fragment

    /**
     * contactableNumber and clearTask default to 0 and false when omitted.
     */
    fun startChatSettingActivity(
        context: Context,
        action: Action,
        contactableNumber: Long = 0,
        clearTask: Boolean = false
    )

    /**
     * @param tipInfo AI聊天消息框中默认的文本
     */
    fun startChatActivity(
        context: Context,
        contactableNumber: Long,
        contactableType: ContactableType,
        clearTask: Boolean = false,
        tipInfo: String? = null
    )

    /**
     * 转发个人名片
     */
    fun startForContactCardForward(context: Context, userId: String)

    /**
     * 选择转发类型
     */
    fun startForChatRecordPreview(
        context: Context,
        contactableNumber: Long,
        fileType: FileType,
        extraMap: Map<String, Any>
    )

    /**
     * 转发保险箱文件
     */
    fun startForVaultForward(context: Context, vaultFileIds: List<Long>)
}
