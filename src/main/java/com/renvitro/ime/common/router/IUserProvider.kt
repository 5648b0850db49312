/*
 * ARouter service opening login, PC login with a token, and initial-password screens.
 */
package com.renvitro.ime.common.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IUserProvider : IProvider {
    fun toLogin(context: Context)
    fun toLoginPC(context: Context, token: String)
    fun toInitPassword(context: Context)
}
