/*
 * Property reference to the image encryption flag on FunctionPermission, which can be read from
 * any instance.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.role.FunctionPermission

val imageEncryptEnableProperty = FunctionPermission::imageEncryptEnable
