/*
 * Orders departments by ascending sort value using compareValues, which puts null first.
 */
package com.renvitro.ime.team

/**
 * 部门升序排序
 */
class TeamDepartmentSortComparator : Comparator<TeamDepartment> {

    override fun compare(o1: TeamDepartment, o2: TeamDepartment): Int {
        return compareValues(o1.sort, o2.sort)
    }

}
