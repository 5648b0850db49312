/*
 * Closed set of page states: loading, success, a coded failure with message, or a thrown error.
 */
package com.renvitro.ime.common.base

/**
 * 页面数据状态
 */
sealed class DataState {
    class FailState(val code: Int, val msg: String, val data: Any?) : DataState()
    class ErrorState(val t: Throwable) : DataState()
    object LoadingState : DataState()
    object SuccessState : DataState()
}
