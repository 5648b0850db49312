/*
 * Shows one screen for either setting a first password or changing an existing one, picked by the
 * navigation argument `type`. `onViewCreated` sets the title, hints and old-password group for
 * that mode. It then wires text watchers that re-evaluate the title bar's right-side confirm text,
 * eye icons that toggle each field's display mode, and focus-loss checks that write into
 * `tvPasswordError`. Confirming re-checks the fields and only submits through the view model when
 * no error text remains. The view model's state LiveData then drives the outcome: success
 * refreshes the user, toasts and navigates up, and failure toasts its message.
 */
package com.renvitro.ime.user.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.base.DataState
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentPasswordSetBinding
import com.renvitro.ime.user.userinfo.UserInfoViewModel
import com.renvitro.ime.user.utils.checkPasswordFilterEmpty
import com.renvitro.ime.user.utils.checkPasswordValid
import com.renvitro.ime.user.utils.updatePasswordMode

/**
 * 设置密码
 */
class PasswordSetFragment : BaseFragment<FragmentPasswordSetBinding>() {

    /**
     * Assigned in `onCreateView`, so every later callback relies on `onCreateView` having run
     * first.
     */
    private lateinit var viewBinding: FragmentPasswordSetBinding
    private val viewModel: UserInfoViewModel by fragmentViewModel()
    private val args: PasswordSetFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPasswordSetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the exact string "initPassword" selects first-time setup; any other value falls
        // into change mode. The group visibility set here is what `isUpdatePasswordMode` reads
        // afterwards.
        if (args.type == "initPassword") {
            viewBinding.titleBar.title = getString(R.string.mine_title_setloginpassword)
            viewBinding.groupPasswordOld.visibility = View.GONE
            viewBinding.etPassword.hint = getString(R.string.login_placeholder_enterpassword)
            viewBinding.etPasswordRepeat.hint =
                getString(R.string.login_placeholder_reenterpassword)
        } else {
            viewBinding.titleBar.title = getString(R.string.mine_title_changepassword)
            viewBinding.groupPasswordOld.visibility = View.VISIBLE
            viewBinding.etPassword.hint = getString(R.string.mine_placeholder_enternewpassword)
            viewBinding.etPasswordRepeat.hint =
                getString(R.string.mine_placeholder_reenternewpassword)
        }
        // Each field starts with the same flag its eye icon holds while unselected, so the later
        // toggles keep icon selection and field mode in step.
        viewBinding.etPasswordOld.updatePasswordMode(false)
        viewBinding.etPassword.updatePasswordMode(false)
        viewBinding.etPasswordRepeat.updatePasswordMode(false)
        // Evaluated once up front so the confirm text reflects the initial field contents before
        // any watcher fires.
        updateConfirmStatus()
        viewModel.showedSetPasswordGuide()

