/*
 * Immutable Mavericks state for the tools view: input mode, host-context flags, permission level,
 * loading status and optional chat actions.
 */
package com.renvitro.ime.inputmethod.view.tools

import com.airbnb.mvrx.MavericksState
import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.persistent.map.ImeMode

data class ToolsState(
    val isSnapMsgEnable: Boolean = false,
    val imeMode: ImeMode? = null,
    val inApp: Boolean = false,
    val inAIChatFragment: Boolean = false,
    val inChatFragment: Boolean = false,
    val inAIChatFuncMode: Boolean = false,
    val functionPermission: FunctionPermission = FunctionPermission.None,
    val aiMessageIsLoading: Boolean = false,
    val actions: List<AIChatAction>? = null
) : MavericksState {

    /**
     * True inside the AI chat fragment whatever imeMode holds, including null; otherwise only for
     * AI_MODE.
     */
    fun isInAiMode(): Boolean = inAIChatFragment || imeMode == ImeMode.AI_MODE

}
