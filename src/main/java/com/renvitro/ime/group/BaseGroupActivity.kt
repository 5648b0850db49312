/*
 * Common base for the group activities: typed view-binding setup from BaseViewInitActivity plus
 * Koin component access, with no members of its own.
 */
package com.renvitro.ime.group

import androidx.viewbinding.ViewBinding

import com.renvitro.ime.common.base.BaseViewInitActivity

import org.koin.core.component.KoinComponent

open class BaseGroupActivity<T : ViewBinding> : BaseViewInitActivity<T>(), KoinComponent {

}
