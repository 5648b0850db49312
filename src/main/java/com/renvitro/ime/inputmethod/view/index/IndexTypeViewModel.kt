/*
 * Holds the selected index type. On creation it loads the stored value from the use case, and
 * updateIndexType saves a new value while tracking the call in indexAsync.
 */
package com.renvitro.ime.inputmethod.view.index

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase
import kotlinx.coroutines.launch

class IndexTypeViewModel(
    private val indexTypeUseCase: IndexTypeUseCase
) : MavericksViewModel<IndexTypeState>(IndexTypeState()) {

    init {
        viewModelScope.launch {
            val indexType = indexTypeUseCase.getIndexType()
            setState {
                copy(indexType = indexType)
            }
        }
    }

    fun updateIndexType(indexType: Int) {
        suspend {
            indexTypeUseCase.updateIndexType(indexType)
        }.execute {
            // indexType changes only on Success. A pending or failed save keeps the old selection
            // highlighted while indexAsync reports Loading or Fail.
            if (it is Success) {
                copy(indexType = indexType, indexAsync = it)
            } else {
                copy(indexAsync = it)
            }
        }
    }
}
