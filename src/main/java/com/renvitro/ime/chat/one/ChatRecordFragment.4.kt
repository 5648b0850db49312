package com.renvitro.ime.chat.one

import androidx.core.view.isVisible
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.chat.ChatActivity
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.loadGroupAvatar
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.utils.observer.InputMethodChangedObserver
import com.renvitro.ime.common.view.mention.getQuoteIndex
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.data.contactable.entity.ContactContactable
import com.renvitro.ime.data.contactable.entity.GroupContactable
import com.renvitro.ime.function.call.CallType
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent

class ChatRecordFragment : BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(), KoinComponent, TriggerViewClickInterceptor {

    private var isClickAppUpgrade: Boolean = false

    private var isForceUpdateEditText: Boolean = false

    /**
     * 待发起通话的类型
     */
    var callType: CallType? = null

    private fun observeState() {
        // Any state other than Loading dismisses the dialog, including Success and the initial
        // state.
        viewModel.onEach(ChatRecordState::retractMsgProgress, uniqueOnly("retract")) {
            if (it is Loading) {
                showLoading(getString(R.string.retract))
            } else {
                dismissLoading()
            }

            if (it is Fail) {
                toast(ExceptionHandler.getMsg(requireContext(), it.error))
            }
        }

        viewModel.onEach(ChatRecordState::contact) {
            if (it == null) return@onEach
            binding.tvName.text = it.name
            // With an empty name, the previous hint stays in place.
            if (it.name.isNotEmpty())
                updateBottomContentHint(getString(R.string.aichat_placeholder_sendto, it.name))
            // The call button is hidden for groups and for the signed-in user's own contact.
            binding.ivCall.isVisible = it.isContact && it.id != commonPreference.userId
            if (it.isContact) {
                binding.ivAvatar.loadAvatar(it.avatar)
                binding.tvChatIdentity.isVisible = it.isOuterContact
            } else {
                binding.ivAvatar.loadGroupAvatar(it.avatar)
                binding.tvChatIdentity.isVisible = (it as? GroupContactable)?.groupType == 3
            }
            // 已删除或非双向联系人时禁止输入和操作
            val active = !it.isDeleted && (it as? ContactContactable)?.isTwoWayContact != false
            binding.etContent.isEnabled = active
            binding.clNotContact.isVisible = !active
            // Every action view follows the same active state as the input box.
            actionViews.forEach { view -> view.isEnabled = active }
        }

        viewModel.onEach(ChatRecordState::quoteContent, ChatRecordState::quoteRecordIndex) { content, index ->
            if (index != 0) return@onEach
            // Unless a forced update is pending, empty quote content or text already typed in the
            // box leaves the box untouched, so a draft is never replaced.
            if (!isForceUpdateEditText) {
                if (content.isNullOrEmpty()) return@onEach
                if (!binding.etContent.text.isNullOrEmpty()) return@onEach
            }
            // The flag is cleared before the delay, so a forced update applies once only.
            isForceUpdateEditText = false
            delay(500)
            // The quote record is picked from the index in the content, and the box then gets the
            // content without its quote marker.
            viewModel.quoteRecord(viewModel.getChatRecordExtraByIndex(getQuoteIndex(content.orEmpty())))
            binding.etContent.setContent(filterQuoteRecord(content.orEmpty()).orEmpty())
        }

        viewModel.onEach(ChatRecordState::chatRecordBkg) { num ->
            ChatRecordBkg.fromNumber(num).let {
                when (it.type) {
                    ChatRecordBkgType.NONE -> {
                        binding.recyclerView.background = null
                    }
                    ChatRecordBkgType.COLOR -> {
                        // For COLOR, bkgRes is used as a color value; for IMAGE, it is used as a
                        // resource id.
                        binding.recyclerView.setBackgroundColor(it.bkgRes)
                    }
                    ChatRecordBkgType.IMAGE -> {
                        binding.recyclerView.setBackgroundResource(it.bkgRes)
                    }
                }
                if (activity is ChatActivity) {
                    (activity as ChatActivity).setDark(
                        arrayOf(3, 4, 5).contains(it.number)
                    )
                }
            }
        }

        viewModel.onEach(ChatRecordState::quoteRecordState) { extra ->
            binding.clQuoteChat.isVisible = extra != null
            binding.clQuoteChat.updateQuoteStatus(extra?.toChatRecordQuote())
        }

        viewModel.onEach(
            ChatRecordState::isSnapMsgEnable,
            ChatRecordState::isPrivateMsgEnable,
            ChatRecordState::moreActionBadge,
            ChatRecordState::isPanelMoreOpen
        ) { isSnapMsgEnable, isPrivateMsgEnable, moreActionBadge, isPanelMoreOpen ->
            observeSnapMasPrivateMsg(binding, isSnapMsgEnable, isPrivateMsgEnable)
            // The dot shows only while the panel is closed and the badge value is not 1.
            actionBadgeHelper.updateDot(!isPanelMoreOpen && moreActionBadge != 1, binding.ivMoreAction)
            binding.panelMore.setState(isPanelMoreOpen, false)
        }

        viewModel.onAsync(
            ChatRecordState::sendGreet,
            uniqueOnly("contact apply"),
            onSuccess = {
                binding.tvSendContactApply.isEnabled = false
                binding.tvSendContactApply.setText(R.string.messages_description_verificationsent)
            }
        )

        // On success, the pending callType is used; if it is null, no call starts.
        viewModel.onAsync(
            ChatRecordState::prepareCall,
            uniqueOnly("prepare call"),
            onFail = {
                toast(ExceptionHandler.getMsg(requireContext(), it))
            },
            onSuccess = {
                callType?.let { type ->
                    viewModel.call(type)
                }
            }
        )

        viewModel.onEach(
            ChatRecordState::saveToVaultAsnc,
            uniqueOnly("save to vault")
        ) {
            // Any state other than Loading dismisses the dialog.
            if (it is Loading) {
                showLoading(getString(R.string.filevault_toast_addencrypting))
            } else {
                dismissLoading()
            }

            if (it is Success) {
                toast(R.string.messages_toast_addsaved)
            }

            if (it is Fail) {
                // The error message may be null.
                toast(it.error.message)
            }
        }

        val observer = InputMethodChangedObserver(requireContext()) {
            // The panel is rebuilt only when checkUseInput passes after an input method change.
            if (checkUseInput(requireContext())) binding.panelMore.requestModelBuild()
        }
        lifecycle.addObserver(observer)

        // 跳过当前值，只响应用户主动检查更新后的结果
        appUpgradeInfoManager
            .upgradeInfo
            .drop(1)
            .onEach { info ->
                if (!isClickAppUpgrade) {
                    return@onEach
                }
                isClickAppUpgrade = false
                if (info is UpgradeInfo) {
                    toRoute<IAppProvider>("/app/default")?.tryShowUpgradeDialog(requireActivity(), info, force = true)
                } else {
                    requireContext().toast(getString(R.string.mine_text_latestversion))
                }
            }.launchIn(lifecycleScope)

        this.sendMsgReceipt()
    }

}
