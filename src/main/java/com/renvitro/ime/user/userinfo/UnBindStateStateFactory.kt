/*
 * Singleton factory that returns a new, separate SingleLiveData<Unit> on every call.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.base.SingleLiveData

private object UnBindStateStateFactory : () -> SingleLiveData<Unit> {
    override fun invoke(): SingleLiveData<Unit> {
        return SingleLiveData()
    }
}
