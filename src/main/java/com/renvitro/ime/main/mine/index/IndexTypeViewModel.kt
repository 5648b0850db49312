/*
 * Loads and saves the index type through IndexTypeUseCase and exposes the current value as
 * indexTypeData.
 */
package com.renvitro.ime.main.mine.index

import androidx.lifecycle.MutableLiveData

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase

import kotlinx.coroutines.launch

class IndexTypeViewModel(
    private val indexTypeUseCase: IndexTypeUseCase,
) : BaseViewModel() {

    val indexTypeData = MutableLiveData<Int>()

    fun getIndexType() {
        viewModelScope.launch {
            indexTypeData.postValue(indexTypeUseCase.getIndexType())
        }
    }

    fun updateIndexType(indexType: Int) {
        // Skips the save when the choice equals the value already held; before any load, a null
        // value lets every choice through.
        if (indexTypeData.value == null || indexType != indexTypeData.value) launch {
            indexTypeUseCase.updateIndexType(indexType)
            indexTypeData.postValue(indexType)
        }
    }
}
