/*
 * Maps a FileType to a pair of resource ids, with the drawable first and the string second, used
 * to show a snap's icon and label.
 */
package com.renvitro.ime.res.chat.util

import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.res.chat.R

object SnapUtil {
  /**
   * Returns the icon and text resources for a snap
   *
   * @param type The type of the snap
   *
   */
  fun getSnapResTextPair(type: FileType): Pair<Int, Int> {
    // The when has no else branch, so every FileType value must have a branch here for this to
    // compile.
    return when (type) {
      FileType.IMAGE -> Pair(R.drawable.ic_msg_type_image,
          R.string.messages_text_snapchat_image)
      FileType.VIDEO -> Pair(R.drawable.ic_msg_type_video,
          R.string.messages_text_snapchat_video)
      FileType.VOICE -> Pair(R.drawable.ic_msg_type_voice,
          R.string.messages_text_snapchat_vioce)
      FileType.TEXT -> Pair(R.drawable.ic_msg_type_text,
          R.string.messages_text_snapchat_text)
      // JSON is shown with the contact-card icon and text.
      FileType.JSON -> Pair(R.drawable.ic_msg_type_contact,
          R.string.messages_text_contactcard)
      FileType.FILE -> Pair(R.drawable.ic_msg_type_file,
          R.string.messages_text_snapchat_file)
      // These four types share the unknown-message icon and description.
      FileType.CRYPTO_TASK,
      FileType.VIDEO_CALL,
      FileType.VOIP,
      FileType.UNKNOWN -> Pair(R.drawable.ic_msg_type_unknown,
          R.string.messages_description_unknownmessage)
    }
  }
}
