/*
 * Moves the contact-detail screen's ten arguments between typed Kotlin properties and either a
 * Bundle or a SavedStateHandle. Each property is written and read under one fixed snake_case key,
 * so toBundle fed to fromBundle, or toSavedStateHandle fed to fromSavedStateHandle, rebuilds an
 * equal instance. An absent key falls back to the constructor default: null for the strings and 0
 * for the two Long ids. The two read paths treat a key that is present with a null value
 * differently for the Long ids.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class it gets equals, hashCode and copy over all ten fields, so two instances read
 * from matching bundles compare equal.
 */
data class ContactDetailFragmentArgs(
  val userId: String? = null,
  val userToken: String? = null,
  val pendingMemberId: Long = 0,
  val pendingUserId: String? = null,
  val userPhone: String? = null,
  val userEmail: String? = null,
  val userTeamId: Long = 0,
  val userRemark: String? = null,
  val userGroupName: String? = null,
  val userSource: String? = null
) : NavArgs {
  /**
   * Every key is written, even when its value is null, so containsKey is true for all ten keys
   * when this bundle is read back.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("user_id", this.userId)
    result.putString("user_token", this.userToken)
    // The Long ids are stored as primitives, so fromBundle must read them with getLong under
    // exactly these keys.
    result.putLong("pending_member_id", this.pendingMemberId)
    result.putString("pending_user_id", this.pendingUserId)
    result.putString("user_phone", this.userPhone)
    result.putString("user_email", this.userEmail)
    result.putLong("user_team_id", this.userTeamId)
    result.putString("user_remark", this.userRemark)
    result.putString("user_group_name", this.userGroupName)
    result.putString("user_source", this.userSource)
    return result
  }

  /**
   * Uses the same key set as toBundle; the Long ids go in boxed, and fromSavedStateHandle reads
   * them back as nullable Long.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("user_id", this.userId)
    result.set("user_token", this.userToken)
    result.set("pending_member_id", this.pendingMemberId)
    result.set("pending_user_id", this.pendingUserId)
    result.set("user_phone", this.userPhone)
    result.set("user_email", this.userEmail)
    result.set("user_team_id", this.userTeamId)
    result.set("user_remark", this.userRemark)
    result.set("user_group_name", this.userGroupName)
    result.set("user_source", this.userSource)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContactDetailFragmentArgs {
      // The bundle's class loader is set before any read, so that contents of a bundle restored
      // from a parcel are unparcelled with this app's classes.
      bundle.classLoader = ContactDetailFragmentArgs::class.java.classLoader
      val __userId : String?
      if (bundle.containsKey("user_id")) {
        __userId = bundle.getString("user_id")
      } else {
        __userId = null
      }
      val __userToken : String?
      if (bundle.containsKey("user_token")) {
        __userToken = bundle.getString("user_token")
      } else {
        __userToken = null
      }
      // Example: a bundle holding only "user_id" = "42" yields userId "42", both Long ids 0 and
      // every other string null.
      val __pendingMemberId : Long
      if (bundle.containsKey("pending_member_id")) {
        // If the key is present but holds a null or a non-Long value, getLong returns 0, so this
        // path never throws for the Long ids.
        __pendingMemberId = bundle.getLong("pending_member_id")
      } else {
        __pendingMemberId = 0L
      }
      val __pendingUserId : String?
      if (bundle.containsKey("pending_user_id")) {
        __pendingUserId = bundle.getString("pending_user_id")
      } else {
        __pendingUserId = null
      }
      val __userPhone : String?
      if (bundle.containsKey("user_phone")) {
        __userPhone = bundle.getString("user_phone")
      } else {
        __userPhone = null
      }
      val __userEmail : String?
      if (bundle.containsKey("user_email")) {
        __userEmail = bundle.getString("user_email")
      } else {
        __userEmail = null
      }
      val __userTeamId : Long
      if (bundle.containsKey("user_team_id")) {
        __userTeamId = bundle.getLong("user_team_id")
      } else {
        __userTeamId = 0L
      }
      val __userRemark : String?
      if (bundle.containsKey("user_remark")) {
        __userRemark = bundle.getString("user_remark")
      } else {
        __userRemark = null
      }
      val __userGroupName : String?
      if (bundle.containsKey("user_group_name")) {
        __userGroupName = bundle.getString("user_group_name")
      } else {
        __userGroupName = null
      }
      val __userSource : String?
      if (bundle.containsKey("user_source")) {
        __userSource = bundle.getString("user_source")
      } else {
        __userSource = null
      }
      // Arguments are positional and must keep the constructor's order; swapping two String values
      // would still compile.
      return ContactDetailFragmentArgs(__userId, __userToken, __pendingMemberId, __pendingUserId,
          __userPhone, __userEmail, __userTeamId, __userRemark, __userGroupName, __userSource)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactDetailFragmentArgs {
      val __userId : String?
      if (savedStateHandle.contains("user_id")) {
        __userId = savedStateHandle["user_id"]
      } else {
        __userId = null
      }
      val __userToken : String?
      if (savedStateHandle.contains("user_token")) {
        __userToken = savedStateHandle["user_token"]
      } else {
        __userToken = null
      }
      // Declared nullable because a handle lookup can yield null even when contains() is true.
      val __pendingMemberId : Long?
      if (savedStateHandle.contains("pending_member_id")) {
        __pendingMemberId = savedStateHandle["pending_member_id"]
        // An explicit null is rejected here rather than defaulted, unlike the absent-key case
        // below and unlike fromBundle, which returns 0.
        if (__pendingMemberId == null) {
          throw IllegalArgumentException("Argument \"pending_member_id\" of type long does not support null values")
        }
      } else {
        __pendingMemberId = 0L
      }
      val __pendingUserId : String?
      if (savedStateHandle.contains("pending_user_id")) {
        __pendingUserId = savedStateHandle["pending_user_id"]
      } else {
        __pendingUserId = null
      }
      val __userPhone : String?
      if (savedStateHandle.contains("user_phone")) {
        __userPhone = savedStateHandle["user_phone"]
      } else {
        __userPhone = null
      }
      val __userEmail : String?
      if (savedStateHandle.contains("user_email")) {
        __userEmail = savedStateHandle["user_email"]
      } else {
        __userEmail = null
      }
      val __userTeamId : Long?
      if (savedStateHandle.contains("user_team_id")) {
        __userTeamId = savedStateHandle["user_team_id"]
        // Same rule as pending_member_id: a present but null team id throws, and only a missing
        // key gives 0L.
        if (__userTeamId == null) {
          throw IllegalArgumentException("Argument \"user_team_id\" of type long does not support null values")
        }
      } else {
        __userTeamId = 0L
      }
      val __userRemark : String?
      if (savedStateHandle.contains("user_remark")) {
        __userRemark = savedStateHandle["user_remark"]
      } else {
        __userRemark = null
      }
      val __userGroupName : String?
      if (savedStateHandle.contains("user_group_name")) {
        __userGroupName = savedStateHandle["user_group_name"]
      } else {
        __userGroupName = null
      }
      val __userSource : String?
      if (savedStateHandle.contains("user_source")) {
        __userSource = savedStateHandle["user_source"]
      } else {
        __userSource = null
      }
      // After the null checks above, both Long locals are smart-cast to non-null, so they fit the
      // constructor's Long parameters.
      return ContactDetailFragmentArgs(__userId, __userToken, __pendingMemberId, __pendingUserId,
          __userPhone, __userEmail, __userTeamId, __userRemark, __userGroupName, __userSource)
    }
  }
}
