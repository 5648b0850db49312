/*
 * Upload progress callback that reports success on completion, posts a 0 to 100 percentage while
 * the size is known, and otherwise reports failure.
 */
package com.renvitro.ime.user.userinfo

internal class UploadProgressCallback(
    private val onResult: (Boolean, String) -> Unit,
    private val objectName: String,
    private val viewModel: UserInfoViewModel
) : (Long, Long, Boolean?) -> Unit {
    override fun invoke(percent: Long, objectSize: Long, completed: Boolean?) {
        if (completed == true) {
            onResult(true, objectName)
        } else if (objectSize > 0) {
            // Example: 512 of 2048 bytes posts 25.
            viewModel.progressLiveData.postValue(
                (100 *(percent.toFloat() / objectSize)).toInt()
            )
        } else {
            // A size of zero or less without completion counts as failure, which also keeps the
            // division above from running on zero.
            onResult(false, objectName)
        }
    }
}
