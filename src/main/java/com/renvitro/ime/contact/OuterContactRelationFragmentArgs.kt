/*
 * Holds the two navigation arguments of the outer contact relation screen and moves them in and
 * out of a Bundle or a SavedStateHandle under the keys user_id and user_team_id. The writers and
 * readers must use the same keys, so a value written by toBundle reads back equal through
 * fromBundle, and likewise for the handle. Both readers throw IllegalArgumentException when a key
 * is missing or user_id holds null.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OuterContactRelationFragmentArgs(
  val userId: String,
  val userTeamId: Long
) : NavArgs {

  fun toBundle(): Bundle {
      val result = Bundle()
      result.putString("user_id", this.userId)
      result.putLong("user_team_id", this.userTeamId)
      return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
      val result = SavedStateHandle()
      result.set("user_id", this.userId)
      result.set("user_team_id", this.userTeamId)
      return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OuterContactRelationFragmentArgs {
      // Set before any read so that values stored in the bundle can be unparcelled with this
      // class's loader.
      bundle.classLoader = OuterContactRelationFragmentArgs::class.java.classLoader
      val __userId : String
      if (bundle.containsKey("user_id")) {
        __userId = bundle.getString("user_id") ?:
            throw IllegalArgumentException("Argument \"user_id\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"user_id\" is missing and does not have an android:defaultValue")
      }
      val __userTeamId : Long
      if (bundle.containsKey("user_team_id")) {
        // A long cannot be null, so a present key needs no null check here.
        __userTeamId = bundle.getLong("user_team_id")
      } else {
        throw IllegalArgumentException("Required argument \"user_team_id\" is missing and does not have an android:defaultValue")
      }
      return OuterContactRelationFragmentArgs(__userId, __userTeamId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OuterContactRelationFragmentArgs {
      val __userId : String?
      if (savedStateHandle.contains("user_id")) {
        __userId = savedStateHandle["user_id"]
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"user_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user_id\" is missing and does not have an android:defaultValue")
      }
      val __userTeamId : Long?
      if (savedStateHandle.contains("user_team_id")) {
        // A handle can store an explicit null, which a long argument cannot take, hence the check.
        // It also lets the value be passed as a non-null Long below.
        __userTeamId = savedStateHandle["user_team_id"]
        if (__userTeamId == null) {
          throw IllegalArgumentException("Argument \"user_team_id\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user_team_id\" is missing and does not have an android:defaultValue")
      }
      return OuterContactRelationFragmentArgs(__userId, __userTeamId)
    }
  }
}
