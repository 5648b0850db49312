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

val imeKoinModule = module {
    // Unlike the handlers below, these singletons sit outside UserScope and outlive a user
    // session.
    singleOf(::FuncModeSwitcher)
    singleOf(::InputModeSwitcher)
    singleOf(::KeyEventManager)
    singleOf(::InputFeedbackController)
    includes(viewLogicKoinModule, imeViewModelKoinModule, imeToastKoinModule)
}

val imeToastKoinModule = module {
    scope<UserScope> {
        val func: FunctionErrorHandler.Type = FunctionErrorHandler.Type.IME_DECRYPT
        // Joins the full names of the key type and the handler type with "_"; each handler entry
        // below is named by extending this value.
        val multibindingQualifier = named(FunctionErrorHandler.Type::class.getFullName() + "_" + FunctionErrorHandler::class.getFullName())
        // The handler map is emptied when the user scope closes
        scoped<Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>>(multibindingQualifier) {
            MultibindingImpl(this, multibindingQualifier, FunctionErrorHandler::class)
        }.onClose { (it as? MutableMap<*, *>)?.clear() }
        // The name is the map qualifier's value, then "_", then the key, so it ends in
        // "_IME_DECRYPT".
        scoped(named(multibindingQualifier.value + "_" + func)) {
            FunctionErrorHandler { t, msg, sn ->
                if (t is GuardianException) {
                    DataSourceManager.userLogout("guardian is unavailable or sn is changed")
                    // CLEAR_TASK only takes effect together with NEW_TASK, so the guardian screen
                    // replaces the existing task.
                    withRoute("/guardian/guardianActivity")
                        .withString("mavericks:arg", "logout")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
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
