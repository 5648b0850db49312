/*
 * Turns a CryptoTaskState into its number and back through fromNumber, so states can be stored as
 * Int values.
 */
package com.renvitro.ime.data.cryptotask.entity

import com.renvitro.ime.data.cross.crypto.CryptoTaskState

object CryptoTaskStateConverter {

  fun stateToInt(taskState: CryptoTaskState): Int {
    return taskState.number
  }

  fun intToState(value: Int): CryptoTaskState {
    return CryptoTaskState.fromNumber(value)
  }
}
