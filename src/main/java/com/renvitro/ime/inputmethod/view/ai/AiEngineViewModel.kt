/*
 * Keeps the AI chat engine picker's state: the premium flag and selected engine id follow two
 * flows, and the engine list is fetched from the remote source once, at construction.
 */
package com.renvitro.ime.inputmethod.view.ai

import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel

class AiEngineViewModel(
    rolePermissionRepo: RolePermissionRepo,
    private val aiChatUseCase: AIChatUseCase
) : ExtensionAreaViewModel<AiEngineState>(AiEngineState()) {

    init {
        // A null result keeps the previous permission value instead of clearing it.
        rolePermissionRepo.hasPremiumPermissionFlow.execute {
            copy(hasPremiumPermission = it() ?: hasPremiumPermission)
        }

        aiChatUseCase.aiChatEngineFlow.setOnEach {
            // A null engine maps to id 0, which the remote fetch below treats as nothing selected.
            copy(currentEngine = it?.id ?: 0)
        }

        suspend {
            aiChatUseCase.getAIChatEngineFromRemote()
        }.execute {
            // Only fall back to the default engine when none is selected yet
            val defaultId = it()?.firstOrNull { engine -> engine.isDefault }
                ?.let { engine ->
                    if (currentEngine == 0) {
                        engine.id
                    } else {
                        null
                    }
                }
            // The engines list keeps its last value when the fetch yields nothing. Example: with
            // currentEngine 0 and a default engine of id 3, the result is 3; with currentEngine 5,
            // it stays 5.
            copy(
                enginesAsync = it,
                engines = it() ?: engines,
                currentEngine = defaultId ?: currentEngine
            )
        }
    }

    suspend fun setAIChatEngine(id: Int, name: String, icon: String) {
        aiChatUseCase.updateAIChatEngine(id, name, icon)
    }

}
