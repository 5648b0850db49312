/*
 * Declares the Koin modules of the input method, with imeKoinModule as the aggregate that pulls in
 * every other module through includes. It registers root singletons for mode switching, key events
 * and input feedback. It registers view model factories split across the root scope, UserScope and
 * ViewLogicScope. It also registers a user-scoped multibinding of FunctionErrorHandler entries
 * with one IME_DECRYPT handler, and a CryptoTaskReactor built as the user scope opens. Scoped and
 * scope-bound factory entries resolve only while a scope of the matching type is open, and each
 * factoryOf entry yields a new instance per request.
 */
package com.renvitro.ime.inputmethod.di

import android.content.Intent
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.MultibindingImpl
import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.function.cross.FunctionErrorHandler
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputFeedbackController
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import com.renvitro.ime.inputmethod.controller.KeyEventManager
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.ext.getFullName
import org.koin.core.module.dsl.singleOf
import com.renvitro.ime.inputmethod.view.ai.AIChatViewModel
import com.renvitro.ime.inputmethod.view.ai.AiEngineViewModel
import com.renvitro.ime.inputmethod.view.contact.SelectContactViewModel
import com.renvitro.ime.inputmethod.view.contact.add.AddContactViewModel
import com.renvitro.ime.inputmethod.view.contact.add.CountryCodeViewModel
import com.renvitro.ime.inputmethod.view.contact.more.MyGroupViewModel
import com.renvitro.ime.inputmethod.view.contact.more.OuterContactViewModel
import com.renvitro.ime.inputmethod.view.contact.more.PhoneContactViewModel
import com.renvitro.ime.inputmethod.view.contact.overflow.OverflowMenuViewModel
import com.renvitro.ime.inputmethod.view.contact.search.SearchContactViewModel
import com.renvitro.ime.inputmethod.view.contact.team.ChangeTeamViewModel
import com.renvitro.ime.inputmethod.view.file.FileEntryViewModel
import com.renvitro.ime.inputmethod.view.file.SelectFileViewModel
import com.renvitro.ime.inputmethod.view.file.VaultFileViewModel
import com.renvitro.ime.inputmethod.view.index.IndexTypeViewModel
import com.renvitro.ime.inputmethod.view.photo.SelectPhotoViewModel
import com.renvitro.ime.inputmethod.view.photo.SelectVideoViewModel
import com.renvitro.ime.inputmethod.view.plan.ActivatePersonalViewModel
import com.renvitro.ime.inputmethod.view.record.AllChatRecordViewModel
import com.renvitro.ime.inputmethod.view.record.ChatRecordViewModel
import com.renvitro.ime.inputmethod.view.setting.SettingViewModel
import com.renvitro.ime.inputmethod.view.setting.clipboard.ClipboardViewModel
import com.renvitro.ime.inputmethod.view.setting.note.NoteViewModel
import com.renvitro.ime.inputmethod.view.tools.ClipTextViewModel
import com.renvitro.ime.inputmethod.view.tools.TipsViewModel
import com.renvitro.ime.inputmethod.view.tools.ToolsViewModel
import com.renvitro.ime.inputmethod.view.voip.VoipViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import com.renvitro.ime.data.cross.di.createdAtScopeStart
import com.renvitro.ime.inputmethod.task.CryptoTaskReactor
import com.renvitro.ime.inputmethod.view.popup.decrypt.DecryptPopupViewModel
import org.koin.core.module.dsl.scopedOf

/**
 * Built from the ViewLogicModule declaration lambda; being private, it reaches Koin only through
 * the includes in imeKoinModule.
 */
private val viewLogicKoinModule = module(moduleDeclaration = ViewLogicModule)

