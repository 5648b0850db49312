/*
 * Builds the navigation actions that leave the chat record screen, each pairing a destination
 * action id from R with an argument Bundle. Callers only use the companion factories, which return
 * plain NavDirections that hide the private data classes behind them. A NavController reads
 * actionId and arguments from the returned object when navigating. The string keys written into
 * each Bundle must match the argument names the destination screen reads, or the values arrive
 * under the wrong name.
 */
package com.renvitro.ime.chat.one

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.chat.R

/**
 * The private constructor means this class is never instantiated, so all access goes through the
 * companion object.
 */
class ChatRecordFragmentDirections private constructor() {
    /**
     * The countDown default of 0 matches the factory default, so a caller that omits it still
     * sends an explicit 0 under the "countDown" key.
     */
    private data class ActionChatRecordFragmentToTbsFilePreviewFragment(
        public val fileName: String,
        public val filePath: String,
        public val countDown: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_chatRecordFragment_to_tbsFilePreviewFragment

        /**
         * The getter builds a fresh Bundle on every read, so changing one returned Bundle never
         * alters this object or later reads.
         */
        public override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putString("fileName", this.fileName)
            result.putString("filePath", this.filePath)
            result.putInt("countDown", this.countDown)
            return result
            }
        }

    private data class ActionChatRecordFragmentToSimpleMediaPreviewFragment(
        public val fileNames: Array<String>,
        public val filePaths: Array<String>,
        public val countDown: Int = 0
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_chatRecordFragment_to_simpleMediaPreviewFragment

        public override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putStringArray("fileNames", this.fileNames)
            result.putStringArray("filePaths", this.filePaths)
            result.putInt("countDown", this.countDown)
            return result
        }
    }

    /**
     * A null content or vaultFileIds is still written under its key, so the destination finds the
     * key present but mapped to null rather than absent.
     */
    private data class ActionChatRecordFragmentToChatRecordForwardFragment(
        public val type: Int,
        public val content: String? = null,
        public val vaultFileIds: LongArray? = null
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_chatRecordFragment_to_chatRecordForwardFragment

        public override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putInt("type", this.type)
            result.putString("content", this.content)
            result.putLongArray("vaultFileIds", this.vaultFileIds)
            return result
        }
    }

    private data class ActionChatRecordFragmentToPreviewAudioFragment(
        public val filePath: String,
        public val fromOthers: Boolean,
        public val duration: Int = 0,
        public val countDown: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_chatRecordFragment_to_previewAudioFragment

        /**
         * Keys are written in a different order than the constructor parameters, which is harmless
         * because a Bundle is looked up by key, not position.
         */
        public override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putString("filePath", this.filePath)
            result.putInt("duration", this.duration)
            result.putBoolean("fromOthers", this.fromOthers)
            result.putInt("countDown", this.countDown)
            return result
        }
    }

    private data class ActionChatRecordFragmentToFullTextFragment(
        public val content: String,
        public val countDown: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_chatRecordFragment_to_fullTextFragment

        public override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putString("content", this.content)
            result.putInt("countDown", this.countDown)
            return result
        }
    }

    public companion object {
        /**
         * ActionOnlyNavDirections carries no arguments of its own, so the big image screen gets
         * only the action id.
         */
        public fun actionChatRecordFragmentToBigImageFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_chatRecordFragment_to_bigImageFragment)
        /**
         * For example, calling with only a name and a path yields a Bundle holding both strings
         * plus countDown = 0.
         */
        public  fun actionChatRecordFragmentToTbsFilePreviewFragment(
        fileName: String,
        filePath: String,
        countDown: Int = 0,
        ): NavDirections = ActionChatRecordFragmentToTbsFilePreviewFragment(fileName, filePath, countDown)

        public  fun actionChatRecordFragmentToSimpleMediaPreviewFragment(
            fileNames: Array<String>,
            filePaths: Array<String>,
            countDown: Int = 0,
        ): NavDirections = ActionChatRecordFragmentToSimpleMediaPreviewFragment(fileNames,
                filePaths, countDown)

        /**
         * For example, actionChatRecordFragmentToChatRecordForwardFragment(1) yields type = 1 with
         * both "content" and "vaultFileIds" keys mapped to null.
         */
        public  fun actionChatRecordFragmentToChatRecordForwardFragment(
            type: Int,
            content: String? = null,
            vaultFileIds: LongArray? = null,
        ): NavDirections =
                ActionChatRecordFragmentToChatRecordForwardFragment(type, content, vaultFileIds)

        /**
         * Here duration and countDown both default to 0, while fromOthers has no default and must
         * always be passed.
         */
        public  fun
                actionChatRecordFragmentToPreviewAudioFragment(
        filePath: String,
        fromOthers: Boolean,
        duration: Int = 0,
        countDown: Int = 0): NavDirections =
                ActionChatRecordFragmentToPreviewAudioFragment(filePath, fromOthers, duration,
                        countDown)

        /**
         * Only content is required; omitting countDown puts 0 in the Bundle.
         */
        public
                fun actionChatRecordFragmentToFullTextFragment(content: String, countDown: Int = 0):
                NavDirections = ActionChatRecordFragmentToFullTextFragment(content, countDown)
    }
}
