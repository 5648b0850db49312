/*
 * Builds the navigation requests that leave the vault list. Each private data class pairs a
 * navigation action id with a Bundle of its arguments, and the companion factories return them
 * typed only as NavDirections, so callers never see the concrete classes. The Bundle is rebuilt on
 * every read of arguments, so the keys written there must match the names the destination reads.
 */
package com.renvitro.ime.vault

import android.os.Bundle
import androidx.navigation.NavDirections

class VaultListFragmentDirections private constructor() {
  private data class ActionVaultListFragmentToChooseVaultFolderFragment(
    public val originalPid: Long,
    public val fileIds: LongArray,
    public val isLocalVault: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_vaultListFragment_to_chooseVaultFolderFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("originalPid", this.originalPid)
        result.putLongArray("fileIds", this.fileIds)
        result.putBoolean("isLocalVault", this.isLocalVault)
        return result
      }
  }

  private data class ActionVaultListFragmentToVaultFilePreviewFragment(
    public val mavericksArg: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_vaultListFragment_to_vaultFilePreviewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The single id is stored under the Mavericks argument key, the same key VaultProvider
        // uses when it starts the preview activity directly.
        result.putLong("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  public companion object {
    public fun actionVaultListFragmentToChooseVaultFolderFragment(
      originalPid: Long,
      fileIds: LongArray,
      isLocalVault: Boolean
    ): NavDirections =
        ActionVaultListFragmentToChooseVaultFolderFragment(originalPid, fileIds, isLocalVault)

    public fun actionVaultListFragmentToVaultFilePreviewFragment(mavericksArg: Long):
        NavDirections = ActionVaultListFragmentToVaultFilePreviewFragment(mavericksArg)
  }
}
