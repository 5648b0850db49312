/*
 * Reference to FunctionPermission's fileEncryptEnable member, callable on any FunctionPermission
 * instance.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.role.FunctionPermission

internal val fileEncryptEnable = FunctionPermission::fileEncryptEnable
