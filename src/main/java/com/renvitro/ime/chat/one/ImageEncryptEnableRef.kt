/*
 * Holds a property reference to FunctionPermission's image encryption flag.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.role.FunctionPermission

internal val imageEncryptEnableRef = FunctionPermission::imageEncryptEnable
