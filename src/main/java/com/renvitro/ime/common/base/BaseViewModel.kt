/*
 * Runs coroutines in viewModelScope and reports their progress as DataState values posted to
 * stateLiveData. launch reports only failures, while launchLoading and launchRequest post
 * LoadingState before the block and SuccessState after it. An exception escaping the block skips
 * SuccessState. A CoroutineExceptionHandler then logs it and posts ErrorState, or FailState for a
 * NetworkApiException in launchRequest. hasData and isSuccess check a BaseRespond for code 0.
 */
package com.renvitro.ime.common.base

import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.base.SingleLiveData
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseRespond
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

open class BaseViewModel : MavericksViewModel<EmptyMavericksState>(EmptyMavericksState()) {

    val stateLiveData = SingleLiveData<DataState>()

    /**
     * 普通
     * onException 捕获 可选
     */
    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        onException : ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
            // onException runs before ErrorState is posted, and launchLoading never supplies one.
            onException?.invoke(exception)
            stateLiveData.postValue(DataState.ErrorState(exception))
        }
        // Elements in context come after the handler, so a CoroutineExceptionHandler passed in
        // context replaces this one.
        viewModelScope.launch( exceptionHandler  + context) {
            block()
        }
    }

    /**
     * Loading
     */
    fun launchLoading(context: CoroutineContext = EmptyCoroutineContext, action: suspend CoroutineScope.() -> Unit) {
        launch(context) {
            stateLiveData.postValue(DataState.LoadingState)
            action()
            stateLiveData.postValue(DataState.SuccessState)
        }
    }

    /**
     * 网络请求
     */
    fun <T> launchRequest(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> T
    ) {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
            if (exception is NetworkApiException) {
                // A missing message becomes an empty string, and data is always null here.
                stateLiveData.postValue(DataState.FailState(exception.code, exception.message ?: "", null))
            } else {
                stateLiveData.postValue(DataState.ErrorState(exception))
            }
        }
        viewModelScope.launch(exceptionHandler + context) {
            stateLiveData.postValue(DataState.LoadingState)
            // The block's return value is discarded.
            block()
            stateLiveData.postValue(DataState.SuccessState)
        }
    }

    /**
     * Code 0 with null data passes isSuccess but fails hasData.
     */
    fun <T> hasData(result: BaseRespond<T>) = result.code==0 && result.data != null
    fun <T> isSuccess(result : BaseRespond<T>) = result.code==0
}
