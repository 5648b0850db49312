package com.renvitro.ime.inputmethod.di

import com.renvitro.ime.data.cross.di.UserScope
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

/**
 * Koin declarations for the input method's view models: one at root scope,
 * the rest bound to [UserScope] or [ViewLogicScope].
 */
internal val imeViewModelKoinModule: Module.() -> Unit = {

    factoryOf(::NoteViewModel)

    scope<UserScope> {
        // factoryOf builds a new view model on every resolution, so no instance is shared, even
        // inside one UserScope. The scope only decides where these can be resolved and which
        // declarations fill their constructor parameters. A new constructor parameter needs a
        // matching declaration that this scope can reach, or resolution fails at runtime.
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
        // These contact view models resolve only from a ViewLogicScope instance, not from
        // UserScope. Moving one to the other block changes which scope callers must hold and which
        // scoped dependencies its constructor can draw on.
        factoryOf(::SelectContactViewModel)
        factoryOf(::PhoneContactViewModel)
        factoryOf(::SearchContactViewModel)
        factoryOf(::MyGroupViewModel)
        factoryOf(::OuterContactViewModel)
    }
}
