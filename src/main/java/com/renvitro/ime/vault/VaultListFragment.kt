/*
 * Shows one directory of vault storage as a list or a grid, driven by VaultListViewModel state
 * through two Epoxy controllers: the main one builds directory and file rows and sets the title
 * bar and edit toolbar, and a second one builds the breadcrumb from dirStack and sets the floating
 * add button. Clicks, dialogs and picker, camera or fragment results call back into the view
 * model. New state then rebuilds both controllers through invalidate. Back presses leave edit mode
 * first, and otherwise pop one directory off the stack.
 */
package com.renvitro.ime.vault

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.GetVisualMedia
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.utils.time.VaultFileTimeFormatter
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.vault.remote.VaultFile
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.vault.databinding.DialogCreateFolderBinding
import com.renvitro.ime.vault.databinding.FragmentVaultListBinding
import com.renvitro.ime.vault.dialog.VaultAddDialog
import com.renvitro.ime.vault.model.CheckState
import com.renvitro.ime.vault.model.VaultBreadcrumbItem
import com.renvitro.ime.vault.model.VaultGridItemModel_
import com.renvitro.ime.vault.model.VaultListItemModel_
import com.renvitro.ime.vault.util.IBackStackEntry
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty1

/**
 * 一次潜影列表转发文件的最大数量
 * */
private const val MAX_FORWARD_FILE_COUNT = 5

/**
 * Implements IBackStackEntry, so the host calls popupBackStack on back and uses the returned flag
 * to know whether the press was consumed.
 */
class VaultListFragment : MarvelFragment<FragmentVaultListBinding, VaultListViewModel>(), IBackStackEntry {
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first used while
     * building row models.
     */
    private val timeFormatter by lazy { VaultFileTimeFormatter(requireContext()) }
    public override val viewModel: VaultListViewModel by fragmentViewModel()
    override val debounceLoading: Boolean
        get() = true

    /**
     * A null list means the picker was cancelled and is ignored; without a network nothing is
     * imported; otherwise each returned URI becomes its own import task.
     */
    val fileChooser = registerForActivityResult(GetContent()) { uriList ->
        uriList ?: return@registerForActivityResult
        if (!checkNetwork()) return@registerForActivityResult
        uriList.forEach { viewModel.importFileTask(it) }
    }

    /**
     * Read once from the arguments, and false when the key or the bundle is missing; it picks the
     * title and is sent to the camera and move screens.
     */
    private val isLocalVault: Boolean by lazy { arguments?.getBoolean("isLocalVault") ?: false }

    /**
     * Behaves the same as fileChooser but uses the visual media picker: null is ignored, the
     * network is checked, and there is one import per URI.
     */
    val visualMediaChooser = registerForActivityResult(GetVisualMedia()) { uriList ->
        uriList ?: return@registerForActivityResult
        if (!checkNetwork()) return@registerForActivityResult
        uriList.forEach { viewModel.importFileTask(it) }
    }

    /**
     * Only a successful capture refreshes the current directory so the new file shows up; a failed
     * or cancelled capture changes nothing.
     */
    private val cameraLauncher =
        registerForActivityResult(CameraResultContract()) { success ->
            if (success) viewModel.refreshCurrentDir()
        }

    override fun navigationColor() = R.color.white

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addItemDecoration(FileItemDecoration())
        // The breadcrumb has no item animator, so it redraws in place each time it is rebuilt.
        binding.rvBreadcrumb.itemAnimator = null
        binding.rvBreadcrumb.setController(breadcrumbEpoxyController())
        binding.ivViewMode.singleClick { viewModel.toggleViewMode() }
        binding.tvCancel.singleClick { viewModel.toggleEditMode() }
        binding.tvCheckAll.singleClick { viewModel.toggleCheckAll() }
        binding.tvDelete.singleClick { showDeleteConfirmDialog() }
        binding.tvMove.singleClick { gotoMoveFile() }
        binding.tvForward.singleClick { gotoForwardFile() }
        binding.layoutFab.fabAdd.singleClick { onFabClick() }

