/*
 * Exposes the per-user dependencies (preferences, repositories, managers, use cases and a
 * coroutine scope) as properties of one singleton, so code outside the dependency graph can reach
 * them without constructor injection. Each property is a getter that calls Koin's get() with the
 * property type as the lookup key, and the object itself stores nothing. A caller that keeps a
 * returned reference keeps that instance, while reading the property again resolves anew.
 */
package com.renvitro.ime.datasource.di

import android.content.Context
import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.data.call.domain.CallUseCase
import com.renvitro.ime.data.chat.domain.ChatContentParserUseCase
import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.team.domain.ChangeTeamNameUseCase
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.PlanRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo
import com.renvitro.ime.datasource.repository.domin.ContactUseCase
import com.renvitro.ime.datasource.repository.domin.PinyinInfoUseCase
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.cipher.CryptoTaskManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

// Each getter resolves from the user scope on every access.
object UserComponent : UserKoinScopeComponent {
    /**
     * Lookup is by type alone with no qualifier, so a matching definition must be reachable. If
     * none is found, the read throws when the property is accessed rather than at startup.
     */
    val context: Context get() = get()
    val commonPreference: CommonPreference get() = get()
    val commonMutablePreference: CommonMutablePreference get() = get()
    val userPreference: UserPreference get() = get()
    val userMutablePreference: UserMutablePreference get() = get()
    val userRepo: UserRepo get() = get()
    val groupRepo: GroupRepo get() = get()
    val contactRepo: ContactRepo get() = get()
    val chatRecordRepo: ChatRecordRepo  get() = get()
    val cryptoTaskRepo: CryptoTaskRepo get() = get()
    val contactableRepo: ContactableRepo get() = get()
    val teamRepo: TeamRepo get() = get()
    val rolePermissionRepo: RolePermissionRepo get() = get()
    val planRepo: PlanRepo get() = get()
    val callManager: CallManager get() = get()
    val callUseCase: CallUseCase get() = get()
    val cryptoTaskManager: CryptoTaskManager get() = get()
    val contactUseCase: ContactUseCase get() = get()
    val aiChatUseCase: AIChatUseCase get() = get()
    val chatContentParserUseCase: ChatContentParserUseCase get() = get()
    val pinyinInfoUseCase: PinyinInfoUseCase get() = get()
    val changeTeamNameUseCase: ChangeTeamNameUseCase get() = get()
    /**
     * Resolved like the others, so work launched on it runs in whatever scope instance the
     * definition returns at the moment of the read.
     */
    val userCoroutineScope: CoroutineScope get() = get()
    val indexTypeUseCase: IndexTypeUseCase get() = get()
}
