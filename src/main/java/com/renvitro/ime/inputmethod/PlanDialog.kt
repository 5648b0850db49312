package com.renvitro.ime.inputmethod

import android.content.Context
import com.renvitro.ime.inputmethod.di.Instances

/**
 * Where a keyboard feature is not in the user's plan: the keyboard service's plan gate
 * (PinyinIME.showPlanDialog) leads to login, to joining a team, to activating the personal plan
 * (teamId 0) or shows the role's hint that the feature is off. The views reach the service
 * through their context, or through Instances when the context is a wrapper.
 */
fun showPlanDialog(context: Context, teamId: Long = 0L) {
    (context as? PinyinIME ?: Instances.pinyinIME)?.showPlanDialog(teamId)
}

@JvmName("contextShowPlanDialog")
fun Context.showPlanDialog(teamId: Long = 0L) = showPlanDialog(this, teamId)
