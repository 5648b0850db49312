/*
 * Contract for reacting to user login and logout, which receives Koin scopes.
 */
package com.renvitro.ime.datasource

import org.koin.core.scope.Scope

interface UserStateChange {
    fun userLogin(userId: String, userScope: Scope)
    fun userLogout(rootScope: Scope)
}
