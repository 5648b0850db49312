/*
 * Exposes all GroupRepository operations by delegating each call to the supplied repository.
 */
package com.renvitro.ime.data.group.domin

import com.renvitro.ime.data.group.repository.GroupRepository

class GroupUseCase(groupRepository: GroupRepository):GroupRepository by groupRepository
