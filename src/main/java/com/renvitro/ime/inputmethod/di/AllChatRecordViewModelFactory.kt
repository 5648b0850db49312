/*
 * Produces an AllChatRecordViewModel from five dependencies resolved in the supplied Koin scope:
 * role permissions, user preference, chat record and contactable repositories, and the chat
 * content parser. The result comes from scope lookups alone, so the same scope always yields a
 * view model wired to whatever those definitions return.
 */
package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.view.record.AllChatRecordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AllChatRecordViewModelFactory :
    Function2<Scope, ParametersHolder, AllChatRecordViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): AllChatRecordViewModel {
        // Lookups run top to bottom. A missing definition makes Koin throw at that line, and the
        // constructor below is never reached.
        val rolePermissionRepo: RolePermissionRepo = koinScope.get(RolePermissionRepo::class, null, null)
        val preference: UserPreference = koinScope.get(UserPreference::class, null, null)
        val chat: ChatRecordRepo = koinScope.get(ChatRecordRepo::class, null, null)
        val contact: ContactableRepo = koinScope.get(ContactableRepo::class, null, null)
        val chatContentParserUseCase: ChatContentParserUseCase = koinScope.get(ChatContentParserUseCase::class, null, null)
        // The arguments are positional and must keep the constructor's order: permissions,
        // preference, chat records, contacts, then the parser.
        return AllChatRecordViewModel(rolePermissionRepo, preference, chat, contact, chatContentParserUseCase)
    }
}
