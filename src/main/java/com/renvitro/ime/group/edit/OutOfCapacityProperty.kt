/*
 * A property reference to the state's outOfCapacity value, usable as a selector.
 */
package com.renvitro.ime.group.edit

internal val OutOfCapacityProperty = EditGroupMemberState::outOfCapacity
