package com.renvitro.ime.user.config

import com.renvitro.ime.base.utils.ProcessUtils
import com.renvitro.ime.common.view.CommonDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Stores the new server address, then dismisses the dialog and restarts the process on the main thread.
internal class RestartDialogAction(private val fragment: ServerAddressAddFragment, private val commonDialog: CommonDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.setNewServerConfig(fragment.bsServerAddress)
        // The new address is stored before this launch. Dismissing the dialog and restarting run
        // on the main thread.
        scope.launch(Dispatchers.Main) {
            commonDialog.dismiss()
            // If the fragment is no longer attached, the process is not restarted.
            fragment.context?.let { ProcessUtils.restartProcess(it) }
        }
    }
}
