/*
 * Wires up a ChatRecordViewModel from nineteen dependencies resolved in the calling Koin scope.
 * They include repositories, message use cases, a crypto task manager, an ISmCipher, a
 * notification manager, a coroutine scope and dispatcher, and an IMFunction. Each lookup passes no
 * qualifier and no parameters, so only the default binding of each type is used. All lookups
 * finish before the constructor runs, and any unresolved type aborts the whole build with a Koin
 * exception. Changing the constructor means keeping this list, and its order, in step.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Context
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.im.domain.MessageReceiptUseCase
import com.renvitro.ime.function.im.domain.MessageSnappedUseCase
import com.renvitro.ime.function.im.domain.RetractMessageUseCase
import com.renvitro.ime.inputmethod.view.record.ChatRecordViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatRecordViewModelFactory : Function2<Scope, ParametersHolder, ChatRecordViewModel> {

    override fun invoke(
        koinScope: Scope,
        params: ParametersHolder
    ): ChatRecordViewModel {
        // The resolution order has no effect on the result, because each get is independent. It
        // only decides which missing binding is reported first.
        val rolePermissionRepo: RolePermissionRepo = koinScope.get(RolePermissionRepo::class, null, null)
        // Context is resolved like any other dependency, so it is whatever Context the graph
        // provides, not one supplied by the caller.
        val context: Context = koinScope.get(Context::class, null, null)
        val groupRepo: GroupRepo = koinScope.get(GroupRepo::class, null, null)
        val teamRepo: TeamRepo = koinScope.get(TeamRepo::class, null, null)
        val chatRecordRepo: ChatRecordRepo = koinScope.get(ChatRecordRepo::class, null, null)
        val contactableRepo: ContactableRepo = koinScope.get(ContactableRepo::class, null, null)
        val contactUseCase: ContactUseCase = koinScope.get(ContactUseCase::class, null, null)
        val preference: UserMutablePreference = koinScope.get(UserMutablePreference::class, null, null)
        // The crypto task manager and the cipher below come from the graph rather than being
        // created here, so the view model shares whatever lifetime those bindings have.
        val cryptoTaskManager: CryptoTaskManager = koinScope.get(CryptoTaskManager::class, null, null)
        val retractMessageUseCase: RetractMessageUseCase = koinScope.get(RetractMessageUseCase::class, null, null)
        val messageReceiptUseCase: MessageReceiptUseCase = koinScope.get(MessageReceiptUseCase::class, null, null)
        val chatContentParserUseCase: ChatContentParserUseCase = koinScope.get(ChatContentParserUseCase::class, null, null)
        val scope: CoroutineScope = koinScope.get(CoroutineScope::class, null, null)
        // Only the unqualified CoroutineDispatcher is picked. Dispatchers registered under
        // qualifiers are never chosen by this lookup.
        val dispatcher: CoroutineDispatcher = koinScope.get(CoroutineDispatcher::class, null, null)
        val cipher: ISmCipher = koinScope.get(ISmCipher::class, null, null)
        // NotificationManager is the app's own class from the datasource.notification package, not
        // android.app.NotificationManager. The import must keep pointing there.
        val manager: NotificationManager = koinScope.get(NotificationManager::class, null, null)
        val chatRecordUseCase: ChatRecordUseCase = koinScope.get(ChatRecordUseCase::class, null, null)
        val messageSnappedUseCase: MessageSnappedUseCase = koinScope.get(MessageSnappedUseCase::class, null, null)
        val function: IMFunction = koinScope.get(IMFunction::class, null, null)
        // All nineteen arguments are positional. No two share a type, so the compiler rejects any
        // swap, but an added constructor parameter still needs a matching lookup above.
        return ChatRecordViewModel(
            rolePermissionRepo,
            context,
            groupRepo,
            teamRepo,
            chatRecordRepo,
            contactableRepo,
            contactUseCase,
            preference,
            cryptoTaskManager,
            retractMessageUseCase,
            messageReceiptUseCase,
            chatContentParserUseCase,
            scope,
            dispatcher,
            cipher,
            manager,
            chatRecordUseCase,
            messageSnappedUseCase,
            function
        )
    }
}
