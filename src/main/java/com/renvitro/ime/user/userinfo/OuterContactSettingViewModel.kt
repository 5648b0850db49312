/*
 * Holds the settings for how others may find and add the user, loaded once at creation into
 * selfieAdded. Each toggle sends an update naming one setting, then writes that flag into the held
 * config through execute's reducer. All five toggles follow this pattern and differ only in the
 * field they touch.
 */
package com.renvitro.ime.user.userinfo

import com.airbnb.mvrx.Fail
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.selfie.domain.SelfieUseCase
import com.renvitro.ime.data.selfie.entity.SelfieAddedReq

class OuterContactSettingViewModel(
    private val selfieUseCase: SelfieUseCase
) : MarvelViewModel<OuterContactSettingState>(OuterContactSettingState()) {

    init {
        // execute calls the reducer at each async step, so selfieAdded holds what it() gives for
        // that step, and the loaded config once the call succeeds.
        execute({
            selfieUseCase.getSelfieAddedConfig()
        }) { copy(selfieAdded = it()) }
    }

    // 按卡片添加
    fun toggleAddByCard(isChecked: Boolean) {
        // The reducer runs for Loading as well as the final result, so any state other than Fail
        // sets the flag to isChecked before the reply comes; a Fail then sets it to the opposite.
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    addByCard = isChecked
                )
            )
        }) {
            if (it is Fail) {
                // Example: a failed toggleAddByCard(true) ends with addByCard false; while
                // selfieAdded is null, ?.copy leaves it null.
                copy(selfieAdded = selfieAdded?.copy(addByCard = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(addByCard = isChecked))
            }
        }
    }

    // 按群号添加
    fun toggleAddByGroup(isChecked: Boolean) {
        // Same flow as the card toggle, for addByGroup.
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    addByGroup = isChecked
                )
            )
        }) {
            if (it is Fail) {
                copy(selfieAdded = selfieAdded?.copy(addByGroup = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(addByGroup = isChecked))
            }
        }
    }

    // 按二维码添加
    fun toggleAddByQrcode(isChecked: Boolean) {
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    addByQrcode = isChecked
                )
            )
        }) {
            if (it is Fail) {
                copy(selfieAdded = selfieAdded?.copy(addByQrcode = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(addByQrcode = isChecked))
            }
        }
    }

    // 按手机号搜索添加
    fun toggleSearchByPhone(isChecked: Boolean) {
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    phoneSearch = isChecked
                )
            )
        }) {
            if (it is Fail) {
                copy(selfieAdded = selfieAdded?.copy(phoneSearch = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(phoneSearch = isChecked))
            }
        }
    }

    // 添加需要验证
    fun toggleAddNeedVerify(isChecked: Boolean) {
        // Same early set and revert on Fail, for addCheck.
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    addCheck = isChecked
                )
            )
        }) {
            if (it is Fail) {
                copy(selfieAdded = selfieAdded?.copy(addCheck = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(addCheck = isChecked))
            }
        }
    }
}
