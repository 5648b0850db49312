// Stand-in for com.effective.android.panel.interfaces.TriggerViewClickInterceptor: may stop a trigger click from switching panels.
package com.effective.android.panel.interfaces

fun interface TriggerViewClickInterceptor {
    /** True stops the switch that the trigger view with this id would make. */
    fun intercept(triggerId: Int): Boolean
}
