package com.renvitro.ime.user.userinfo

import com.airbnb.mvrx.Fail
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.selfie.domain.SelfieUseCase
import com.renvitro.ime.data.selfie.entity.SelfieAddedReq

/**
 * Each toggle sends only its own flag and updates only that flag in state, leaving the other flags
 * as shown.
 */
class OuterContactSettingViewModel(
    private val selfieUseCase: SelfieUseCase
) : MarvelViewModel<OuterContactSettingState>(OuterContactSettingState()) {

    /**
     * Loads the current settings once, and the toggles below change state only after this has
     * filled selfieAdded.
     */
    init {
        execute({
            selfieUseCase.getSelfieAddedConfig()
        }) { copy(selfieAdded = it()) }
    }

    // 按卡片添加
    fun toggleAddByCard(isChecked: Boolean) {
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    isCardAdded = isChecked
                )
            )
        }) {
            // The reducer runs for Loading as well as the final result, so the else branch shows
            // the new value at once. A Fail sets it back to !isChecked. While selfieAdded is null,
            // nothing changes.
            if (it is Fail) {
                copy(selfieAdded = selfieAdded?.copy(isCardAdded = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(isCardAdded = isChecked))
            }
        }
    }

    // 按群号添加
    fun toggleAddByGroup(isChecked: Boolean) {
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    isRoomAdded = isChecked
                )
            )
        }) {
            if (it is Fail) {
                copy(selfieAdded = selfieAdded?.copy(isRoomAdded = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(isRoomAdded = isChecked))
            }
        }
    }

    // 按二维码添加
    fun toggleAddByQrcode(isChecked: Boolean) {
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    isQrCodeAdded = isChecked
                )
            )
        }) {
            if (it is Fail) {
                copy(selfieAdded = selfieAdded?.copy(isQrCodeAdded = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(isQrCodeAdded = isChecked))
            }
        }
    }

    // 按手机号搜索添加
    fun toggleSearchByPhone(isChecked: Boolean) {
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    isPhoneSearchAdded = isChecked
                )
            )
        }) {
            if (it is Fail) {
                copy(selfieAdded = selfieAdded?.copy(isPhoneSearchAdded = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(isPhoneSearchAdded = isChecked))
            }
        }
    }

    // 添加需要验证
    fun toggleAddNeedVerify(isChecked: Boolean) {
        execute({
            selfieUseCase.updateSelfieAddedConfig(
                SelfieAddedReq(
                    isAddNeedVerify = isChecked
                )
            )
        }) {
            if (it is Fail) {
                // The request field is isAddNeedVerify while the state field is addNeedVerify.
                copy(selfieAdded = selfieAdded?.copy(addNeedVerify = !isChecked))
            } else {
                copy(selfieAdded = selfieAdded?.copy(addNeedVerify = isChecked))
            }
        }
    }
}
