/*
 * Contract for an IM backend: login and status checks per user, logout, sending a custom string
 * message to a user or group, and a flow of received messages.
 */
package com.renvitro.ime.function.im.sdk

import android.content.Context
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.im.msg.IMessage
import kotlinx.coroutines.flow.Flow

interface IMSdk {

	suspend fun login(context: Context, userId: String) : Boolean

	fun isLogin(userId: String) : Boolean

	fun logout()

	suspend fun sendCustomMessage(msg: String, receiverId: String, isGroup: Boolean): IMFunction.SendResult

	val msgFlow: Flow<IMessage>

	val messageLengthLimit: Int

}
