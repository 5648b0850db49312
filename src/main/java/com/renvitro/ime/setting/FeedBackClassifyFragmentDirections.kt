/*
 * Describes the navigation step from the category screen to the feedback screen, passing the
 * action and the content prefix in a Bundle under the keys "action" and "content_prefix".
 */
package com.renvitro.ime.setting

import android.os.Bundle
import androidx.navigation.NavDirections

class FeedBackClassifyFragmentDirections private constructor() {
  private data class ActionFeedBackClassifyFragmentToFeedBackFragment(
    val action: Int = 0,
    val contentPrefix: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_feedBackClassifyFragment_to_feedBackFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("action", this.action)
      result.putString("content_prefix", this.contentPrefix)
      return result
    }
  }

  companion object {
    fun actionFeedBackClassifyFragmentToFeedBackFragment(action: Int = 0,
        contentPrefix: String = ""): NavDirections =
        ActionFeedBackClassifyFragmentToFeedBackFragment(action, contentPrefix)
  }
}
