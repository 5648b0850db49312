/*
 * Lists the actions offered when adding content to the vault, each pairing a drawable resource
 * with a string resource and a flag that marks whether it is enabled.
 */
package com.renvitro.ime.vault.dialog

import com.renvitro.ime.vault.R

/**
 * Declaration order is the order the add dialog shows the entries, since it maps values() in
 * sequence.
 */
enum class VaultAdd(
    val icon: Int,
    val text: Int,
    val enable: Boolean = true
) {
    CreateFolder(R.drawable.ic_vault_add_create_folder, R.string.filevault_button_newfoler),
    Camera(R.drawable.ic_vault_add_camera, R.string.filevault_button_addcamera),
    Image(R.drawable.ic_vault_add_image, R.string.filevault_button_localimage),
    Video(R.drawable.ic_vault_add_video, R.string.filevault_button_localvideo),
    Document(R.drawable.ic_vault_add_file, R.string.filevault_button_localdocument),
    Other(R.drawable.ic_vault_add_other, R.string.filevault_button_localother),

    /**
     * These three pass false for enable, while the six above use the default of true.
     */
    Note(R.drawable.ic_vault_add_note, R.string.filevault_button_addnote, false),
    AudioRecord(R.drawable.ic_vault_add_audio_record, R.string.filevault_button_addrecord, false),
    ScanFile(R.drawable.ic_vault_add_scan_file, R.string.filevault_button_addscan, false),
}
