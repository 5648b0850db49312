/*
 * Drives a file picker's two lists: a breadcrumb row of directory paths and a paged list of files.
 * The breadcrumb controller builds its models from the view model's `paths` state. After each
 * build it scrolls to the last crumb. The file list receives `PagingData` from `storageFileFlow`,
 * collected in the given coroutine scope, and builds its rows on Epoxy's async background handler.
 * Row and crumb clicks go back to the view model through `gotoDirectory`, `selectFile` and
 * `previewFile`, while `invalidateState` forces a breadcrumb rebuild.
 */
package com.renvitro.ime.inputmethod.view.file

import android.content.Context
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.SelectFileDialogBinding
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.view.file.model.CheckableFileModel_
import com.renvitro.ime.inputmethod.view.file.model.DirPath
import com.renvitro.ime.inputmethod.view.file.model.FileDirectoryModel_
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StorageFilesView(
    private val context: Context,
    private val binding: SelectFileDialogBinding,
    private val viewModel: SelectFileViewModel,
    private val lifecycleCoroutineScope: CoroutineScope
) {

    /**
     * Blue marks crumbs that can be clicked, and gray marks crumbs that cannot.
     */
    private val textColorBlue: Int = context.color(R.color.text_color_blue)
    private val textColorGray: Int = context.color(R.color.text_color_gray)

    init {
        //尺寸装饰
        binding.files.addLineDecoration(0, context.dp(16))
        // `setStateController` calls `setFileController` first, so both controllers are attached
        // during construction.
        setStateController()
    }

    private fun setStateController() {
        setFileController()
        val epoxyController = stateController(viewModel) { state ->
            state.paths?.let {
                // Example: paths [root, A, B] give a blue, clickable "phone storage" crumb going
                // to root, a blue, clickable A, and a gray B for the current directory.
                it.forEachIndexed { i, file ->
                    if (i == 0) {
                        //首个为额外的一个，内部存储模型
                        if (it.size > 1) {
                            // The root crumb is clickable only when deeper entries follow it. With
                            // the single entry [root], root is the current directory and is drawn
                            // gray with no click.
                            DirPath(
                                context.getString(R.string.phone_storage),
                                textColor = textColorBlue
                            ).onClick {
                                viewModel.gotoDirectory(file)
                            }.id(file.absolutePath).addTo(this)
                        } else {
                            DirPath(
                                context.getString(R.string.phone_storage),
                                textColor = textColorGray
                            ).id(file.absolutePath).addTo(this)
                        }
                    } else if (i == it.lastIndex) {
                        //最后一个为当前目录
                        DirPath(
                            file.name,
                            textColor = textColorGray
                        ).id(file.absolutePath).addTo(this)
                    } else {
                        DirPath(
                            file.name,
                            textColor = textColorBlue
                        ).onClick {
                            viewModel.gotoDirectory(file)
                        }.id(file.absolutePath).addTo(this)
                    }
                }
            }
        }
        binding.paths.setController(epoxyController)
        // Runs after every build. `withState` reads the state synchronously, so the scroll targets
        // the newest last index. When `paths` is null, nothing scrolls.
        epoxyController.addModelBuildListener {
            withState(viewModel) {
                it.paths?.lastIndex
            }?.let {
                binding.paths.scrollToPosition(it)
            }
        }
    }

    private fun setFileController() {
        val handler = EpoxyAsyncUtil.getAsyncBackgroundHandler()
        // Because of the background handler, `buildItemModel` runs off the main thread.
        val pagingController = object : PagingDataEpoxyController<StorageFile>(
            modelBuildingHandler = handler
        ) {
            override fun buildItemModel(
                currentPosition: Int,
                item: StorageFile?
            ): EpoxyModel<*> {
                // A null item, such as a paging placeholder, throws `IllegalArgumentException`
                // here.
                requireNotNull(item)
                if (item.isDirectory) {
                    // For directories, `sizeOrCount` is a child count inserted into the string
                    // resource. Ids taken from the path let Epoxy diff rows across pages.
                    return FileDirectoryModel_()
                        .id(item.path)
                        .dirName(item.fileName)
                        .dirCount(R.string.child_file_count, item.sizeOrCount)
                        .clickListener {
                            viewModel.gotoDirectory(item.file)
                        }
                } else {
                    // For files, `sizeOrCount` is a size formatted by `FileUtils`.
                    return CheckableFileModel_()
                        .id(item.path)
                        .fileName(item.fileName)
                        .fileType(item.fileType)
                        .fileSize(FileUtils.formatFileSize(context, item.sizeOrCount))
                        .checked(item.isChecked)
                        .apply {
                            // Files of type `OTHER` get no listeners, so they can be neither
                            // selected nor previewed from their row.
                            if (item.fileType != InnerFileType.OTHER) {
                                // Clicking the row selects the file and then previews it.
                                clickListener {
                                    viewModel.selectFile(item)
                                    viewModel.previewFile(item)
                                }
                                onCheckedChangeListener { isCheck ->
                                    if (isCheck) {
                                        viewModel.selectFile(item)
                                    } else {
                                        // Unchecking clears the selection by passing null.
                                        viewModel.selectFile(null)
                                    }
                                }
                            }
                        }

                }
            }
        }
        binding.files.setController(pagingController)
        lifecycleCoroutineScope.launch {
            // `collectLatest` cancels a pending `submitData` when new `PagingData` arrives.
            // Collection lasts until `lifecycleCoroutineScope` is cancelled.
            viewModel.storageFileFlow.collectLatest {
                pagingController.submitData(it)
            }
        }
    }

    fun invalidateState() {
        // This rebuilds only the breadcrumb; the file list updates through the paging flow.
        binding.paths.requestModelBuild()
    }
}
