/*
 * Forwards each action collected from a flow to the call state machine's dispatch, printing it
 * first.
 */
package com.renvitro.ime.function.call.core

import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector<T>(private val machine: CallStateMachine) : FlowCollector<Action> {
    override suspend fun emit(action: Action) {
        println("Received action: $action")
        machine.dispatch(action = action)
    }
}
