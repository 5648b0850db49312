/*
 * Responds to user state changes by clearing WatermarkCache on logout; login does nothing.
 */
package com.renvitro.ime

import com.renvitro.ime.datasource.UserStateChange
import com.renvitro.ime.datasource.watermark.WatermarkCache
import org.koin.core.scope.Scope

class WatermarkServiceRegistry : UserStateChange {
    override fun userLogin(userId: String, userScope: Scope) {
    }

    override fun userLogout(rootScope: Scope) {
        WatermarkCache.clear()
    }
}
