/*
 * Points to the same imageEncryptEnable member of FunctionPermission as pickImageEncryptEnable.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.datasource.role.FunctionPermission

internal val recordImageEncryptEnable = FunctionPermission::imageEncryptEnable
