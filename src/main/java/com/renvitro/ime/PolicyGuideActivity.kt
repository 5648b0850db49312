/*
 * Runs a consent screen with three mutually exclusive choices, and each choice's selection lives
 * in its view's isSelected flag as set by updateState. Confirm turns the selection into an
 * imeMode, marks the policy as shown, stores whether it was accepted and records the time of a
 * refusal. Refuse only marks it shown and records the time. Both paths end in gotoNext, which
 * opens the main screen through a route when the input method is chosen and in use, otherwise
 * opens GuideActivity, and always finishes this screen.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.checkInputChosen
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.view.Policy
import com.renvitro.ime.common.view.getPolicySpan
import com.renvitro.ime.databinding.ActivityPolicyGuideBinding
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.persistent.map.ImeMode
import com.gyf.immersionbar.ImmersionBar

class PolicyGuideActivity : BaseViewInitActivity<ActivityPolicyGuideBinding>() {

    /**
     * The getter re-reads the preference object from DataSourceManager on every access instead of
     * holding it.
     */
    private val commonMutablePreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.bg_color_new)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            // Tapping the selected option clears the choice to NONE, which disables confirm.
            // Tapping another option selects it, and updateState deselects the rest.
            clAgreeAi.singleClick {
                if (it.isSelected) {
                    updateState(Policy.NONE)
                } else {
                    updateState(Policy.AI)
                }
            }

            clAgreeSecurity.singleClick {
                if (it.isSelected) {
                    updateState(Policy.NONE)
                } else {
                    updateState(Policy.Security)
                }
            }

            clDisagree.singleClick {
                if (it.isSelected) {
                    updateState(Policy.NONE)
                } else {
                    updateState(Policy.Disagree)
                }
            }

            // The view-more link hides itself and makes the security and disagree options visible.
            tvViewMore.singleClick {
                binding.tvViewMore.visibility = View.GONE
                binding.clAgreeSecurity.visibility = View.VISIBLE
                binding.clDisagree.visibility = View.VISIBLE
            }

            tvConfirm.singleClick {
                // The choice maps to a mode: AI gives AI_MODE and security gives ENCRYPT_MODE.
                // With disagree, the null is skipped, so the stored imeMode keeps its previous
                // value.
                val imeMode = when {
                    binding.clAgreeAi.isSelected -> {
                        ImeMode.AI_MODE
                    }
                    binding.clAgreeSecurity.isSelected -> {
                        ImeMode.ENCRYPT_MODE
                    }
                    else -> {
                        null
                    }
                }
                imeMode?.let {
                    commonMutablePreference.imeMode = it
                }

                commonMutablePreference.isShowPolicy = true
                // Example: with disagree selected, both checks are false, so isAgreePolicy becomes
                // false and the refusal time is stored.
                commonMutablePreference.isAgreePolicy =
                    binding.clAgreeAi.isSelected || binding.clAgreeSecurity.isSelected
                if (!commonMutablePreference.isAgreePolicy) {
                    commonMutablePreference.lastDisagreePolicyTime = currentTimeMills
                }
                gotoNext()
            }

            // Refuse leaves isAgreePolicy and imeMode as they were.
            tvRefuse.singleClick {
                commonMutablePreference.isShowPolicy = true
                commonMutablePreference.lastDisagreePolicyTime = currentTimeMills
                gotoNext()
            }

            tvPolicy.text = getPolicySpan(this@PolicyGuideActivity)
            tvPolicy.highlightColor = Color.TRANSPARENT
            tvPolicy.movementMethod = LinkMovementMethod.getInstance()

            tvRefuse.visibility = View.VISIBLE

            // AI is preselected, so confirm is enabled as soon as the screen opens.
            updateState(Policy.AI)
        }
    }

    /**
     * Each flag compares against one Policy value, so at most one option is selected and only its
     * detail group is shown. NONE clears all three and disables confirm.
     */
    private fun updateState(policy: Policy) {
        with(binding) {
            clAgreeAi.isSelected = policy == Policy.AI
            groupAgreeAi.visibility = if (policy == Policy.AI) View.VISIBLE else View.GONE
            clAgreeSecurity.isSelected = policy == Policy.Security
            groupAgreeSecurity.visibility = if (policy == Policy.Security) View.VISIBLE else View.GONE
            clDisagree.isSelected = policy == Policy.Disagree
            groupDisagree.visibility = if (policy == Policy.Disagree) View.VISIBLE else View.GONE
            tvConfirm.isEnabled = policy != Policy.NONE
        }
    }

    private fun gotoNext() {
        val context: Context = this
        // Both checks must pass for the main screen to open. If toRoute yields null, the safe call
        // starts nothing, but the activity still finishes.
        if (checkInputChosen(context) && checkUseInput(context)) {
            toRoute<IAppProvider>("/app/default")?.startMain(context)
        } else {
            Intent().apply {
                setClass(context, GuideActivity::class.java)
                // 如果不是活动，则添加FLAG_ACTIVITY_NEW_TASK
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }.also {
                context.startActivity(it)
            }
        }
        // Finishing runs on both branches, so the policy screen does not stay behind the next one.
        finish()
    }
}
