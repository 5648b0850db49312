/*
 * Exposes UploadFileCipherManager under the CipherManager type.
 */
package com.renvitro.ime.function.cipher.di

import com.renvitro.ime.function.cipher.manager.CipherManager
import com.renvitro.ime.function.cipher.manager.UploadFileCipherManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UploadFileCipherManagerBinding : Function2<Scope, ParametersHolder, CipherManager> {
    /**
     * Delegates to the existing definition, so its declared lifetime is kept and no new instance
     * is made here.
     */
    override fun invoke(it: Scope, parametersHolder: ParametersHolder): CipherManager =
        it.get<UploadFileCipherManager>()
}
