/*
 * Assembles a SelectSearchContactableUseCase for Koin by resolving eight dependencies from the
 * calling scope and passing them by name to its constructor.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context
import com.renvitro.ime.data.contact.repository.ContactRepository
import com.renvitro.ime.data.group.repository.GroupRepository
import com.renvitro.ime.data.selfie.repository.SelfieRepository
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectSearchContactableUseCaseDefinition : (Scope, ParametersHolder) -> SelectSearchContactableUseCase {
    override fun invoke(koinScope: Scope, params: ParametersHolder): SelectSearchContactableUseCase {

        val pref: UserPref = koinScope.get()
        // Inside ViewLogicScope this resolves to the scoped CoroutineScope from
        // ViewLogicCoroutineScopeDefinition, so the use case's work is tied to that scope
        // instance.
        val scope: CoroutineScope = koinScope.get()
        val context: Context = koinScope.get()
        val groupRepository: GroupRepository = koinScope.get()
        val contactRepository: ContactRepository = koinScope.get()
        val teamRepository: TeamRepository = koinScope.get()
        val selfieRepository: SelfieRepository = koinScope.get()
        // Looked up without a qualifier, so this gets the unqualified CoroutineDispatcher
        // definition, not the one named DispatcherQualifier.Default that the coroutine scope uses.
        val dispatcher: CoroutineDispatcher = koinScope.get()

        // Named arguments keep each value bound to its parameter even if the constructor's
        // parameter order changes.
        return SelectSearchContactableUseCase(
            userPref = pref,
            coroutineScope = scope,
            context = context,
            groupRepository = groupRepository,
            contactRepository = contactRepository,
            teamRepository = teamRepository,
            selfieRepository = selfieRepository,
            defaultDispatcher = dispatcher,
        )
    }

}
