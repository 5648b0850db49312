/*
 * Holds the navigation directions out of the contact-picking forward fragment. Two of the actions
 * carry no data and use ActionOnlyNavDirections. The department-contacts action wraps one Long in
 * a bundle. The private constructor leaves the companion factories as the only way to get these
 * directions.
 */
package com.renvitro.ime.chat.forward

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.chat.R

public class ChatRecordForwardContactFragmentDirections private constructor() {
  public companion object {
    public
        fun actionChatRecordForwardContactFragmentToChatRecordForwardGroupFragment(): NavDirections
        = ActionOnlyNavDirections(R.id.action_chatRecordForwardContactFragment_to_chatRecordForwardGroupFragment)

    public
        fun actionChatRecordForwardContactFragmentToDepartmentContactsFragment(mavericksArg: Long):
        NavDirections = ActionChatRecordForwardContactFragmentToDepartmentContactsFragment(mavericksArg)

    public
        fun actionChatRecordForwardContactFragmentToChatRecordForwardOuterContactFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_chatRecordForwardContactFragment_to_chatRecordForwardOuterContactFragment)
  }

  /**
   * Being a data class, two instances with the same mavericksArg compare equal.
   */
  private data class ActionChatRecordForwardContactFragmentToDepartmentContactsFragment(
    public val mavericksArg: Long,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_chatRecordForwardContactFragment_to_departmentContactsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The destination must read its argument under this exact key, which is the Mavericks
        // argument key.
        result.putLong("mavericks:arg", this.mavericksArg)
        return result
      }
  }
}
