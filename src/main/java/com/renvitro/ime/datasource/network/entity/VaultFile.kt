/*
 * Converts a remote vault file into crypto tasks. One function builds an encryption task toward
 * the destination `to`, the other a decryption task. Each wraps the file's url, name, size and
 * store type in a single VaultSource.
 */
package com.renvitro.ime.datasource.network.entity

import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.VaultSource
import com.renvitro.ime.data.vault.remote.VaultFile

fun VaultFile.toEncryptTask(to: Long): CryptoTask {
  // An empty url makes require throw IllegalArgumentException before any task is built.
  require(url.isNotEmpty())
  return EncryptTask(
      source = VaultSource(
          path = url,
          name = name,
          size = size,
          storeType = storeType,
      ),
      type = FileType.FILE,
      to = to,
  )
}

fun VaultFile.toDecryptTask(): CryptoTask {
  require(url.isNotEmpty())
  return CryptoTask(
      "",
      listOf(
          VaultSource(
              path = url,
              name = name,
              size = size,
              storeType = storeType,
          )
      ),
      flag = 13
  )
}
