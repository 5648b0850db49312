package com.renvitro.ime.data.config.remote

import com.squareup.moshi.JsonClass

/**
 * A model mapping the response of upgrade info.
 *
 * @property isForceUpgrade true when [level] is 1, i.e. the upgrade is forced
 */
@JsonClass(generateAdapter = true)
data class UpgradeInfo(
  val alert: Boolean,

  val level: Int,

  val packageUrl: String,

  val platform: String,

  val releaseTitle: String,

  val releaseDigest: String,

  val releaseNote: String,

  val version: String,

  val size: Long
) {
  /**
   * Only level 1 counts as forced; 0, 2 or any other value does not. The adapter never writes
   * this, because it writes only the nine constructor fields.
   */
  val isForceUpgrade = this.level == 1
}
