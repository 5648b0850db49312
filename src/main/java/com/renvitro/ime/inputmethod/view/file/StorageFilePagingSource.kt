/*
 * Pages the non-hidden entries of one directory for the Paging library. The listing is read once
 * on the given dispatcher, cached in reverse order, and replaced after each load by the entries
 * not yet emitted, so loads depend on the order they run in. The first load returns only the
 * directories, with their child counts, and later loads return plain files in chunks.
 */
package com.renvitro.ime.inputmethod.view.file

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

// TODO(모든 폴더 Paging 구현하기)
class StorageFilePagingSource(
    private val targetFile: File,
    private val defaultDispatcher: CoroutineDispatcher,
) :
    PagingSource<Int, StorageFile>() {
    /**
     * Holds the entries still to emit. It is null until the first read.
     */
    private var listFiles: List<File>? = null

    private suspend fun getListFiles(): List<File> = withContext(defaultDispatcher) {
        if (listFiles == null) {
            // A null listing, for example when the target is not a directory, leaves the cache
            // null and yields an empty list.
            listFiles = targetFile.listFiles { file -> !file.isHidden }
                ?.toList()
                ?.reversed()
        }

        listFiles ?: emptyList()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StorageFile> {
        return try {
            val files = getListFiles().let {
                getNextPagingStorageFiles(it, params)
            }

            // The next key only counts emitted items, since each slice comes from the cache. The
            // first page always gives 0, so a file page follows even with no directories. Later
            // pages give key plus size, for example 0 + 20 = 20, and an empty page ends paging.
            LoadResult.Page(
                files,
                null,
                when (params.key) {
                    null -> 0
                    else -> if (files.isEmpty()) {
                        null
                    } else {
                        (params.key ?: 0) + files.size
                    }
                },
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // The first page holds only the directories; later pages hold the remaining files.
    private fun getNextPagingStorageFiles(
        listFiles: List<File>,
        params: LoadParams<Int>
    ): List<StorageFile> {
        val pagingStorageFiles = ArrayList<StorageFile>(params.loadSize)
        val forwardFiles = ArrayList<File>(listFiles.size)

        // With a null key, only directories are emitted and every plain file is kept for later.
        if (params.key == null) {
            listFiles.forEach {
                if (it.isDirectory) {
                    val count = it.listFiles { file -> !file.isHidden }?.size ?: 0
                    pagingStorageFiles.add(
                        StorageFile(
                            it.name,
                            it.absolutePath,
                            count.toLong(),
                            true,
                            it,
                        )
                    )
                } else {
                    forwardFiles.add(it)
                }
            }
        } else {
            // With a load size of 20 and 45 files, this yields pages of 20, 20 and 5, then an
            // empty page.
            listFiles.take(params.loadSize).forEach {
                pagingStorageFiles.add(
                    StorageFile(it.name, it.absolutePath, it.length(), false, it)
                )
            }

            listFiles.drop(params.loadSize).forEach {
                forwardFiles.add(it)
            }
        }

        this.listFiles = forwardFiles

        return pagingStorageFiles.sortedWith(fileComparator)
    }

    /**
     * Directories come first, ordered by name ignoring case. Plain files compare equal, so the
     * stable sort keeps their cached order.
     */
    private val fileComparator = Comparator<StorageFile> { file1, file2 ->
        when {
            file1.isDirectory && file2.isDirectory.not() -> {
                -1
            }
            file1.isDirectory.not() && file2.isDirectory -> {
                1
            }
            file1.isDirectory && file2.isDirectory -> {
                file1.fileName.compareTo(file2.fileName, true)
            }
            else -> {
                0
            }
        }
    }

    /**
     * A null refresh key makes a refresh start again from the directory page.
     */
    override fun getRefreshKey(state: PagingState<Int, StorageFile>): Int? {
        return null
    }
}
