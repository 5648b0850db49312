/*
 * Room access for the departments table and the department_association link table. Reads come
 * either as a Flow that re-emits on table changes or as a suspend call that takes that Flow's
 * first emission. Writes are upserts of whole lists, a bulk delete per team, and single-column
 * updates matched by department id.
 */
package com.renvitro.ime.data.team.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentAssociationEntity
import com.renvitro.ime.data.team.entity.DepartmentLocalEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Dao
interface DepartmentDao {

    /**
     * Rows with departDeleted set are left out, so only live departments of the team are emitted.
     */
    @Query("SELECT * FROM departments WHERE teamId = :teamId AND NOT departDeleted")
    fun getDepartmentsFlow(teamId: Long): Flow<List<Department>>

    /**
     * Reads one snapshot: first() collects a single emission of the Room Flow and then cancels it.
     */
    suspend fun getDepartments(teamId: Long) = getDepartmentsFlow(teamId).first()

    @Query("SELECT departName FROM departments WHERE id = :id")
    suspend fun getDepartmentName(id: Long): String?

    @Query("UPDATE departments SET departName = :name WHERE id = :id")
    suspend fun updateDepartmentName(id: Long, name: String)

    @Upsert
    suspend fun addDepartments(departments: List<DepartmentLocalEntity>)

    @Query("DELETE FROM departments WHERE teamId = :teamId")
    suspend fun deleteDepartments(teamId: Long)

    @Upsert
    suspend fun addDepartmentUsers(departmentUsers: List<DepartmentAssociationEntity>)

    @Query("SELECT departmentId FROM department_association WHERE userId = :userId")
    suspend fun getUserDepartments(userId: String): List<Long>

    @Query("SELECT departPid FROM departments WHERE id = :id")
    suspend fun getDepartmentPid(id: Long): Long

    /**
     * The level argument is written into the departPath column together with the new parent id.
     */
    @Query("UPDATE departments SET departPid = :pid, departPath = :level WHERE id = :id")
    suspend fun setDepartmentPid(id: Long, pid: Long, level: Int)

    @Query("UPDATE departments SET hidden = :flag WHERE id = :id")
    suspend fun setDepartmentVisibility(id: Long, flag: Int)

    /**
     * Converts the Boolean for the Int hidden column, so true is written as 1 and false as 0.
     */
    suspend fun setDepartmentVisibility(id: Long, isVisible: Boolean) {
        setDepartmentVisibility(id, if (isVisible) 1 else 0)
    }

}
