/*
 * Opens a preview for one message file from a chat record. start packs the contact number, the
 * file type number and caller-supplied extras into an intent. onCreate reads them back and picks a
 * start destination in the chat navigation graph from the file type and, for files, the inner file
 * type. The graph is then set with the intent extras as the start destination's arguments. When no
 * destination applies, the activity finishes.
 */
package com.renvitro.ime.chat.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.ActivityChatBinding
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.utils.InnerFileType
import com.renvitro.ime.common.utils.OpenFileUtils
import com.renvitro.ime.data.cross.file.FileType

/**
 * 查看 聊天记录 中的 消息文件 详情
 */
class ChatRecordPreviewActivity : BaseViewInitActivity<ActivityChatBinding>() {

    companion object {
        /**
         * The contact number is stored under this key, and onCreate refuses to continue without
         * it.
         */
        private const val CONTACTABLE_NUMBER = "mavericks:arg"
        private const val FILE_TYPE = "type"
        private const val INNER_FILE_TYPE = "innerType"
        private const val FILE_PATH = "filePath"

        fun start(
            context: Context,
            contactableNumber: Long,
            fileType: FileType,
            extraMap: Map<String, Any>
        ) {
            val intent = Intent()
            intent.setClass(context, ChatRecordPreviewActivity::class.java)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(CONTACTABLE_NUMBER, contactableNumber)
            intent.putExtra(FILE_TYPE, fileType.number)
            // Only Int, Long, String and Array values are copied, and values of any other type are
            // dropped without error. Keys must match what onCreate and the destination fragments
            // read, such as innerType and filePath.
            extraMap.forEach { (key, value) ->
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Array<*> -> intent.putExtra(key, value)
                }
            }

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contactableNumber = intent.getLongExtra(CONTACTABLE_NUMBER, 0)
        // A missing extra reads as 0, so the activity closes before the navigation graph is
        // touched.
        if (contactableNumber == 0L) {
            finish()
            return
        }

        val typeInt = intent.getIntExtra(FILE_TYPE, 0)

        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = host.navController
        // The value stays 0 for ZIP/OTHER (toast only), for APK (handed to OpenFileUtils), and for
        // types other than FILE and TEXT, and any of these leads to finish below.
        var fragmentId = 0

        val graph = navController.navInflater.inflate(R.navigation.chat_nav_graph)
        when (val type = FileType.fromNumber(typeInt)) {
            FileType.FILE -> {
                // When the inner type is absent it defaults to OTHER, so the user sees the
                // cannot-preview toast and the screen closes.
                val innerType = intent.getIntExtra(INNER_FILE_TYPE, InnerFileType.OTHER.number)
                when (InnerFileType.fromNumber(innerType)) {
                    InnerFileType.TXT, InnerFileType.PDF -> fragmentId = R.id.simpleMediaPreviewFragment
                    InnerFileType.ZIP, InnerFileType.OTHER -> toast(R.string.messages_toast_cannotpreview)
                    // A missing path is passed on as an empty string.
                    InnerFileType.APK -> OpenFileUtils.openDocumentFile(this, intent.getStringExtra(FILE_PATH) ?: "", InnerFileType.APK)
                    InnerFileType.AUDIO, InnerFileType.VIDEO, InnerFileType.IMAGE -> fragmentId = R.id.simpleMediaPreviewFragment
                    InnerFileType.DOC, InnerFileType.XLS, InnerFileType.PPT -> fragmentId = R.id.tbsFilePreviewFragment
                }
            }
            FileType.TEXT -> fragmentId = R.id.fullTextFragment
            else -> {
            }
        }

        if (fragmentId > 0) {
            graph.setStartDestination(fragmentId)
            // The intent extras become the start destination's arguments, so the fragment reads
            // the same keys that start wrote.
            navController.setGraph(graph, intent.extras)
        } else {
            finish()
        }
    }

    /**
     * The base-class immersion bar is turned off here, and the fragment sets up its own bars.
     */
    override fun immersionBarEnabled(): Boolean = false
}
