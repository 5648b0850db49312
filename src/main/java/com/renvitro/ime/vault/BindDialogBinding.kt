/*
 * Binds the passed view as the create-folder dialog layout and stores the result in the shared
 * reference for later reads.
 */
package com.renvitro.ime.vault

import android.view.View
import com.renvitro.ime.vault.databinding.DialogCreateFolderBinding
import kotlin.jvm.internal.Ref

internal class BindDialogBinding(
    private val dialogBinding: Ref.ObjectRef<DialogCreateFolderBinding?>
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialogBinding.element = DialogCreateFolderBinding.bind(view)
    }
}
