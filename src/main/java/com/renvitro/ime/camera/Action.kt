/*
 * Lists the flows that open the camera: Vault and Chat delete the temporary file and show the mode
 * tabs, while Avatar does neither.
 */
package com.renvitro.ime.camera

enum class Action {
    Vault,
    Chat,
    Avatar;

    val shouldDeleteTempFile: Boolean
        get() {
            return when (this) {
                Vault -> true
                Chat -> true
                Avatar -> false
            }
        }

    val shouldShowTabMode: Boolean
        get() {
            return when (this) {
                Vault -> true
                Chat -> true
                Avatar -> false
            }
        }
}
