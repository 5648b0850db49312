/*
 * Groups the login result codes as string constants: "0" means success, "1000" a wrong password,
 * and "1001" to "1004" channel errors.
 */
package com.renvitro.ime.cipher.guardian.mitavik.device

/**
 * @description: 登录状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LoginState {

    /**
     * The codes are strings, so callers compare results as text.
     */
    companion object{
        /**成功 */
        const val SUCCESS = "0"

        /**密码错误 */
        const val WRONG_PASSWORD = "1000"

        /**通道错误 */
        const val CHANNEL_ERROR_1 = "1001"

        /**通道错误 */
        const val CHANNEL_ERROR_2 = "1002"

        /**通道错误 */
        const val CHANNEL_ERROR_3 = "1003"

        /**通道错误 */
        const val CHANNEL_ERROR_4 = "1004"
    }
}
