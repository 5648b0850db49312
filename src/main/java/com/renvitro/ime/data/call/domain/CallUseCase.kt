/*
 * Forwards every CallRemoteRepository member to the supplied repository through Kotlin interface
 * delegation.
 */
package com.renvitro.ime.data.call.domain

import com.renvitro.ime.data.call.remote.CallRemoteRepository

class CallUseCase(callRemoteRepository: CallRemoteRepository) :
    CallRemoteRepository by callRemoteRepository
