/*
 * Maps template placeholder strings to enum constants. fromKey scans the values in declaration
 * order and returns null for an unknown key.
 */
package com.renvitro.ime.datasource

enum class TemplateKey(val key: String) {
    UserNickname(key = "user_nickname"),
    DownloadUrl(key = "download_url"),
    TeamName(key = "team_name");

    companion object {
        fun fromKey(key: String): TemplateKey? {
            return values().firstOrNull {
                it.key == key
            }
        }
    }
}
