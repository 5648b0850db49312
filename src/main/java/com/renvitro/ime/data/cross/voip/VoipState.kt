/*
 * Gives each call-ending outcome a fixed integer code, and fromNumber turns a code back into its
 * state.
 */
package com.renvitro.ime.data.cross.voip

enum class VoipState(val number: Int) {

    NORMAL(0),   //退出
    ERROR(1),    //错误
    CALL_FAIL(2),    //呼叫失败
    ANSWER_FAIL(3),  //接听失败
    SELF_CANCEL(4),         //本端取消
    OTHER_CANCEL(5),         //对端取消
    SELF_REJECT(6),         //本端拒接
    SELF_BUSY(7),         //占线
    OTHER_REJECT(8),         //对端拒接
    SELF_TIMEOUT(9);         // 本端主动挂断（接听无响应，接听变挂断）

    companion object {

        /**
         * Matches the code against each constant's number, one by one.
         */
        fun fromNumber(number: Int): VoipState {
            when (number) {
                NORMAL.number -> return NORMAL
                ERROR.number -> return ERROR
                CALL_FAIL.number -> return CALL_FAIL
                ANSWER_FAIL.number -> return ANSWER_FAIL
                SELF_CANCEL.number -> return SELF_CANCEL
                OTHER_CANCEL.number -> return OTHER_CANCEL
                SELF_REJECT.number -> return SELF_REJECT
                SELF_BUSY.number -> return SELF_BUSY
                OTHER_REJECT.number -> return OTHER_REJECT
                SELF_TIMEOUT.number -> return SELF_TIMEOUT
            }

            // Any code with no matching constant, such as -1 or 10, resolves to NORMAL rather than
            // throwing.
            return NORMAL
        }
    }
}
