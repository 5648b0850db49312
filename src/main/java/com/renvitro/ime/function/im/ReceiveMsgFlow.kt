package com.renvitro.ime.function.im

import com.renvitro.ime.function.im.msg.IMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits no messages.
 */
private suspend fun FlowCollector<IMessage>.receiveMsgFlow() {

}
