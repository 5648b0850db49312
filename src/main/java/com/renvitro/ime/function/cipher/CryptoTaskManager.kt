/*
 * Runs the encrypt and decrypt task lifecycle for one user scope. Tasks enter through the
 * commitTask overloads, are stamped and deduplicated, stored through cryptoTaskUseCase, and each
 * one runs in its own coroutine on userCoroutineScope. Uncaught failures come back through
 * cryptoTaskException, which updates the task and its chat record, reports the failure and passes
 * it to onCryptoTaskFail. foregroundTaskId selects which stored task foregroundCryptoTask streams,
 * and forceToShowCryptoTaskId marks the task that must be shown. At construction, tasks left
 * incomplete are marked failed, and closing the Koin scope cancels uncompleted tasks.
 */
package com.renvitro.ime.function.cipher

import android.content.Context
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.chat.domain.DeleteChatRecordUseCase
import com.renvitro.ime.data.chat.entity.ChatRecordWithRawFileType
import com.renvitro.ime.data.chat.entity.DecryptCryptoTaskContent
import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase
import com.renvitro.ime.data.contactable.domain.ContactableUseCase
import com.renvitro.ime.data.contactable.domain.GetContactableNumberUseCase
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.crypto.CryptoTaskState.CANCEL
import com.renvitro.ime.data.cross.crypto.CryptoTaskState.CRYPT_FAIL
import com.renvitro.ime.data.cross.crypto.CryptoTaskState.CRYPT_SUCCESS
import com.renvitro.ime.data.cross.crypto.CryptoTaskState.ONGOING
import com.renvitro.ime.data.cross.crypto.CryptoTaskState.TRANSMIT_FAIL
import com.renvitro.ime.data.cross.crypto.CryptoTaskState.TRANSMIT_SUCCESS
import com.renvitro.ime.data.cross.crypto.CryptoTaskState.USER_CANCEL
import com.renvitro.ime.data.cross.crypto.CryptoTaskState.WAITING
import com.renvitro.ime.data.cross.crypto.isComplete
import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.data.cross.di.Multibinding
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.cryptotask.domain.UpdateCryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.DecryptTask
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.data.cryptotask.entity.retryFromBeginning
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.function.cipher.manager.ChatRecordRetractException
import com.renvitro.ime.function.cipher.manager.CipherManager
import com.renvitro.ime.function.cipher.manager.UserCancelException
import com.renvitro.ime.function.cipher.util.IndexExtractor
import com.renvitro.ime.function.cross.FunctionErrorHandler
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import java.util.concurrent.atomic.AtomicLong

