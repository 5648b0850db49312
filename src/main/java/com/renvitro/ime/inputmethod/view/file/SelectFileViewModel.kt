/*
 * Drives a file picker that lists one directory at a time in pages, keeps a list of the opened
 * directories, and marks the selected file. The pager builds a fresh paging source from targetFile
 * each time the previous one is invalidated, so gotoDirectory sets targetFile before it
 * invalidates. The listing flow joins each page with the view state so that the checked flag
 * follows selectedFile. Preview requests go out through a shared flow, and a delayed job may
 * switch loading to Loading after a directory change.
 */
package com.renvitro.ime.inputmethod.view.file

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SelectFileViewModel(
    contactableRepo: ContactableRepo,
    private val userPreference: UserPreference,
    private val defaultDispatcher: CoroutineDispatcher
) : MavericksViewModel<SelectFileState>(SelectFileState()) {
    val currentContactable = contactableRepo.selectedContactable
    /**
     * With a one-slot buffer, tryEmit in previewFile never suspends; if the buffer is still full,
     * the emit fails and the request is dropped.
     */
    val previewFileSignal = MutableSharedFlow<StorageFile>(extraBufferCapacity = 1)
    private var targetFile: File? = null
    private var storageFilePagingSource: StorageFilePagingSource? = null
    private val pager = Pager(
        config = PagingConfig(
            pageSize = 20
        ),
        pagingSourceFactory = {
            val file = targetFile ?: FileUtils.getExternalStorageDirectory()!!
            StorageFilePagingSource(
                file,
                defaultDispatcher
            ).also {
                // Keeps the newest source so that gotoDirectory can invalidate it, which makes the
                // pager call this factory again for the new targetFile.
                storageFilePagingSource = it
            }
        }
    )
    /**
     * Pages are cached before the combine, so a state change such as selecting a file re-marks
     * isChecked on the cached pages without reloading the directory.
     */
    val storageFileFlow = pager.flow.cachedIn(viewModelScope)
        .combine(stateFlow) { curFiles, state ->
            curFiles.map {
                it.copy(isChecked = it.path == state.selectedFile?.path)
            }
        }

    init {
        getRootDirectory()
    }

    fun isSnapMsgEnable(): Boolean = userPreference.isSnapMsgEnable

    private fun getRootDirectory() {
        val rootDirectory =
            FileUtils.getExternalStorageDirectory() ?: return // todo: 根目录为空的处理逻辑（直接退出？）
        setState {
            copy(
                paths = listOf(rootDirectory),
                targetFile = rootDirectory
            )
        }
    }

    fun gotoDirectory(file: File) {
        targetFile = file
        storageFilePagingSource?.invalidate()
        setState {
            copy(
                targetFile = file,
                loading = Uninitialized
            )
        }
        timeoutLoading(file)
        setState {
            // If paths is [/r, /r/a, /r/a/b], going to /r/a finds index 1 and trims the list to
            // [/r, /r/a]. Going to /r/c gives -1 and appends it.
            val index = paths?.indexOf(file) ?: -1
            // 当前目录在目录中，隐藏更深层次的选中
            val curPaths: List<File>? = if (index < 0) {
                paths?.plus(file)
            } else {
                paths?.subList(0, index + 1)
            }
            copy(
                paths = curPaths,
                loading = Success(Unit) // loading complete
            )
        }
    }

    fun selectFile(storageFile: StorageFile?) {
        setState {
            copy(selectedFile = storageFile)
        }
    }

    fun previewFile(storageFile: StorageFile) {
        if (storageFile.fileType == InnerFileType.OTHER) return
        previewFileSignal.tryEmit(storageFile)
    }

    private fun timeoutLoading(file: File, timeout: Long = 500) {
        viewModelScope.launch {
            delay(timeout)
            setState {
                // Only switches to Loading if the same directory is still the target and its load
                // has not completed; otherwise it returns the state unchanged.
                if (targetFile == file && !loading.complete) {
                    copy(loading = Loading())
                } else {
                    this
                }
            }
        }
    }
}
