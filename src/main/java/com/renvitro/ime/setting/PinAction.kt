/*
 * Steps of enabling or changing a PIN, sent as the argument to the PIN lock screen.
 */
package com.renvitro.ime.setting

enum class PinAction {
    EnableStepOne,
    EnableStepTwo,
    ChangeStepOne,
    ChangeStepTwo;
}