class CryptoTaskManager(
    internal val context: Context,
    internal val chatRecordUseCase: ChatRecordUseCase,
    internal val cryptoTaskUseCase: CryptoTaskUseCase,
    private val indexTypeUseCase: IndexTypeUseCase,
    private val updateCryptoTaskUseCase: UpdateCryptoTaskUseCase,
    internal val contactableUseCase: ContactableUseCase,
    private val deleteChatRecordUseCase: DeleteChatRecordUseCase,
    internal val contactableNumberUseCase: GetContactableNumberUseCase,
    internal val commonPref: CommonPref,
    private val userPref: UserPref,
    internal val cipherManager: CipherManager,
    private val indexExtractor: IndexExtractor,
    private val userCoroutineScope: CoroutineScope,
    internal val reporter: Reporter
) : UserKoinScopeComponent, KoinScopeClose {

    /**
     * Id of the task streamed by foregroundCryptoTask; 0 means no foreground task, as
     * resetForegroundTaskId emits it. Because this is a StateFlow, emitting the id it already
     * holds does not restart the stream.
     */
    private val foregroundTaskId = MutableStateFlow(0L)

    /**
     * Id of the task whose result is forced into view, or 0 to clear it; set next to foreground
     * changes in commitTaskRealAction, continueTask and forceToShowChatRecord.
     */
    internal val forceToShowCryptoTaskId = AtomicLong(0L)

    /**
     * flatMapLatest drops the previous task's flow each time the id changes, and
     * distinctUntilChanged drops emissions equal to the last one.
     */
    val foregroundCryptoTask: Flow<CryptoTask> = foregroundTaskId
        .flatMapLatest { cryptoTaskWithContactAndRecords(it) }
        .distinctUntilChanged { old, new -> old == new }

    init {
        // Runs asynchronously after construction, so it is not ordered against tasks committed
        // right away; each task whose state is not complete goes through
        // setChatContentStateToFail.
        userCoroutineScope.launch {
            cryptoTaskUseCase.getAllTasks().forEach { cryptoTask ->
                if (!cryptoTask.state.isComplete()) {
                    setChatContentStateToFail(cryptoTask)
                }
            }
        }
    }

    /**
     * Null emissions, such as for an id with no stored task, are filtered out before wrapping.
     */
    internal fun cryptoTaskWithContactAndRecords(taskId: Long): Flow<CryptoTask> {
        // Each task is checked against its chat record on the way (CryptoTaskMapCollector).
        return CryptoTaskFlow(cryptoTaskUseCase.getTaskFlow(taskId).filterNotNull(), this)
    }

    /**
     * Each text becomes one decrypt task in a single batch, so repeated indexes are skipped by
     * commitTaskRealAction.
     */
    fun decrypt(indexTexts: List<String>) {
        commitTask(indexTexts.map { DecryptTask(it) })
    }


    fun decryptIMMsg(indexMessage: IMFunction.IMIndexMessage, other: ContactableId) {
        // Returns at once; the work runs on the user scope.
        userCoroutineScope.launch {
            decryptIMMsgTask(indexMessage, other)
        }
    }

    internal suspend fun addDecryptPlaceHolderChatRecord(
        cryptoTask: CryptoTask,
        other: ContactableId,
        senderId: String,
        imTimestamp: Long
    ) {
        // Precondition: the task must already carry an index, otherwise this throws.
        val index = cryptoTask.index!!
        // The placeholder record is stored with isDeleted true and content in WAITING state, and
        // is linked to the task by taskId.
        chatRecordUseCase.addChatRecord(
            ChatRecordWithRawFileType(
                index = index,
                other = cryptoTask.to,
                sender = senderId,
                time = imTimestamp,
                loadTime = System.currentTimeMillis(),
                type = 0,
                attribute = 0,
                metadata = "",
                teamId = other.teamId,
                isReadLocal = false,
                isReadRemote = false,
                isAtMe = false,
                isDeleted = true,
                taskId = cryptoTask.id,
                // 最低位：是否由他人发送；另固定带上 0x10 标记
                flag = (if (commonPref.userId != senderId) 1 else 0) or 0x10
            ),
            listOf(DecryptCryptoTaskContent(index, cryptoTask.text, CryptoTaskState.WAITING))
        )
    }

    fun commitTask(task: CryptoTask, source: CryptoNav) {
        commitTask(task, listOf(source))
    }

    fun commitTask(task: CryptoTask, sources: List<CryptoNav>) {
        val cryptoTasks = listOf(task.withSources(sources))
        commitTask(cryptoTasks)
    }

    fun commitTask(tasks: List<CryptoTask>) {
        val first = tasks.firstOrNull()
        // The route is chosen from the first task only. A list whose first task is an upload or
        // download but which also holds other tasks fails the require in commitUpDownloadFileTask.
        // An empty list takes the else branch and adds nothing.
        if (first?.isUpDownloadTask == true) {
            // 附件相关处理逻辑。
            commitUpDownloadFileTask(tasks)
        } else {
            userCoroutineScope.launch {
                // A null from withSenderAndTarget drops the whole batch.
                commitTaskRealAction(withSenderAndTarget(tasks) ?: return@launch)
            }
        }
    }

    /**
     * Stamps each encrypt task with its target, team, user and flags; null when a task has no
     * target and no contactable is selected.
     */
    private suspend fun withSenderAndTarget(tasks: List<CryptoTask>): List<CryptoTask>? = coroutineScope {
        // Decrypt tasks pass through unchanged; only encrypt tasks are stamped.
        tasks.map {
            if (!it.isEncrypt)
                return@map it

            var to = it.to
            if (to == 0L) {
                to = contactableUseCase.selectedContactableId().let { contactableId ->
                    // no selected contactable
                    if (contactableId == ContactableId.getDefaultInstance())
                        // Returns null for the whole list, not just this task, so one untargeted
                        // encrypt task cancels the batch.
                        return@coroutineScope null
                    contactableNumberUseCase.getContactableNumber(contactableId)
                }.toLong()
            }

            // Attribute bits: 1 when snap messages are on, 2 when private messages are off, 4 for
            // non-IM tasks. For example, snap on, private on and an IM task give 1.
            it.copy(
                teamId = userPref.currentTeamId,
                from = commonPref.userId,
                to = to,
                attribute = (if (userPref.isSnapMsgEnable) 1 else 0)
                    .or(if (userPref.isPrivateMsgEnable) 0 else 2)
                    .or(if (it.isImTask) 0 else 4)
            ).addToMetadata("INDEX_TYPE:", indexTypeUseCase.getIndexType())
                .withSources(it.sources)
        }
    }

    private fun commitUpDownloadFileTask(cryptoTasks: List<CryptoTask>) {
        // Throws IllegalArgumentException on a mixed list before anything is launched.
        require(cryptoTasks.all { it.isUpDownloadTask })
        userCoroutineScope.launch {
            // rm all canceled tasks
            cryptoTaskUseCase.clearAllCanceledTask()

            // Canceled tasks and finished upload or download tasks are cleared before the new ones
            // are added.
            cryptoTaskUseCase.clearAllUpDownloadCompleteTask()
            cryptoTasks.forEach {
                // Only team and sender are stamped here; the target and attribute bits set by
                // withSenderAndTarget are not applied.
                val task = it.copy(
                    teamId = userPref.currentTeamId,
                    from = commonPref.userId
                )
                // The stored id is needed so that execute and its error handling can look the task
                // up again.
                val cryptoId = cryptoTaskUseCase.addTask(task, it.sources)

                // Each execute launches its own coroutine, so the tasks of the list run
                // concurrently.
                execute(task.copy(id = cryptoId))
            }
        }
    }

    /**
     * @return the last newly added [CryptoTask], if any.
     */
    internal suspend fun commitTaskRealAction(cryptoTasks: List<CryptoTask>): CryptoTask? {
        // Clearing happens before any task of this batch is added, so only older tasks are
        // removed.
        cryptoTaskUseCase.clearAllCanceledTask()

        cryptoTaskUseCase.clearAllUpDownloadCompleteTask()

        // At most one non-IM task per batch becomes foreground; this flag records that it has been
        // chosen.
        var isLatestTaskIdSet = false
        // Holds the last task added through the first branch of executeTask and is the value
        // returned.
        var task: CryptoTask? = null

        // Returns true only for the first non-IM task of the batch, after emitting its id as
        // foreground.
        suspend fun setLatestTaskId(latestTask: CryptoTask): Boolean {
            if (isLatestTaskIdSet || latestTask.isImTask) {
                return false
            }
            foregroundTaskId.emit(latestTask.id)
            isLatestTaskIdSet = true
            return true
        }

        suspend fun executeTask(taskWithoutId: CryptoTask, sources: List<CryptoNav>) {

            // Encrypt tasks, and decrypt tasks met before any foreground task is chosen, are
            // always stored and executed.
            if (!taskWithoutId.isDecrypt || !isLatestTaskIdSet) {
                val cryptoId = cryptoTaskUseCase.addTask(taskWithoutId, sources)
                val latest = taskWithoutId.copy(id = cryptoId)
                setLatestTaskId(latest)
                execute(latest)
                task = latest
                return
            }

            // Not null here, because decrypt tasks reach executeTask only as copies carrying an
            // index.
            val index = taskWithoutId.index!!
            val chatRecord = chatRecordUseCase.getChatRecord(index)
            // Once a foreground task exists, a later decrypt task whose index already has a chat
            // record is skipped.
            if (chatRecord != null) {
                return
            }
            val cryptoId = cryptoTaskUseCase.addTask(taskWithoutId, sources)
            val latest = taskWithoutId.copy(id = cryptoId)
            setLatestTaskId(latest)
            execute(latest)
        }

        // Indexes already handled in this batch. For example, texts giving indexes A, A, B handle
        // A once and then B.
        val lastIndex = HashSet<String>()
        cryptoTasks.forEach { cryptoTask ->
            if (cryptoTask.isEncrypt) {
                executeTask(cryptoTask, cryptoTask.sources)
                return@forEach
            }

            // cryptoTask.isDecrypt
            // 保存 index
            val index = cryptoTask.index ?: indexExtractor.getIndexFromIndexText(cryptoTask.text)
            if (index == null) {
                // 没有 index 则跳过
                return@forEach
            }
            if (lastIndex.contains(index)) {
                // 找到重复的了
                return@forEach
            }
            lastIndex += index

            // A stored task for the same index is resumed if possible. With TRANSMIT_SUCCESS,
            // continueExistTask returns false and a fresh task is executed. With WAITING it
            // returns true and the existing task is reused.
            val existTask = cryptoTaskUseCase.getTaskByIndex(index)
            if (existTask == null || !continueExistTask(existTask, false)) {
                // 如果没有可继续的 crypto task，则执行一个新的
                executeTask(cryptoTask.copy(index = index), cryptoTask.sources)
                return@forEach
            }

            // A resumed task becomes foreground and forced only if it is the first non-IM task to
            // take foreground in this batch.
            if (setLatestTaskId(existTask)) {
                // 首个设为前台的任务，强制去显示
                forceToShowCryptoTaskId.set(existTask.id)
            }
        }
        return task
    }

    /**
     *
     * @return 是否继续进行 execute
     */
    private suspend fun continueExistTask(existTask: CryptoTask, retryExplicitly: Boolean): Boolean {
        // retryExplicitly is false from batch commits and true from continueTask, and it is passed
        // on to retryFromBeginning.
        return when (existTask.state) {
            // Cancelled or fully transmitted tasks are not resumed; the batch path then creates a
            // new task.
            USER_CANCEL, CANCEL, TRANSMIT_SUCCESS -> {
                false
            }
            // A task still in progress is not executed again; only an update is triggered.
            WAITING, ONGOING -> {
                updateCryptoTaskUseCase.triggerTaskUpdated(existTask.id)
                true
            }
            // A failed task is reset, stored, and executed again from the start.
            CRYPT_FAIL, is CryptoTaskState.FailError -> {
                // 从头重试，并直接进行 execute 的操作
                existTask.retryFromBeginning(retryExplicitly).apply {
                    updateCryptoTaskUseCase.updateTask(this, true)
                    execute(this)
                }
                true
            }
            // The encrypted result is kept and only execution is repeated.
            CRYPT_SUCCESS, TRANSMIT_FAIL -> {
                // 先触发任务更新
                updateCryptoTaskUseCase.triggerTaskUpdated(existTask.id)
                // 再执行任务
                execute(existTask)
                true
            }
        }
    }

    fun continueTask(id: Long): Job {
        return userCoroutineScope.launch {
            // An unknown id does nothing.
            val existTask = cryptoTaskUseCase.getTaskById(id) ?: return@launch
            // Only tasks whose state counts as complete are resumed; tasks still running are left
            // alone.
            if (!existTask.state.isComplete()) {
                return@launch
            }
            if (continueExistTask(existTask, true)) {
                // Uses the state read before continueExistTask, so a CRYPT_SUCCESS task is forced
                // into view and other states clear the forced id.
                if (existTask.state == CRYPT_SUCCESS) {
                    forceToShowCryptoTaskId.set(existTask.id)
                } else {
                    forceToShowCryptoTaskId.set(0L)
                }
                // Unlike commitTaskRealAction, this sets the foreground whether or not the task is
                // an IM task.
                foregroundTaskId.emit(existTask.id)
            }
        }
    }

    fun forceToShowChatRecord(index: String) {
        userCoroutineScope.launch {
            // A synthetic, already successful task with empty text gives the stored index a task
            // id to show.
            val task = CryptoTask(
                text = "", sources = emptyList(),
                state = CRYPT_SUCCESS, index = index
            )
            val id = cryptoTaskUseCase.addTask(task, listOf(TextSource("")))
            // The forced id is set before the emit, so a collector triggered by the new foreground
            // id can already read it.
            forceToShowCryptoTaskId.set(id)
            foregroundTaskId.emit(id)
        }
    }


    fun deleteTask(task: CryptoTask): Job {
        // The returned Job lets callers wait until the task and its chat content are both removed.
        return userCoroutineScope.launch {
            cryptoTaskUseCase.cancelOrDeleteTask(task)
            deleteChatRecordUseCase.deleteCryptoTaskChatContent(task.id)
        }
    }

    fun cancelTask(taskId: Long): Job {
        return userCoroutineScope.launch {
            // Only the stored task is changed here; when execution ends with UserCancelException,
            // cryptoTaskException marks its chat record as deleted.
            cryptoTaskUseCase.userCancelTask(taskId)
        }
    }

    private fun execute(task: CryptoTask) {
        // Uncaught failures of this run are routed to cryptoTaskException with this task's id.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            cryptoTaskException(throwable, task.id)
        }

        // The coroutine name is the launch time in milliseconds as text.
        userCoroutineScope.launch(
            exceptionHandler +
                    CoroutineName(System.currentTimeMillis().toString())
        ) {
            reportExecuted(task)
        }
    }

    internal fun cryptoTaskException(throwable: Throwable, taskId: Long) {
        userCoroutineScope.launch {
            // The task is reloaded so that failure handling sees its latest stored state.
            val task = cryptoTaskUseCase.getTaskById(taskId)
            val copyTask = when (throwable) {
                is UserCancelException -> {
                    // 用户取消
                    deleteChatRecordUseCase.markChatRecordAsDeleted(taskId)
                    // On user cancel, the task is kept as stored and only its chat record is
                    // marked deleted.
                    task
                }
                is ChatRecordRetractException -> {
                    val errorMsg = context.getString(R.string.message_has_recalled)
                    deleteChatRecordUseCase.deleteCryptoTaskChatContent(
                        taskId,
                        errorMsg = errorMsg
                    )
                    // When the task exists, it is cancelled or deleted, and the copy passed on
                    // carries the recall message as its error.
                    task?.apply {
                        cryptoTaskUseCase.cancelOrDeleteTask(this)
                    }?.copy(
                        errorMsg = errorMsg
                    )
                }
                else -> {
                    // A failure for a task that is no longer stored ends here without reporting.
                    if (task != null) {
                        setChatContentStateToFail(task)
                    } else {
                        return@launch
                    }
                    task
                }
            }
            // Tasks that cannot be retried are removed after their failure is handled.
            if (copyTask?.cannotRetry == true) {
                cryptoTaskUseCase.deleteTask(copyTask.id)
            }

            if (copyTask != null) {
                // Reports encrypt_type 1 for encrypt and 2 otherwise, result 2, the task type
                // number and the failure reason.
                reporter.report(
                    "a_encrypt", mapOf(
                        "encrypt_type" to if (copyTask.isEncrypt) 1 else 2,
                        "result" to 2,
                        "type" to copyTask.type.number,
                        "fail_reason" to copyTask.errorMsg
                    )
                )
            }
            onCryptoTaskFail(copyTask ?: return@launch, throwable)
        }
    }

    internal suspend fun onCryptoTaskFail(
        cryptoTask: CryptoTask,
        throwable: Throwable
    ) {
        // Without a registered error-handler binding in the scope, no notification is made and the
        // foreground id is kept.
        val errorHandler = ((scope.getOrNull<Multibinding<FunctionErrorHandler.Type, FunctionErrorHandler>>(
            named(FunctionErrorHandler.Type::class.getFullName() + "_" + FunctionErrorHandler::class.getFullName())
        )) ?: return)

        // Only the current foreground non-IM task notifies the keyboard UI, and the foreground is
        // then cleared to 0.
        if (cryptoTask.id == foregroundTaskId.value && !cryptoTask.isImTask) {

            withContext(Dispatchers.Main) {
                notifyImeDecryptFailure(errorHandler, throwable, cryptoTask)
            }

            resetForegroundTaskId()
        }

        // IM tasks are notified separately on the main thread; the two branches never both run for
        // one task.
        if (cryptoTask.isImTask) {
            withContext(Dispatchers.Main) {
                notifyImMsgFailure(errorHandler, throwable, cryptoTask)
            }
        }
    }

    private suspend fun setChatContentStateToFail(cryptoTask: CryptoTask) {
        // The chat record is looked up by task id; without one, the task is cancelled or deleted
        // instead of marked failed.
        if (!chatRecordUseCase.isChatRecordExists(cryptoTask.id)) {
            // 并没有 chat 数据，删除即可
            cryptoTaskUseCase.cancelOrDeleteTask(cryptoTask)
            return
        }
        // Unfinished states count as encryption failures, and CRYPT_SUCCESS counts as a transmit
        // failure. For example, ONGOING becomes CRYPT_FAIL, while FailError and TRANSMIT_SUCCESS
        // are kept.
        val state = when (cryptoTask.state) {
            is CryptoTaskState.FailError -> {
                cryptoTask.state
            }

            CRYPT_FAIL, WAITING, ONGOING, USER_CANCEL, CANCEL -> {
                // 加密阶段失败
                CRYPT_FAIL
            }
            TRANSMIT_FAIL, CRYPT_SUCCESS -> {
                // 传输阶段失败
                TRANSMIT_FAIL
            }

            TRANSMIT_SUCCESS -> {
                TRANSMIT_SUCCESS
            }
        }
        val task = cryptoTask.copy(state = state)
        updateCryptoTaskUseCase.updateTask(task)
    }

    override suspend fun onKoinScopeClose() {
        // Runs when the user Koin scope closes, so unfinished tasks do not stay in progress.
        cryptoTaskUseCase.cancelAllUnCompletedTask()
    }

    fun resetForegroundTaskId() {
        // tryEmit on a StateFlow always succeeds, so this works outside coroutines, and the
        // foreground stream switches to id 0.
        foregroundTaskId.tryEmit(0L)
    }
}