        // Each uniqueOnly key makes the handler react once per new async value instead of on every
        // resubscription; a created folder is opened straight away by pushing it onto the
        // directory stack.
        viewModel.onAsync(VaultListState::createFolderAsync, uniqueOnly("create folder"), onSuccess = { folder ->
            viewModel.pushBackStack(folder)
        })
        viewModel.onAsync(VaultListState::deleteFilesAsync, uniqueOnly("delete files"), onSuccess = {
            toast(R.string.deleted)
        })
        // Only import failures are handled here; progress and success come through the task state
        // observer below.
        viewModel.onAsync(VaultListState::vaultFileImportAsync, uniqueOnly("vault import"), onFail = {
            dismissLoading()
            toast(it.message)
        })

        // 导入任务状态
        viewModel.onEach(
            VaultListState::vaultFileImportTask,
            uniqueOnly("import file")
        ) {
            // A null task is skipped. Waiting or ongoing shows the loading dialog, any cancel or
            // failure shows the task's errorMsg and hides the dialog, and either success hides it
            // and toasts. Any other state leaves the dialog as it is.
            val cryptoTask = it ?: return@onEach
            val cryptoTaskState = cryptoTask.state
            if (cryptoTaskState == CryptoTaskState.WAITING || cryptoTaskState == CryptoTaskState.ONGOING) {
                showLoading(getString(R.string.vault_file_is_importing))
            } else if (cryptoTaskState == CryptoTaskState.USER_CANCEL ||
                cryptoTaskState == CryptoTaskState.CANCEL ||
                cryptoTaskState == CryptoTaskState.CRYPT_FAIL ||
                cryptoTaskState is CryptoTaskState.FailError ||
                cryptoTaskState == CryptoTaskState.TRANSMIT_FAIL
            ) {
                toast(cryptoTask.errorMsg)
                dismissLoading()
            } else if (cryptoTaskState == CryptoTaskState.CRYPT_SUCCESS ||
                cryptoTaskState == CryptoTaskState.TRANSMIT_SUCCESS
            ) {
                dismissLoading()
                toast(R.string.import_file_success)
            }
        }

