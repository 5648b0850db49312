/*
 * Shows the PC login authorization for a scanned token and lets the user confirm it. onCreate
 * starts the view model's countdown and authScan request with the token from the intent, while a
 * coroutine collects uiStateFlow and rewires the action button per state: expired offers a new
 * login, success offers confirmation. Every exit goes through finish, which cancels the
 * authorization unless the last state is a successful confirmation.
 */
package com.renvitro.ime.user.login.pc

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.base.BaseActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLoginPcBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import org.koin.core.component.KoinScopeComponent

class LoginPCActivity : BaseActivity() {
    private var binding: FragmentLoginPcBinding? = null
    /**
     * The view model comes from KoinViewModelFactory keyed by its class name, with
     * EmptyMavericksState as its state type.
     */
    private val vm: LoginPCViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = LoginPCViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            viewModelClass.java.name,
            this,
            viewModelClass,
            EmptyMavericksState::class
        )
    }
    private val token by lazy {
        // A missing extra yields an empty token.
        intent?.getStringExtra("token") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentLoginPcBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initView(binding!!)
        registerCommonNetState(vm)
        // Collection runs in lifecycleScope until the activity is destroyed.
        lifecycleScope.launch {
            observeUIState(binding!!)
        }
        vm.startCountDown()
        vm.authScan(token)
    }

    private fun initView(binding: FragmentLoginPcBinding) {
        binding.ivClose.setOnClickListener {
            // Closing goes through the overridden finish, so the pending authorization is
            // cancelled.
            finish()
        }
    }

    private suspend fun observeUIState(binding: FragmentLoginPcBinding) {
        vm.uiStateFlow.collect {
            when (it) {
                is UIState.AuthScan.Expired -> {
                    binding.tvLoginWarn.gravity = Gravity.CENTER
                    binding.tvLoginWarn.setText(R.string.login_description_authorizationexpired_pc)
                    binding.tvLoginAction.setText(R.string.login_button_loginagain_pc)
                    binding.tvLoginAction.setOnClickListener {
                        (toRoute("/deploy/default") as IDeployProvider?)?.startDeploy(this@LoginPCActivity)
                        finish()
                    }
                }
                is UIState.AuthScan.Success -> {
                    // Without a new-device flag the warning keeps its layout text and gravity.
                    if (it.newDevice == true) {
                        binding.tvLoginWarn.gravity = Gravity.START
                        binding.tvLoginWarn.setText(R.string.login_description_authorizationnewdevice_pc)
                    }
                    binding.tvLoginAction.setText(R.string.login_button_login_pc)
                    binding.tvLoginAction.setOnClickListener {
                        vm.authScanConfirm(token)
                    }
                }
                is UIState.AuthScanConfirm -> {
                    it.resp.let { resp ->
                        if (resp.isSuccess()) {
                            finish()
                        } else {
                            toast(resp.msg)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentBar()
            .titleBar(binding?.bgTitleBar)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun finish() {
        // Cancel the pending authorization unless it was confirmed
        val state = vm.uiStateFlow.value
        // Example: closing while Success is showing cancels; after a failed confirm it also
        // cancels.
        if (state !is UIState.AuthScanConfirm || !state.resp.isSuccess()) {
            vm.authScanCancel(token)
        }
        super.finish()
        overridePendingTransition(0, R.anim.slide_down)
    }
}
