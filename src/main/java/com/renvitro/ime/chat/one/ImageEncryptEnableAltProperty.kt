/*
 * Property reference to FunctionPermission's image encryption flag, which is the same property as
 * imageEncryptEnableProperty.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.role.FunctionPermission

val imageEncryptEnableAltProperty = FunctionPermission::imageEncryptEnable
