/*
 * Edits the user's nickname. The current name comes from the "nickname" argument and fills the
 * text field. A text watcher keeps the trimmed text in nickName and enables the title bar's right
 * button only for a changed, non-empty value. That button calls updateNickname. The updateState
 * observer shows a toast for nickname results and then leaves the screen.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.hideKeyboard
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentModifyNickNameBinding

/**
 *@description: 修改昵称
 */
class ModifyNicknameFragment : BaseFragment<FragmentModifyNickNameBinding>() {
    private lateinit var viewBinding: FragmentModifyNickNameBinding
    /**
     * existingViewModel returns the UserInfoViewModel the host activity already holds. That shared
     * model also reports the results of other settings.
     */
    private val viewModel: UserInfoViewModel by existingViewModel()
    private var nickName = ""
    private var name = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentModifyNickNameBinding.inflate(inflater, container, false)
        .also { binding -> viewBinding = binding }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            titleBar.tvRight.singleClick {
                requireContext().hideKeyboard(it)
                viewModel.updateNickname(nickName)
            }

            nickNameEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    nickName = s?.trim().toString()
                    // For example, if name is "Bob", typing " Bob " trims to "Bob", which matches,
                    // so the button stays disabled.
                    titleBar.rightTextEnable = nickName.isNotEmpty() && name != nickName
                    closeIv.visibility = if (nickName.isEmpty()) View.GONE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            closeIv.singleClick {
                // The watcher sees the cleared text, empties nickName, hides this icon and
                // disables the button.
                nickNameEt.setText("")
            }
        }

        arguments?.let {
            name = it.getString("nickname", "")
            // The watcher is added before this call, so it runs on the prefilled text. nickName
            // becomes name, and the button starts disabled.
            viewBinding.nickNameEt.setText(name)
        }

        registerCommonNetState(viewModel)
        viewLifecycleOwner.observe(viewModel.updateState) { rsp ->
            if (rsp.settingType == viewModel.nicknameType) {
                toast(
                    requireActivity(),
                    if (rsp.state) {
                        R.string.mine_toast_namesetsuccess
                    } else {
                        R.string.set_nickname_fail
                    }
                )
                // The screen closes after both success and failure.
                requireActivity().onBackPressed()
            }
        }

    }


}