val imeToastKoinModule = module {
    scope<UserScope> {
        val func: FunctionErrorHandler.Type = FunctionErrorHandler.Type.IME_DECRYPT
        val multibindingQualifier = named(FunctionErrorHandler.Type::class.getFullName() + "_" + FunctionErrorHandler::class.getFullName())
        // The handler map is emptied when the user scope closes
        scoped<Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>>(multibindingQualifier) {
            MultibindingImpl(this, multibindingQualifier, FunctionErrorHandler::class)
        }.onClose { (it as? MutableMap<*, *>)?.clear() }
        scoped(named(multibindingQualifier.value + "_" + func)) {
            // A GuardianException logs the user out, opens the guardian activity with the "logout"
            // argument and reports a tracking event. Any other error only shows msg as a toast,
            // and then only if msg is neither null nor empty. Otherwise nothing happens; sn is not
            // read here.
            FunctionErrorHandler { t, msg, sn ->
                if (t is GuardianException) {
                    DataSourceManager.userLogout("guardian is unavailable or sn is changed")
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity outside an
                    // Activity context. FLAG_ACTIVITY_CLEAR_TASK makes the activities already in
                    // the target task finish first.
                    withRoute("/guardian/guardianActivity")
                        .withString("mavericks:arg", "logout")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
                    // The event carries status 2 and the exception message as fail_reason, which
                    // may be null.
                    Tracker.report(
                        "a_film_card",
                        mapOf(
                            "status" to 2,
                            "fail_reason" to t.message
                        )
                    )
                } else if (!msg.isNullOrEmpty()) EventCenter.sendToast(msg)
            }
        }
    }
}

/**
 * Koin declarations for the input method's view models: one at root scope,
 * the rest bound to [UserScope] or [ViewLogicScope].
 */
internal val imeViewModelKoinModule: Module.() -> Unit = {

    factoryOf(::NoteViewModel)

    scope<UserScope> {
        // These view models are resolvable only from an open UserScope, and each request builds a
        // fresh instance.
        factoryOf(::TipsViewModel)
        factoryOf(::ClipTextViewModel)
        factoryOf(::ToolsViewModel)
        factoryOf(::ClipboardViewModel)
        factoryOf(::SelectFileViewModel)
        factoryOf(::VaultFileViewModel)
        factoryOf(::FileEntryViewModel)
        factoryOf(::IndexTypeViewModel)
        factoryOf(::SettingViewModel)
        factoryOf(::VoipViewModel)
        factoryOf(::SelectPhotoViewModel)
        factoryOf(::SelectVideoViewModel)
        factoryOf(::ActivatePersonalViewModel)
        factoryOf(::AddContactViewModel)
        factoryOf(::CountryCodeViewModel)
        factoryOf(::ChatRecordViewModel)
        factoryOf(::AllChatRecordViewModel)
        factoryOf(::ChangeTeamViewModel)
        factoryOf(::OverflowMenuViewModel)
        factoryOf(::AIChatViewModel)
        factoryOf(::AiEngineViewModel)
    }

    scope<ViewLogicScope> {
        // The contact-list view models need an open ViewLogicScope instead of UserScope; asking
        // for them from another scope fails to resolve.
        factoryOf(::SelectContactViewModel)
        factoryOf(::PhoneContactViewModel)
        factoryOf(::SearchContactViewModel)
        factoryOf(::MyGroupViewModel)
        factoryOf(::OuterContactViewModel)
    }
}

/**
 * Keeps the decrypt popup view model and its reactor in the same UserScope, so both resolve only
 * while a user is signed in.
 */
val imeCryptoTaskKoinModule = module {
    scope<UserScope> {
        factoryOf(::DecryptPopupViewModel)
        // scopedOf keeps one CryptoTaskReactor per UserScope instance, shared by every resolver in
        // that scope.
        scopedOf(::CryptoTaskReactor)
        // The reactor is created as soon as the user scope is opened
        createdAtScopeStart(CryptoTaskReactor::class)
    }
}

/**
 * The four singletons live at root scope, so one instance of each serves all user sessions while
 * Koin runs.
 */
val imeKoinModule = module {
    singleOf(::FuncModeSwitcher)
    singleOf(::InputModeSwitcher)
    singleOf(::KeyEventManager)
    singleOf(::InputFeedbackController)
    // imeViewModelKoinModule is a Module.() -> Unit rather than a Module, so it is wrapped with
    // module(...) before being included.
    includes(viewLogicKoinModule, module(moduleDeclaration = imeViewModelKoinModule), imeToastKoinModule)
    includes(imeCryptoTaskKoinModule)
}
