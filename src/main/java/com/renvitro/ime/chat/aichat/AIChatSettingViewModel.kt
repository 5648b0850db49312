/*
 * Keeps the AI chat settings state: the engine list and selected engine id from the use case, and
 * a premium flag observed from the repository since construction. getAIEngine subscribes to the
 * selected engine only once, but fetches the remote list on every call.
 */
package com.renvitro.ime.chat.aichat

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import kotlinx.coroutines.launch

class AIChatSettingViewModel(
    private val aiChatUseCase: AIChatUseCase,
    rolePermissionRepo: RolePermissionRepo
) : MarvelViewModel<AIChatSettingState>(AIChatSettingState()) {

    /**
     * Stops repeated getAIEngine calls from adding more collectors to the engine flow.
     */
    private var engineFlowCollecting = false

    fun getAIEngine() {
        if (!engineFlowCollecting) {
            engineFlowCollecting = true
            aiChatUseCase.aiChatEngineFlow.setOnEach {
                // A null engine becomes 0, which the fetch treats as nothing selected.
                copy(currentEngine = it?.id ?: 0)
            }
        }
        // If the fetch gives no list, the old engines are kept. With a default engine of id 5 and
        // currentEngine 0, the result is 5; with currentEngine 3, it stays 3.
        suspend { aiChatUseCase.getAIChatEngineFromRemote() }.execute {
            copy(
                enginesAsync = it,
                engines = it() ?: engines,
                // Only fall back to the default engine when none is selected yet
                currentEngine = if (it()?.firstOrNull { it.isDefault }
                        ?.id != null && currentEngine == 0) it()?.firstOrNull { it.isDefault }?.id
                        ?: currentEngine
                else currentEngine,
            )
        }
    }

    init {
        //等级权限变化监听
        rolePermissionRepo.hasPremiumPermissionFlow.execute {
            // Keeps the previous flag while the async value is absent.
            copy(hasPremiumPermission = it() ?: hasPremiumPermission)
        }
    }

    suspend fun setAIEngine(id: Int, name: String, icon: String) {
        aiChatUseCase.updateAIChatEngine(id, name, icon)
    }

    fun clearHistory() {
        viewModelScope.launch {
            aiChatUseCase.markAllRecordsAsDeleted()
        }
    }
}
