/*
 * Builds the navigation actions that lead from the chat record forward screen to three
 * destinations: TbsFilePreviewFragment for one file, FullTextFragment for text, and
 * SimpleMediaPreviewFragment for arrays of names and paths. Callers reach these only through the
 * companion factory functions. Each factory returns a NavDirections whose actionId selects the
 * graph action and whose arguments Bundle carries the values under fixed keys. countDown defaults
 * to 0 in every action when it is omitted.
 */
package com.renvitro.ime.chat.forward

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renvitro.ime.chat.R

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class ChatRecordForwardFragmentDirections private constructor() {
    /**
     * This class is private, so outside code sees it only as the NavDirections returned by
     * actionChatRecordForwardFragmentToTbsFilePreviewFragment.
     */
    private data class ActionChatRecordForwardFragmentToTbsFilePreviewFragment(
            val fileName: String,
            val filePath: String,
            val countDown: Int = 0
    ) : NavDirections {
        override val actionId: Int get() =
                R.id.action_chatRecordForwardFragment_to_tbsFilePreviewFragment

        /**
         * This is a getter, so each read builds a new Bundle from the fields. countDown is always
         * written, so its key is present even when the value is 0.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("fileName", this.fileName)
            result.putString("filePath", this.filePath)
            result.putInt("countDown", this.countDown)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionChatRecordForwardFragmentToTbsFilePreviewFragment

            if (fileName != other.fileName) return false
            if (filePath != other.filePath) return false
            if (countDown != other.countDown) return false

            return true
        }

        /**
         * Combines the fields with the factor 31. For fileName hash f, filePath hash p and
         * countDown 3, the result is 31*(31*f+p)+3.
         */
        override fun hashCode(): Int {
            var result = fileName.hashCode()
            result = 31 * result + filePath.hashCode()
            result = 31 * result + countDown
            return result
        }

        override fun toString(): String =
                "ActionChatRecordForwardFragmentToTbsFilePreviewFragment(fileName=$fileName, filePath=$filePath, countDown=$countDown)"
    }

    private data class ActionChatRecordForwardFragmentToFullTextFragment(
            val content: String,
            val countDown: Int = 0
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_chatRecordForwardFragment_to_fullTextFragment

        /**
         * Same shape as the file preview action: each read builds a new Bundle holding content and
         * countDown.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("content", this.content)
            result.putInt("countDown", this.countDown)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionChatRecordForwardFragmentToFullTextFragment

            if (content != other.content) return false
            if (countDown != other.countDown) return false

            return true
        }

        override fun hashCode(): Int {
            var result = content.hashCode()
            result = 31 * result + countDown
            return result
        }

        override fun toString(): String =
                "ActionChatRecordForwardFragmentToFullTextFragment(content=$content, countDown=$countDown)"
    }

    /**
     * The two arrays are kept as given and written as two separate Bundle entries.
     */
    private data class ActionChatRecordForwardFragmentToSimpleMediaPreviewFragment(
            val fileNames: Array<String>,
            val filePaths: Array<String>,
            val countDown: Int = 0
    ) : NavDirections {
        override val actionId: Int get() =
                R.id.action_chatRecordForwardFragment_to_simpleMediaPreviewFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putStringArray("fileNames", this.fileNames)
            result.putStringArray("filePaths", this.filePaths)
            result.putInt("countDown", this.countDown)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionChatRecordForwardFragmentToSimpleMediaPreviewFragment

            // Arrays are compared by reference, as in a plain data class
            if (fileNames != other.fileNames) return false
            if (filePaths != other.filePaths) return false
            if (countDown != other.countDown) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes both arrays by their contents with contentHashCode, then adds countDown with
            // the factor 31.
            var result = fileNames.contentHashCode()
            result = 31 * result + filePaths.contentHashCode()
            result = 31 * result + countDown
            return result
        }

        /**
         * contentToString lists the elements of each array, whereas an array's default toString
         * shows only its type and identity.
         */
        override fun toString(): String =
                "ActionChatRecordForwardFragmentToSimpleMediaPreviewFragment(fileNames=${fileNames.contentToString()}, filePaths=${filePaths.contentToString()}, countDown=$countDown)"
    }

    companion object {
        fun actionChatRecordForwardFragmentToTbsFilePreviewFragment(
                fileName: String,
                filePath: String,
                countDown: Int = 0
        ): NavDirections = ActionChatRecordForwardFragmentToTbsFilePreviewFragment(fileName,
                filePath, countDown)

        /**
         * Returns the private action typed as NavDirections, and countDown defaults to 0.
         */
        fun actionChatRecordForwardFragmentToFullTextFragment(content: String, countDown: Int = 0):
                NavDirections = ActionChatRecordForwardFragmentToFullTextFragment(content,
                countDown)

        /**
         * The arrays go into the action unchanged, so two actions built from the same array
         * objects and the same countDown compare equal.
         */
        fun actionChatRecordForwardFragmentToSimpleMediaPreviewFragment(
                fileNames: Array<String>,
                filePaths: Array<String>,
                countDown: Int = 0
        ): NavDirections = ActionChatRecordForwardFragmentToSimpleMediaPreviewFragment(fileNames,
                filePaths, countDown)
    }
}
