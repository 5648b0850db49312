package com.renvitro.ime.persistent.map

/**
 * These strings are the stored key names; renaming one loses values already saved under it.
 */
const val IBC_CENTER_ENC = "ibc_center_enc"
const val IBC_CENTER_SIGN = "ibc_center_sign"
const val IBC_ENC = "ibc_enc"
const val IBC_ENC_PLAIN = "ibc_enc_plain"
const val IBC_GE = "ibc_ge"
const val IBC_GS = "ibc_gs"
const val IBC_PRIVATE_KEY_ENCRYPTED = "pri_key_encrypted"
const val IBC_SIGN = "ibc_sign"
const val IBC_SIGN_PLAIN = "ibc_sign_plain"
const val IBC_VERSION = "ibc_version"
const val ID_PKC_KEY_UPLOADED = "id_pkc_pub_key_uploaded"
const val PKC_VERSION = "pkc_version"
