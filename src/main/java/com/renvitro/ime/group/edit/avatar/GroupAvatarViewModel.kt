/*
 * Renders a group avatar drawable to a file, compresses and uploads it, then stores the uploaded
 * path on the group with a query string carrying the avatar's color and text, and resyncs the
 * group. The companion factory copies navigation arguments into companion-level fields when the
 * initial state is built, so initialState must run before parseAvatar or updateGroupAvatar read
 * groupId or avatar. parseAvatar reverses the query encoding that updateGroupAvatar writes. The
 * update's progress is exposed through the state's loading field.
 */
package com.renvitro.ime.group.edit.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.renvitro.ime.base.utils.SHA256Utils
import com.renvitro.ime.common.extensions.drawableToFile
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.utils.image.ImageCompressor
import com.renvitro.ime.data.oss.OSSUpDownloader
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.function.im.domain.GroupUpdateInfoUseCase
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupAvatarViewModel(
    private val groupRepo: GroupRepo,
    private val ossUpDownloader: OSSUpDownloader,
    private val commonMutablePreference: CommonMutablePreference,
    private val groupUpdateInfoUseCase: GroupUpdateInfoUseCase,
) :
    MarvelViewModel<GroupAvatarState>(GroupAvatarState()) {

    // Reads the color and text from the query part of the avatar URL.
    fun parseAvatar(): Pair<String, String> {
        // For example, "a.png?color=12AB34&text=Hi%20A" has the '?' at index 5, so the last 24
        // characters "color=12AB34&text=Hi%20A" are kept and split into two pairs, giving
        // ("12AB34", "Hi A").
        val queryIndex = avatar.indexOf('?')
        if (queryIndex < 0)
            return Pair("", "")
        val str = avatar.takeLast(avatar.length - queryIndex - 1).split("&")
        // When a key repeats, associate keeps the last value.
        val queryMap = str.associate {
            // A piece with no '=' has no second element, so destructuring throws; any parts after
            // a second '=' are dropped.
            val (k, v) = it.split("=")
            k to v
        }
        val color = queryMap["color"] ?: ""
        val text = queryMap["text"]?.let { URLDecoder.decode(it, "UTF-8") } ?: ""
        return Pair(color, text)
    }

    fun updateGroupAvatar(
        context: Context, avatar: Drawable, groupAvatar: GroupAvatar
    ) {
        suspend {
            withContext(Dispatchers.IO) {
                // Hashing the avatar description together with the current time gives each upload
                // a new file name under the group's folder.
                val fileName = SHA256Utils.sha256DigestInHex(
                    groupAvatar.toString(), System.currentTimeMillis().toString()
                ) + ".png"
                val file = avatar.drawableToFile(context.filesDir, fileName)
                val path = uploadImage(context, file, "$groupId/$fileName")
                // Color keeps only its last six characters, so "#FF12AB34" becomes "12AB34", and
                // text is URL-encoded so that '&' or '=' in it cannot break the query that
                // parseAvatar splits.
                groupUpdateInfoUseCase.modifyGroupAvatar(
                    groupId,
                    path,
                    "?color=${
                        groupAvatar.color.takeLast(6)
                    }&text=${
                        URLEncoder.encode(groupAvatar.text, "UTF-8")
                    }"
                )
                // Resyncing reloads the group so local data shows the new avatar.
                groupRepo.syncGroup(groupId)
            }
        }.execute {
            // execute passes the running, success or failure result of the block into loading.
            copy(loading = it)
        }
    }

    private suspend fun uploadImage(
        context: Context,
        photoFile: File,
        lastPath: String
    ): String {
        val uploadPath = withContext(Dispatchers.IO) {
            val photoOutputFile = FileUtils.getPhotoFileDir(context)
            val outputFile = File(photoOutputFile, photoFile.name)
            val resultImageCompress = ImageCompressor.compressFile2File(
                context,
                photoFile,
                outputFile
            )
            // The source is deleted only when the compressor wrote a different file, so the path
            // returned is never the one removed.
            if (resultImageCompress.absolutePath != photoFile.absolutePath) photoFile.delete()
            resultImageCompress.absolutePath
        }
        // The path is returned only after the upload has succeeded; a failed upload throws, so the
        // group is never pointed at a file that does not exist.
        val fullPath = commonMutablePreference.avatarPath + lastPath
        // Stays false unless the callback reports true; a null result leaves it unchanged.
        var uploaded = false
        ossUpDownloader.uploadFileAsync(
            fullPath,
            uploadPath, false
        ) { _, _, result -> if (result != null) uploaded = result }
        // uploadFileAsync returns once the upload has ended, so the local copy is no longer needed.
        File(uploadPath).delete()
        // A false flag throws IllegalStateException, which execute records as a failure in
        // loading.
        check(uploaded) { "Group avatar upload failed" }
        return fullPath
    }

    companion object : MavericksViewModelFactory<GroupAvatarViewModel, GroupAvatarState> {
        /**
         * These companion fields are shared by every instance and overwritten on each initialState
         * call.
         */
        private lateinit var args: EditGroupAvatarFragmentArgs
        var groupId: String = ""
        private var avatar: String = ""
        override fun initialState(viewModelContext: ViewModelContext): GroupAvatarState {
            // The cast requires a fragment context; an activity context would throw
            // ClassCastException.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment
            args = fragment.navArgs<EditGroupAvatarFragmentArgs>().value
            groupId = args.groupId
            avatar = args.avatar
            return GroupAvatarState()
        }
    }
}
