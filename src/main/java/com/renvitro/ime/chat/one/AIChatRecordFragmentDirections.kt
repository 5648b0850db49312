/*
 * Builds the navigation directions that leave the AI chat record screen for three destinations.
 * The engine-setting and chat-setting routes carry only an action id. The forward route wraps its
 * arguments in a private data class that packs them into a Bundle when navigation reads them.
 */
package com.renvitro.ime.chat.one

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.chat.R

class AIChatRecordFragmentDirections private constructor() {
  public companion object {
    public fun actionAiChatRecordFragmentToAiEngineSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aiChatRecordFragment_to_aiEngineSettingFragment)

    public fun actionAiChatRecordFragmentToAiChatSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aiChatRecordFragment_to_aiChatSettingFragment)

    /**
     * Only type must be given; content and vaultFileIds default to null, so callers pass just the
     * one they forward.
     */
    public fun actionAiChatRecordFragmentToChatRecordForwardFragment(
      type: Int,
      content: String? = null,
      vaultFileIds: LongArray? = null
    ): NavDirections = ActionAiChatRecordFragmentToChatRecordForwardFragment(type, content,
        vaultFileIds)
  }

  private data class ActionAiChatRecordFragmentToChatRecordForwardFragment(
    public val type: Int,
    public val content: String? = null,
    public val vaultFileIds: LongArray? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_aiChatRecordFragment_to_chatRecordForwardFragment

    /**
     * A new Bundle is made on each read. Null content or vaultFileIds is still put under its key
     * as a null entry, and renaming a key changes what the destination receives.
     */
    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        result.putInt("type", this.type)
        result.putString("content", this.content)
        result.putLongArray("vaultFileIds", this.vaultFileIds)
        return result
      }
  }
}
