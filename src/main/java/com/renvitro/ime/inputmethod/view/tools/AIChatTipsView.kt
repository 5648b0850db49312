/*
 * Inflates the tips bar layout into this view and offers setters that show or hide its entries,
 * set the AI engine chip's name, avatar and colours, and attach click listeners supplied by the
 * caller. The AI chat button has its own handler, which routes by account state. A user who is not
 * logged in goes through the policy check and then to login. A logged-in user without a team gets
 * the team invitation flow. Anyone else toggles the AI chat function mode. The expand button moves
 * the function mode into its expanded state.
 */
package com.renvitro.ime.inputmethod.view.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.ImeAiModeTipsBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.inputmethod.view.widget.ContactableView
import kotlinx.coroutines.launch

/**
 * 换模型
 *  底层是 [ContactableView]
 *
 * 展开扩展键盘区
 * */
class AIChatTipsView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Inflating with this view as parent attaches the layout's children here, which is what lets
	 * the findViewById label lookups below find them.
	 */
	private val binding: ImeAiModeTipsBinding =
		ImeAiModeTipsBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * Reads Instances on every access instead of caching the controller.
	 */
	private val inputFeedback get() = Instances.inputFeedbackController

	private val funcModeSwitcher get() = Instances.funcModeSwitcher

	init {
		setClickListeners()
	}


	private fun setClickListeners() {
		binding.ivAiChat.singleClick {
			// Key feedback always fires; the rest of the handler runs only when the context is a
			// PinyinIME, so any other host gets feedback alone.
			inputFeedback.onKeyPress(0)
			(context as? PinyinIME)?.lifecycleScope?.launch {
				val pinyinIME = (context as? PinyinIME)
				pinyinIME?.apply {
					if (!commonPreference.isLogin) {
						if (!commonPreference.isAgreePolicy) {
							// After the policy prompt, login opens only if the preference now
							// shows agreement, so declining the policy ends the flow.
							checkPolicy(this@apply) {
								if (commonPreference.isAgreePolicy) {
									NavigationHelper.toLogin(this@apply, inputView)
								}
							}
						} else {
							// Policy was already accepted, so the user goes straight to login.
							NavigationHelper.toLogin(this@apply, inputView)
						}
					} else if (commonPreference.currentTeamId == 0L) {
						"/main/default".toRoute<IMainProvider>()?.startTeamInvitation(
							context, TeamInvitationAction.Login, true
						)
					} else {
						// Reached only when logged in and currentTeamId is non-zero; a team id of
						// 0 starts the team invitation instead.
						funcModeSwitcher.switchOrClose(FuncMode.AI_CHAT)
					}
				}

			}

		}
		binding.ivExpandExtensionArea.singleClick {
			funcModeSwitcher.switchToExpandedState()
		}
	}

	fun setAiEngineName(name: String?) {
		// Null and empty names both fall back to the switch-model string, e.g. null becomes "",
		// which becomes the resource text.
		binding.aiEngine.setContactableName((name ?: "").ifEmpty { context.getString(R.string.keyboard_button_switchmodel) })
	}

	fun setAiEngineIcon(icon: String?) {
		// A null icon is passed as an empty string together with the default ic_ai_engine
		// drawable.
		binding.aiEngine.setAvatar(icon ?: "", R.drawable.ic_ai_engine)
	}

	fun setAiEngineIcon(icon: Int) {
		// Resource overload: passes an empty string together with the given drawable id.
		binding.aiEngine.setAvatar("", icon)
	}

	fun setAiEngineStyle(color: Pair<Int, Int>) {
		// The pair's first colour fills the first two arguments and the second colour fills the
		// third.
		binding.aiEngine.setCustomColor(color.first, color.first, color.second)
	}

	fun showAiChatEntry(isVisible: Boolean) {
		binding.ivAiChat.isVisible = isVisible
		// The label is toggled together with the button so the two never disagree.
		findViewById<View>(R.id.iv_ai_chat_label).isVisible = isVisible
	}

	fun showChangeImeModeEntry(isVisible: Boolean) {
		binding.ivChangeImeMode.isVisible = isVisible
		findViewById<View>(R.id.iv_change_ime_mode_label).isVisible = isVisible
	}

	fun aiChatRecordDrawable(res: Int) {
		binding.ivAiChat.setImageResource(res)
	}

	fun showAiEngine(isVisible: Boolean) {
		binding.aiEngine.isVisible = isVisible
	}

	fun showExpandBtn(isVisible: Boolean) {
		binding.ivExpandExtensionArea.isVisible = isVisible
		findViewById<View>(R.id.iv_expand_extension_area_label).isVisible = isVisible
	}

	fun changeImeModeCallback(callback: OnClickListener?) {
		binding.ivChangeImeMode.singleClick(callback)
	}

	fun aiEngineClickListener(clickListener: OnClickListener?) {
		binding.aiEngine.singleClick(clickListener)
	}

	fun resetGuideConfig(longClickListener:OnLongClickListener?){
		// Sets only the long-click listener; the click handler set in init stays in place.
		binding.ivAiChat.setOnLongClickListener(longClickListener)
	}

}
