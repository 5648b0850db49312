/*
 * Builds NavDirections for the two navigation actions that leave the vault file preview fragment,
 * and each pairs an action id with a Bundle holding the file name and path. The class constructor
 * and both action classes are private, so callers can get instances only through the companion
 * factories.
 */
package com.renvitro.ime.vault

import android.os.Bundle
import androidx.navigation.NavDirections

class VaultFilePreviewFragmentDirections private constructor() {
  private data class ActionVaultFilePreviewFragmentToTbsFilePreviewFragment(
    val fileName: String,
    val filePath: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_vaultFilePreviewFragment_to_tbsFilePreviewFragment

    /**
     * The getter builds a new Bundle on every access.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fileName", this.fileName)
        result.putString("filePath", this.filePath)
        return result
      }
  }

  private data class ActionVaultFilePreviewFragmentToVaultSimpleMediaPreviewFragment(
    val fileName: String,
    val filePath: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_vaultFilePreviewFragment_to_vaultSimpleMediaPreviewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike the Tbs action, this action writes snake_case keys, and the destination must read
        // them under these same names.
        result.putString("file_name", this.fileName)
        result.putString("file_path", this.filePath)
        return result
      }
  }

  companion object {
    fun actionVaultFilePreviewFragmentToTbsFilePreviewFragment(fileName: String, filePath: String):
        NavDirections =
        ActionVaultFilePreviewFragmentToTbsFilePreviewFragment(fileName, filePath)

    fun
        actionVaultFilePreviewFragmentToVaultSimpleMediaPreviewFragment(fileName: String, filePath: String):
        NavDirections =
        ActionVaultFilePreviewFragmentToVaultSimpleMediaPreviewFragment(fileName, filePath)
  }
}
