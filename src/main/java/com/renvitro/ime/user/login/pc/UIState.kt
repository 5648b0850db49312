/*
 * Screen states emitted by LoginPCViewModel: Init, an AuthScan result, or AuthScanConfirm carrying
 * the raw confirm response.
 */
package com.renvitro.ime.user.login.pc

import com.renvitro.ime.datasource.network.BaseRespond

interface UIState {

    object Init : UIState

    sealed interface AuthScan : UIState {

        data class Success(
            val newDevice: Boolean?
        ) : AuthScan

        // 过期
        object Expired : AuthScan
    }

    data class AuthScanConfirm(
        val resp: BaseRespond<Any>
    ) : UIState
}
