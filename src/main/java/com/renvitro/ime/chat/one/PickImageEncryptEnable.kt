/*
 * Reference to FunctionPermission's imageEncryptEnable member, callable on any FunctionPermission
 * instance.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.role.FunctionPermission

internal val pickImageEncryptEnable = FunctionPermission::imageEncryptEnable
