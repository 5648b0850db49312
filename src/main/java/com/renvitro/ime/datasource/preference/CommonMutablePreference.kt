/*
 * Mutable counterpart of CommonPreference, joining its read view with the three writable
 * preference interfaces it extends.
 */
package com.renvitro.ime.datasource.preference

import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.persistent.map.ImeMutablePref
import com.renvitro.ime.persistent.map.OssConfigMutablePref

interface CommonMutablePreference :
    CommonPreference, CommonMutablePref, ImeMutablePref, OssConfigMutablePref {
    override val prefKeyMap: Map<String, String>
}
