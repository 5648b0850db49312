/*
 * One scan outcome: its type, processed value and raw text.
 */
package com.renvitro.ime.deploy

data class ScanResult(
  val type: ScanType,
  val value: String,
  val rawValue: String,
)
