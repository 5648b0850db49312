/*
 * Builds a NoteViewModel from the IMENoteDataStore resolved in the given scope; the Koin
 * parameters holder is never read.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.inputmethod.view.setting.note.NoteViewModel
import com.renvitro.ime.persistent.proto.IMENoteDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NoteViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return NoteViewModel(scope.get<IMENoteDataStore>())
    }
}
