/*
 * Names eleven region constants, among them DEV and UNKNOWN.
 */
package com.renvitro.ime.base.utils

enum class MiuiRegion {EEAEurope, Global, Turkey, Russia, India, Japan, Indonesia, Taiwan, China, DEV, UNKNOWN}
