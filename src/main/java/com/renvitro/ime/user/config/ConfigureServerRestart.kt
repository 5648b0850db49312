package com.renvitro.ime.user.config

import com.renvitro.ime.base.utils.ProcessUtils
import com.renvitro.ime.common.view.CommonDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stores the new server address, then dismisses the dialog and restarts the process on the main thread.
 */
fun CoroutineScope.applyServerConfigAndRestart(fragment: ConfigureServerFragment, commonDialog: CommonDialog) {
    fragment.viewModel.setNewServerConfig(fragment.bsServerAddress)
    // Dismissing the dialog and restarting must run on the main thread, whatever dispatcher the
    // caller's scope uses.
    launch(Dispatchers.Main) {
        commonDialog.dismiss()
        // A detached fragment has no context, so the dialog closes but no restart happens.
        fragment.context?.let { context ->
            ProcessUtils.restartProcess(context)
        }
    }
}
