/*
 * Stores a team's departments and the users in each, in two tables: one row per department and one
 * row per department–user pair. getDepartmentsFlow joins the two into Department objects and emits
 * again whenever either table changes. The suspend methods each run one statement through
 * DaoSupport. Department rows are upserted by id and membership rows by the id–userId pair, so
 * writing the same data twice still leaves one row.
 */
package com.renvitro.ime.data.team.local

import androidx.room.RoomDatabase
import com.renvitro.ime.data.db.DaoSupport
import com.renvitro.ime.data.db.int
import com.renvitro.ime.data.db.long
import com.renvitro.ime.data.db.str
import com.renvitro.ime.data.team.entity.Department
import com.renvitro.ime.data.team.entity.DepartmentAssociationEntity
import com.renvitro.ime.data.team.entity.DepartmentLocalEntity
import kotlinx.coroutines.flow.Flow

/**
 * [DepartmentDao] on `contact_cluster` (the departments; `flag` 1: visible, as
 * Department.toInsertableDepartment writes it) and `contact_cluster_x_ref` (their users).
 */
class DepartmentDao_Impl(db: RoomDatabase) : DepartmentDao {
    private val d = DaoSupport(db)

    override fun getDepartmentsFlow(teamId: Long): Flow<List<Department>> =
        androidx.room.CoroutinesRoom.createFlow(d.db, true, arrayOf("contact_cluster", "contact_cluster_x_ref"), java.util.concurrent.Callable {
            // Both reads share one transaction, so each emission pairs the departments with a
            // membership snapshot taken at the same moment.
            d.db.runInTransaction<List<Department>> {
                // The join keeps only pairs whose department belongs to this team; the result maps
                // each department id to its user ids.
                val users = d.readAll(
                    "SELECT x.id, x.userId FROM contact_cluster_x_ref x JOIN contact_cluster c ON c.id = x.id WHERE c.teamId = ?",
                    arrayOf(teamId),
                ) { it.getLong(0) to it.getString(1) }.groupBy({ it.first }, { it.second })
                d.readAll("SELECT * FROM contact_cluster WHERE teamId = ?", arrayOf(teamId)) { c ->
                    val id = c.long("id")
                    // A department with no membership rows gets an empty userIds list. isVisible
                    // tests bit 1 of flag: flag 3 gives true, flag 2 gives false.
                    Department(
                        id = id, pid = c.long("pid"), name = c.str("name"), count = c.int("count"), level = c.int("level"),
                        order = c.int("order"), teamId = c.long("teamId"), userIds = users[id].orEmpty(),
                        isVisible = (c.int("flag") and 1) != 0,
                    )
                }
            }
        })

    override suspend fun getDepartmentName(id: Long): String? =
        d.first("SELECT name FROM contact_cluster WHERE id = ?", id) { it.getString(0) }

    override suspend fun updateDepartmentName(id: Long, name: String) {
        d.exec("UPDATE contact_cluster SET name = ? WHERE id = ?", name, id)
    }

    override suspend fun addDepartments(departments: List<DepartmentLocalEntity>) {
        d.upsert("contact_cluster", listOf("id"), departments.map {
            linkedMapOf<String, Any?>(
                "id" to it.id, "pid" to it.pid, "name" to it.name, "count" to it.count, "level" to it.level,
                "order" to it.order, "teamId" to it.teamId, "flag" to it.flag,
            )
        })
    }

    /**
     * Only contact_cluster rows are removed here; any contact_cluster_x_ref rows left for those
     * departments no longer join in getDepartmentsFlow.
     */
    override suspend fun deleteDepartments(teamId: Long) {
        d.exec("DELETE FROM contact_cluster WHERE teamId = ?", teamId)
    }

    override suspend fun addDepartmentUsers(departmentUsers: List<DepartmentAssociationEntity>) {
        // Keyed on the (id, userId) pair, so a user can belong to several departments but appears
        // once in each.
        d.upsert("contact_cluster_x_ref", listOf("id", "userId"), departmentUsers.map {
            linkedMapOf<String, Any?>("id" to it.id, "userId" to it.userId)
        })
    }

    override suspend fun getUserDepartments(userId: String): List<Long> =
        d.list("SELECT id FROM contact_cluster_x_ref WHERE userId = ?", userId) { it.getLong(0) }

    /**
     * Gives 0 when no department has this id.
     */
    override suspend fun getDepartmentPid(id: Long): Long =
        d.first("SELECT pid FROM contact_cluster WHERE id = ?", id) { it.getLong(0) } ?: 0L

    override suspend fun setDepartmentPid(id: Long, pid: Long, level: Int) {
        d.exec("UPDATE contact_cluster SET pid = ?, level = ? WHERE id = ?", pid, level, id)
    }

    /**
     * Replaces the whole flag column, not only the visibility bit.
     */
    override suspend fun setDepartmentVisibility(id: Long, flag: Int) {
        d.exec("UPDATE contact_cluster SET flag = ? WHERE id = ?", flag, id)
    }

    /**
     * No type converters are needed: every column read or written here is a number or a string.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
