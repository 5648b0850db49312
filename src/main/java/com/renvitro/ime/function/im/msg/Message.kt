/*
 * Defines the generic Message envelope and the functions that turn IMessage values into JSON and
 * back, all through the shared JsonHelper.moshi. Decoding first reads only the type through
 * IntType and maps it to a MessageType. It then parses the whole string again with the adapter for
 * the matching concrete class. A system message carries its payload as nested JSON strings, which
 * content unpacks in two passes.
 */
package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapter
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class Message<T : MessageData>(
    override val type: Int,
    override val timestamp: Long,
    val data: T
) : IMessage {
    /**
     * Returns a copy with the same type and timestamp whose data is the trimmed payload, falling
     * back to the current data when the cast yields null.
     */
    override fun trim(): IMessage {
        return copy(data = data.trim() as? T ?: data)
    }

    override fun changeTimestamp(timestamp: Long): IMessage {
        return copy(timestamp = timestamp)
    }
}

internal val SystemMessage.content: Any?
    get() {
        // data is itself a JSON string. The first pass reads a SystemMessageData whose type
        // selects the class for its inner data string. An unlisted type or a null parse gives
        // null, and malformed JSON throws because nothing here catches it.
        val content = JsonHelper.moshi.adapter<SystemMessageData>().fromJson(data)
        return when(content?.type) {
            0 -> JsonHelper.moshi.adapter<SystemMessageData.Normal>().fromJson(content.data)
            888 -> JsonHelper.moshi.adapter<SystemMessageData.Feedback>().fromJson(content.data)
            999 -> JsonHelper.moshi.adapter<SystemMessageData.NormalRetract>().fromJson(content.data)
            889 -> JsonHelper.moshi.adapter<SystemMessageData.FeedBackRetract>().fromJson(content.data)
            else -> null
        }
    }

@Suppress("NAME_SHADOWING")
internal fun IMessage.toJson(): String {
    // This when has no else branch, so a new IMessage subtype will not compile until it gets a
    // case here.
    return when(this) {
        is Message<*> -> JsonHelper.moshi.adapter<Message<*>>().toJson(this)
        is PushMessage -> JsonHelper.moshi.adapter<PushMessage>().toJson(this)
        is SystemMessage -> JsonHelper.moshi.adapter<SystemMessage>().toJson(this)
    }
}

@Suppress("NAME_SHADOWING")
internal fun String.toMessage(): IMessage? {
    var message: IMessage? = null
    try {
        // If the string is a JSON null, the parse gives null, and the null branch leaves message
        // null.
        val type = JsonHelper.moshi.adapter<IntType>().fromJson(this)?.messageType
        when(type) {
            MessageType.CONTACT_APPLY,
            MessageType.CONTACT_APPLY_APPROVED ->  {
                message = JsonHelper.moshi.adapter<PushMessage>().fromJson(this)
            }
            MessageType.GROUP_AVATAR_MODIFY -> {
                message = JsonHelper.moshi.adapter<Message<GroupAvatarModify>>().fromJson(this)
            }
            MessageType.GROUP_CREATE -> {
                message = JsonHelper.moshi.adapter<Message<GroupCreate>>().fromJson(this)
            }
            MessageType.TEAM_TRANSFERRED -> {
                message = JsonHelper.moshi.adapter<Message<TeamTransfer>>().fromJson(this)
            }
            MessageType.GROUP_NAME_MODIFY -> {
                message = JsonHelper.moshi.adapter<Message<GroupNameModify>>().fromJson(this)
            }
            MessageType.SYSTEM -> {
                message = JsonHelper.moshi.adapter<SystemMessage>().fromJson(this)
            }
            MessageType.CALL -> {
                message = JsonHelper.moshi.adapter<Message<Call>>().fromJson(this)
            }
            MessageType.CALL_CANCEL -> {
                message = JsonHelper.moshi.adapter<Message<CallCancel>>().fromJson(this)
            }
            MessageType.MESSAGE_RECEIPT -> {
                message = JsonHelper.moshi.adapter<Message<Receipt>>().fromJson(this)
            }
            MessageType.MESSAGE_SNAPPED -> {
                message = JsonHelper.moshi.adapter<Message<Snapped>>().fromJson(this)
            }
            MessageType.CONTACT_RETRACT_ONE,
            MessageType.GROUP_RETRACT_ONE -> {
                message = JsonHelper.moshi.adapter<Message<RetractOne>>().fromJson(this)
            }
            MessageType.CONTACT_RETRACT_ALL,
            MessageType.GROUP_RETRACT_ALL -> {
                message = JsonHelper.moshi.adapter<Message<RetractAll>>().fromJson(this)
            }
            MessageType.CONTACT_MESSAGE,
            MessageType.GROUP_MESSAGE -> {
                // Contact and group messages share one payload class, so both decode to
                // Message<IndexMessage>.
                message = JsonHelper.moshi.adapter<Message<IndexMessage>>().fromJson(this)
            }
            null -> Unit
        }
    } catch (e: Exception) {
        // Any parse failure, such as a missing required field or malformed text, is logged, and
        // the function returns null instead of throwing.
        Timber.e(e)
    }
    return message
}
