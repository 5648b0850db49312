/*
 * Source-only annotation for ints holding a team member source code, Contact or Manual.
 */
package com.renvitro.ime.data.team.entity

@Retention(AnnotationRetention.SOURCE)
annotation class TeamMemberSourceType{
    companion object{
        // 从通信录导入
        const val Contact = 0
        const val Manual = 1
    }
}
