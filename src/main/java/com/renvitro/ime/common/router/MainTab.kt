/*
 * Main-screen tabs, each mapped to its title string resource.
 */
package com.renvitro.ime.common.router

import com.renvitro.ime.datasource.R

// 当前只有四个Tab 用枚举类实现
enum class MainTab {
    Chat, Contact, Vault, Mine;

    /**
     * The when has no else, so adding a tab fails to compile until it gets a title.
     */
    val tabRes
        get() = when (this) {
            Chat -> R.string.message
            Contact -> R.string.contacts_text_contacts
            Vault -> R.string.filevault_text_filevault
            Mine -> R.string.mine
        }
}