        // The bundle flag defaults to false, so a result without the "result" boolean is ignored;
        // only a reported change calls onFilesMoved.
        setFragmentResultListener("result") { requestKey, bundle ->
            val hasChange = bundle.getBoolean("result", false)
            if (requestKey == "result" && hasChange) viewModel.onFilesMoved()
        }
    }

    /**
     * Header widgets are set on every build from the same state snapshot as the rows, so the
     * title, view-mode icon and edit toolbar always match the rows shown.
     */
    override fun epoxyController() = stateController(viewModel) {
        val isEditMode = it.isEditMode
        val isPreviewMode = it.isPreviewMode

        binding.groupEdit.isVisible = isEditMode
        binding.ivViewMode.isVisible = !isPreviewMode && !isEditMode
        binding.titleBar.isBackVisible = !isEditMode
        // In edit mode the title shows the selected count, for example 3 when selectedIds holds
        // three ids; otherwise it shows the local or personal space label.
        binding.titleBar.title = if (isEditMode) {
                getString(R.string.selected_count, it.selectedIds.size)
            } else {
                if (isLocalVault)
                    getString(R.string.filevault_button_localspace)
                else
                    getString(R.string.filevault_button_myspace)
            }
        binding.ivViewMode.setImageResource(
            if (it.isListMode) R.drawable.ic_view_mode_grid else R.drawable.ic_view_mode_list
        )

        // With no storage loaded the build stops here, so no rows, no empty placeholder and no
        // edit-toolbar update come from this pass.
        val vaultStorage = it.vaultStorage ?: return@stateController
        // Directories are added before files with the same row logic; the model id combines the
        // item id with the current storage id.
        vaultStorage.subDirs?.forEach { item ->
            val time = if (item.createTime > 0L) {
                timeFormatter.format(item.createTime)
            } else {
                null
            }

            // Order matters: preview mode hides the checkbox first, then any entry whose dirType
            // is not 0 hides it, and only then does edit-mode selection decide Checked. Outside
            // edit mode normal entries are UnChecked.
            val checkedState = when {
                isPreviewMode -> CheckState.Gone
                item.dirType != 0 -> CheckState.Gone
                isEditMode && it.selectedIds.contains(item.id) -> CheckState.Checked
                else -> CheckState.UnChecked
            }
            if (it.isListMode) {
                VaultListItemModel_().id(item.id, vaultStorage.id)
                    .name(item.name).fileSize(item.size).createTime(time)
                    .folder(item.isDirectory).dirType(item.dirType).fileCount(item.fileCount)
                    .checkState(checkedState)
                    .clickListener { onFileClick(item) }
                    .checkClickListener { viewModel.toggleCheck(item) }
                    .addTo(this)
            } else {
                VaultGridItemModel_().id(item.id, vaultStorage.id)
                    .name(item.name).fileSize(item.size)
                    .folder(item.isDirectory).dirType(item.dirType).fileCount(item.fileCount)
                    .checkState(checkedState)
                    .clickListener { onFileClick(item) }
                    .checkClickListener { viewModel.toggleCheck(item) }
                    .addTo(this)
            }
        }
        // Files follow the directories and use the same check-state and list or grid choice.
        vaultStorage.subFiles?.forEach { item ->
            val time = if (item.createTime > 0L) {
                timeFormatter.format(item.createTime)
            } else {
                null
            }
            val checkedState = when {
                isPreviewMode -> CheckState.Gone
                item.dirType != 0 -> CheckState.Gone
                isEditMode && it.selectedIds.contains(item.id) -> CheckState.Checked
                else -> CheckState.UnChecked
            }

            if (it.isListMode) {
                VaultListItemModel_().id(item.id, vaultStorage.id)
                    .name(item.name).fileSize(item.size).createTime(time)
                    .folder(item.isDirectory).dirType(item.dirType).fileCount(item.fileCount)
                    .checkState(checkedState)
                    .clickListener { onFileClick(item) }
                    .checkClickListener { viewModel.toggleCheck(item) }
                    .addTo(this)
            } else {
                VaultGridItemModel_().id(item.id, vaultStorage.id)
                    .name(item.name).fileSize(item.size)
                    .folder(item.isDirectory).dirType(item.dirType).fileCount(item.fileCount)
                    .checkState(checkedState)
                    .clickListener { onFileClick(item) }
                    .checkClickListener { viewModel.toggleCheck(item) }
                    .addTo(this)
            }
        }


        // The placeholder appears only when both lists are null or empty, for example subDirs
        // empty and subFiles null.
        if (vaultStorage.subDirs.isNullOrEmpty() && vaultStorage.subFiles.isNullOrEmpty()) {
            EmptyItemModel_()
                .id("empty item")
                .image(R.drawable.img_default_empty_file)
                .text(R.string.folder_is_empty)
                .addTo(this)
        }

        if (isEditMode) {
            binding.tvCheckAll.text = if (it.idSelectedAll) {
                getString(R.string.unselect_all)
            } else {
                getString(R.string.choose_all)
            }
            // Delete and move need at least one selection. For forward, the `!= false` turns a
            // null storage or null subDirs into "no directory selected". Two files plus one folder
            // disables forward, and so does a selection of six.
            binding.tvDelete.isEnabled = it.selectedIds.isNotEmpty()
            binding.tvMove.isEnabled = it.selectedIds.isNotEmpty()
            // 选中 1~5 项且不含子目录时才可转发
            binding.tvForward.isEnabled = it.selectedIds.size in 1..MAX_FORWARD_FILE_COUNT &&
                    it.vaultStorage?.subDirs?.none { dir -> it.selectedIds.contains(dir.id) } != false
        }
    }

    /**
     * Builds one breadcrumb item per stack entry and flags the last one as current; tapping an
     * entry pops the stack back to that file. A null stack builds nothing and leaves the button as
     * it was.
     */
    private fun breadcrumbEpoxyController() = stateController(viewModel) {
        val dirStack = it.dirStack ?: return@stateController
        dirStack.forEachIndexed { index, file ->
            VaultBreadcrumbItem(file.name, index == dirStack.lastIndex)
                .onClick { viewModel.popupBackStack(file) }
                .id(file.id)
                .addTo(this)
        }

        // The button is hidden in preview mode, in edit mode or with an empty stack. Otherwise its
        // icon follows the current directory's dirType: 1 or 2 shows the camera icon, and any
        // other value shows add.
        if (it.isPreviewMode) {
            binding.layoutFab.fabAdd.isGone = true
        } else if (dirStack.isNotEmpty() && !it.isEditMode) {
            binding.layoutFab.fabAdd.isVisible = true
            val drawableResId = when (dirStack.last().dirType) {
                // 显示拍摄按钮
                1, 2 -> R.drawable.ic_fab_camera
                else -> R.drawable.ic_add
            }
            binding.layoutFab.fabAdd.setImageResource(drawableResId)
        } else {
            binding.layoutFab.fabAdd.isGone = true
        }
    }

    /**
     * In edit mode a tap only toggles selection, whatever the entry is; otherwise a directory is
     * opened and a file opens the preview screen by its id.
     */
    private fun onFileClick(file: VaultFile) {
        if (withState(viewModel) { it.isEditMode }) {
            viewModel.toggleCheck(file)
        } else if (file.isDirectory) {
            viewModel.pushBackStack(file)
        } else {
            navigate(
                VaultListFragmentDirections.actionVaultListFragmentToVaultFilePreviewFragment(file.id)
            )
        }
    }

    /**
     * In edit mode back just leaves edit mode and reports handled. Otherwise canPopup is read
     * before popping, so it describes the stack as it was before this press.
     */
    override fun popupBackStack(): Boolean {
        val isEditMode = withState(viewModel) { it.isEditMode }
        return if (isEditMode) {
            viewModel.toggleEditMode()
            true
        } else {
            val canPopup = withState(viewModel, CanPopupSelector)
            viewModel.popupBackStack()
            canPopup
        }
    }

    /**
     * The network is checked before anything else. The latest state is awaited, and with no
     * current directory nothing happens. dirType 0 opens the add dialog and 1 or 2 goes to the
     * camera after the permission check; other values do nothing.
     */
    private fun onFabClick() {
        if (!checkNetwork()) return
        lifecycleScope.launch {
            val current = viewModel.awaitState().dirStack?.lastOrNull() ?: return@launch
            if (current.dirType == 0) {
                showVaultAddDialog()
            } else if (current.dirType == 1 || current.dirType == 2) {
                ensureVaultPermission(FabClickCameraAction(this@VaultListFragment))
            }
        }
    }

    private fun showVaultAddDialog() {
        ensureVaultPermission {
            VaultAddDialog(requireContext(), VaultAddHandler(this@VaultListFragment)).show()
        }
    }

    /**
     * Runs the action under the fileVaultUploadEnable permission flag.
     */
    internal fun ensureVaultPermission(action: () -> Unit) {
        ensureBizPermission(FunctionPermission::fileVaultUploadEnable, action)
    }

    private fun ensureBizPermission(
        permissionProp: KProperty1<FunctionPermission, Boolean>,
        action: () -> Unit
    ) {
        // Hands the property, the action and this fragment to EnsureBizPermissionAction, evaluated
        // against the current state.
        withState(viewModel, EnsureBizPermissionAction(permissionProp, action, this))
    }

    /**
     * Stops without storage, and shows a limit toast when rootAvailableSize is zero or less. A
     * negative storage id is sent as 0, so -1 becomes 0L and 12 stays 12L, paired with
     * isLocalVault.
     */
    fun gotoCamera() {
        lifecycleScope.launch {
            val state = viewModel.awaitState()
            val vaultStorage = state.vaultStorage ?: return@launch
            if (state.rootAvailableSize <= 0) {
                toast(R.string.vault_size_reach_limitation)
                return@launch
            }
            val paramsId = if (vaultStorage.id >= 0) vaultStorage.id else 0L
            cameraLauncher.launch(paramsId to isLocalVault)
        }
    }

    /**
     * The Ref is shared by the inflate callback, which stores the binding, and the confirm
     * callback, which reads it; confirm therefore depends on inflation having run first.
     */
    fun showCrateFolderDialog() {
        val dialogBinding = Ref.ObjectRef<DialogCreateFolderBinding?>()
        activity?.showCommonDialogABTitle(
            confirmText = getString(R.string.create),
            cancelText = null,
            contentRes = R.layout.dialog_create_folder,
            contentInflated = BindDialogBinding(dialogBinding),
            onConfirm = CreateFolderConfirm(dialogBinding, this)
        )
    }

    /**
     * Confirming deletes the current selection; the success toast comes from the deleteFilesAsync
     * observer in onViewCreated.
     */
    private fun showDeleteConfirmDialog() {
        activity?.showCommonDialogABTitle(
            title = getString(R.string.filevault_title_deletefile),
            content = getString(R.string.filevault_description_deletefile),
            confirmText = getString(R.string.delete),
            cancelText = getString(R.string.cancel),
            onConfirm = { viewModel.deleteSelectedFiles() }
        )
    }

    /**
     * Needs both a current directory and a non-empty selection; the selected ids go to the folder
     * chooser as a LongArray together with the parent id and isLocalVault.
     */
    private fun gotoMoveFile() {
        lifecycleScope.launch {
            val state = viewModel.awaitState()
            val parentId = state.dirStack?.lastOrNull()?.id ?: return@launch
            val selectedIds = state.selectedIds.takeIf { it.isNotEmpty() } ?: return@launch
            navigate(
                VaultListFragmentDirections.actionVaultListFragmentToChooseVaultFolderFragment(
                    parentId,
                    selectedIds.toLongArray(),
                    isLocalVault
                )
            )
        }
    }

    /**
     * Forwarding is gated on fileEncryptEnable, and then ForwardFileAction runs with the current
     * state.
     */
    private fun gotoForwardFile() {
        ensureBizPermission(FunctionPermission::fileEncryptEnable) {
            withState(viewModel, ForwardFileAction(this@VaultListFragment))
        }
    }

    /**
     * The breadcrumb is a separate controller, so it is rebuilt here on each state change as well
     * as the main list.
     */
    override fun invalidate() {
        super.invalidate()
        binding.rvBreadcrumb.requestModelBuild()
    }

    /**
     * Clears the breadcrumb after the view is destroyed so its models do not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvBreadcrumb.clear()
    }

    /**
     * Rows that span the full width get only a 24dp bottom gap. Grid cells get 16dp on the outer
     * edges and 8dp on inner edges, so neighbouring cells are 16dp apart, and each cell has a 16dp
     * bottom. The layout manager must be a GridLayoutManager, or the cast throws.
     */
    inner class FileItemDecoration : RecyclerView.ItemDecoration() {
        private val linearSpacing = 24.dp
        private val gridSpacing = 16.dp
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutManager = parent.layoutManager as GridLayoutManager
            val position = parent.getChildAdapterPosition(view)
            if (layoutManager.spanCount == layoutManager.spanSizeLookup.getSpanSize(position)) {
                // 占满整行的条目
                outRect.bottom = linearSpacing
            } else {
                // The column comes from position modulo spanCount. With 3 spans, position 4 is
                // column 1 and gets 8dp on both sides, and position 5 is the last column, 8dp left
                // and 16dp right.
                when (position % layoutManager.spanCount) {
                    0 -> {
                        outRect.left = gridSpacing
                        outRect.right = gridSpacing / 2
                    }
                    layoutManager.spanCount - 1 -> {
                        outRect.left = gridSpacing / 2
                        outRect.right = gridSpacing
                    }
                    else -> {
                        outRect.left = gridSpacing / 2
                        outRect.right = gridSpacing / 2
                    }
                }
                outRect.bottom = gridSpacing
            }
        }
    }
}
