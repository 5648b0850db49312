/*
 * Hosts the department contacts navigation graph; start opens it with the department id under the
 * Mavericks argument key, which the view model factory reads as its starting department.
 */
package com.renvitro.ime.main.contacts

import android.content.Context
import android.content.Intent
import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.main.R

class DepartmentContactsActivity : BaseNavHostActivity() {
    override val navGraphId: Int get() = R.navigation.navigation_department_contacts

    companion object {
        fun start(context: Context, departmentId: Long) {
            Intent(context, DepartmentContactsActivity::class.java).apply {
                putExtra("mavericks:arg", departmentId)
            }.run(context::startActivity)
        }
    }
}