        viewBinding.titleBar.setRightTextClickListener {
            // After `checkErrorState`, the error label is non-empty exactly when a field error or
            // a mismatch was found, so that text alone gates submission.
            checkErrorState()
            if (viewBinding.tvPasswordError.text.isNotEmpty()) {
                return@setRightTextClickListener
            }
            // Change mode also sends the old password; first-time setup sends only the new value
            // and its repeat.
            if (isUpdatePasswordMode()) {
                viewModel.updatePassword(
                    viewBinding.etPasswordOld.text.toString(),
                    viewBinding.etPassword.text.toString(),
                    viewBinding.etPasswordRepeat.text.toString(),
                )
            } else {
                viewModel.initPassword(
                    viewBinding.etPassword.text.toString(),
                    viewBinding.etPasswordRepeat.text.toString()
                )
            }

        }
        // Only `afterTextChanged` does work, recomputing whether confirm is enabled on every edit.
        viewBinding.etPasswordOld.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmStatus()
            }
        })
        // Flips the icon's selected state and passes the new state on, so each tap alternates the
        // field's display mode.
        viewBinding.ivPasswordOldShow.singleClick {
            it.isSelected = !it.isSelected
            viewBinding.etPasswordOld.updatePasswordMode(it.isSelected)
        }
        viewBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmStatus()
            }
        })
        viewBinding.ivPasswordShow.singleClick {
            it.isSelected = !it.isSelected
            viewBinding.etPassword.updatePasswordMode(it.isSelected)
        }
        viewBinding.etPasswordRepeat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmStatus()
            }
        })
        viewBinding.ivPasswordRepeatShow.singleClick {
            it.isSelected = !it.isSelected
            viewBinding.etPasswordRepeat.updatePasswordMode(it.isSelected)
        }
        val onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkErrorState()
            }
        }
        // Losing focus on any shown field re-validates the new and repeat fields. The old field
        // gets the listener only in change mode, where it is visible.
        if (viewBinding.groupPasswordOld.visibility == View.VISIBLE) {
            viewBinding.etPasswordOld.onFocusChangeListener = onFocusChangeListener
        }
        viewBinding.etPassword.onFocusChangeListener = onFocusChangeListener
        viewBinding.etPasswordRepeat.onFocusChangeListener = onFocusChangeListener

        observe(viewModel.stateLiveData) {
            when (it) {
                is DataState.SuccessState -> {
                    // The user is refreshed before leaving, so screens further up see the new
                    // password state.
                    viewModel.updateUser()
                    requireContext().toast(R.string.set_success)
                    findNavController().navigateUp()
                }
                is DataState.FailState -> requireContext().toast(it.msg)
                is DataState.ErrorState -> {}
                DataState.LoadingState -> {}
                else -> {}
            }
        }
    }

    /**
     * Mode is inferred from the old-password group's visibility rather than re-reading
     * `args.type`.
     */
    private fun isUpdatePasswordMode(): Boolean {
        return viewBinding.groupPasswordOld.visibility == View.VISIBLE
    }

    private fun updateConfirmStatus() {
        val enable = isConfirmEnable()
        viewBinding.titleBar.rightTextEnable = enable
    }

    /**
     * Requires both new fields to pass `checkPasswordValid`, and in change mode a non-empty old
     * password with no format check. Matching is not tested here: two different valid passwords
     * enable confirm, and the mismatch surfaces only when `checkErrorState` runs on click or focus
     * loss.
     */
    private fun isConfirmEnable(): Boolean {
        return if (isUpdatePasswordMode()) {
            viewBinding.etPassword.text.toString().checkPasswordValid()
                    && viewBinding.etPasswordRepeat.text.toString().checkPasswordValid()
                    && viewBinding.etPasswordOld.text.toString().isNotEmpty()
        } else {
            viewBinding.etPassword.text.toString().checkPasswordValid()
                    && viewBinding.etPasswordRepeat.text.toString().checkPasswordValid()
        }
    }

    /**
     * `checkPasswordFilterEmpty` yields a string resource id, or 0 for no error. The repeat field
     * is checked before the new field, so when both fail, the new field's message is the one left
     * showing. Failing fields turn `rf6` and passing ones `b33`.
     */
    private fun checkErrorState() {
        val repeat = viewBinding.etPasswordRepeat.text.toString()
        val repeatError = repeat.checkPasswordFilterEmpty()
        if (repeatError > 0) {
            viewBinding.etPasswordRepeat.setTextColor(viewBinding.getColor(R.color.rf6))
            viewBinding.tvPasswordError.setText(repeatError)
        } else {
            viewBinding.etPasswordRepeat.setTextColor(viewBinding.getColor(R.color.b33))
        }

        val new = viewBinding.etPassword.text.toString()
        val newError = new.checkPasswordFilterEmpty()
        if (newError > 0) {
            viewBinding.etPassword.setTextColor(viewBinding.getColor(R.color.rf6))
            viewBinding.tvPasswordError.setText(newError)
        } else {
            viewBinding.etPassword.setTextColor(viewBinding.getColor(R.color.b33))
        }

        // The mismatch check and the clearing run only when neither field has an error. Otherwise
        // the message set above stays in place.
        if (repeatError == 0 && newError == 0) {
            if (repeat.isNotEmpty() && new.isNotEmpty()) {
                if (repeat != new) {
                    viewBinding.tvPasswordError.setText(R.string.login_toast_twopasswordsdonotmatch)
                } else {
                    viewBinding.tvPasswordError.text = ""
                }
            } else {
                // One or both fields are empty but not in error, so no message is shown.
                viewBinding.tvPasswordError.text = ""
            }
        }

    }

}
