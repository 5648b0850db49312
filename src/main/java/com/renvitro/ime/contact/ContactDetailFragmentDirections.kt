/*
 * Builds the NavDirections for the four navigation actions that leave the contact-detail screen.
 * Two actions carry no arguments and are wrapped in ActionOnlyNavDirections; the other two are
 * private data classes that create a fresh Bundle each time their arguments property is read.
 * Callers reach all four only through the companion's factory functions.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class ContactDetailFragmentDirections private constructor() {
  private data class ActionContactDetailFragmentToSameGroupFragment(
    val mavericksArg: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_contactDetailFragment_to_sameGroupFragment

    override val arguments: Bundle
    get() {
      val result = Bundle()
      // The string goes under the literal key "mavericks:arg", so the receiving screen must read
      // that exact key.
      result.putString("mavericks:arg", this.mavericksArg)
      return result
    }
  }

  private data class ActionContactDetailFragmentToOuterContactRelationFragment(
    val userId: String,
    val userTeamId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_contactDetailFragment_to_outerContactRelationFragment

    override val arguments: Bundle
    get() {
      val result = Bundle()
      // These keys are spelled as in ContactDetailFragmentArgs, and userId here is non-null, so a
      // null id cannot be passed to this action.
      result.putString("user_id", this.userId)
      result.putLong("user_team_id", this.userTeamId)
      return result
    }
  }

  companion object {
    fun actionContactDetailFragmentToEditRemarkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contactDetailFragment_to_editRemarkFragment)

    fun actionContactDetailFragmentToSameGroupFragment(mavericksArg: String): NavDirections =
        ActionContactDetailFragmentToSameGroupFragment(mavericksArg)

    fun actionContactDetailFragmentToContactDetailMoreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contactDetailFragment_to_contactDetailMoreFragment)

    fun actionContactDetailFragmentToOuterContactRelationFragment(userId: String, userTeamId: Long):
        NavDirections = ActionContactDetailFragmentToOuterContactRelationFragment(userId, userTeamId)
  }
}
