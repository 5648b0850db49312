/*
 * Holds the all-groups screen state. Construction subscribes to the repository's group flow and
 * starts a sync, whose progress lands in initAsync. Each emission becomes a flat list that mixes
 * string resource ids, used as section headers, with group items. gotoChatRecord looks up a
 * group's contactable number for the current team and publishes it through gotoChatRecordAsync.
 */
package com.renvitro.ime.group.all

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.group.R
import com.renvitro.ime.persistent.proto.GroupContactableId

class GroupViewModel : MarvelViewModel<AllGroupState>(AllGroupState()) {
  private val groupRepo: GroupRepo = DataSourceManager.userComponent.groupRepo
  private val contactableRepo: ContactableRepo = DataSourceManager.userComponent.contactableRepo
  private val userPreference: UserPreference = DataSourceManager.userComponent.userPreference

  init {
    getAllMyGroups()
  }

  /**
   * Read anew from the current role permission on every access, not cached.
   */
  val functionPermission: FunctionPermission
    get() = DataSourceManager.userComponent.rolePermissionRepo.getCurrentRolePermission().functionPermission

  private fun getAllMyGroups() {
    groupRepo.getAllGroupsFlow().execute(null, null) {
      // A null emission leaves the state as it was.
      val list = it() ?: return@execute this
      // Groups of type 1 come first within each section
      val myGroups = list.filter { it.isGroupOwner }.sortedByDescending { it.type == 1 }
      val otherGroups = list.filter { !it.isGroupOwner }.sortedByDescending { it.type == 1 }
      val groups: MutableList<Any> = mutableListOf()
      // Each header is added only when its section has groups, so no groups gives an empty list.
      if (myGroups.isNotEmpty()) {
        groups.add(R.string.my_managed_groups)
        groups.addAll(myGroups)
      }
      if (otherGroups.isNotEmpty()) {
        groups.add(R.string.my_joined_groups)
        groups.addAll(otherGroups)
      }

      copy(
        allGroups = groups
      )
    }

    suspend { groupRepo.syncAllGroups() }.execute(
      null, null
    ) {
      copy(
        initAsync = it
      )
    }
  }

  fun gotoChatRecord(groupId: String) {
    suspend { getGroupContactableNumber(groupId) }.execute(
      null, null
    ) {
      copy(
        gotoChatRecordAsync = it
      )
    }
  }

  private suspend fun getGroupContactableNumber(groupId: String): Long {
    // The team id is read when the call runs, so it reflects the current team.
    val teamId = userPreference.currentTeamId
    return contactableRepo.getContactableNumber(GroupContactableId(groupId, teamId))
  }
}
