/*
 * Lists the three edit modes: NEW, ADD and REMOVE.
 */
package com.renvitro.ime.group.edit

enum class EditGroupMemberMode{
    NEW, ADD, REMOVE
}
