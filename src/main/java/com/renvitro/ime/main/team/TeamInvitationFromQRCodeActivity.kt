/*
 * Shows a team invitation reached from a scanned QR code or a deep link, and lets a signed-in user
 * join the team or apply to join it. onCreate checks login, gets the invite token from the intent,
 * wires the button and the view-model flows, then either passes in a team it was given or loads
 * one by token. Team data fills the card and sets the action button. Failures show a toast or a
 * dialog, and each final outcome closes the screen.
 */
package com.renvitro.ime.main.team

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.time.TeamInviteTimeFormatter
import com.renvitro.ime.common.view.showCommonDialogA
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.DeepLinkUrl
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.network.entity.TeamForInviteRes
import com.renvitro.ime.datasource.track.Tracker
import com.renvitro.ime.main.R
import com.renvitro.ime.main.databinding.ActivityTeamInvitationFromQrcodeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent
import timber.log.Timber

class TeamInvitationFromQRCodeActivity :
    BaseViewInitActivity<ActivityTeamInvitationFromQrcodeBinding>() {

  /**
   * Built lazily by the Koin-backed factory, keyed by the view model's class name and given an
   * empty Mavericks state, so it is first created when onCreate reads isLogin.
   */
  private val viewModel: TeamInvitationFromQRCodeViewModel by lifecycleAwareLazy(this) {
    val viewModelClass = TeamInvitationFromQRCodeViewModel::class
    KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
      viewModelClass.java.name,
      this,
      viewModelClass,
      EmptyMavericksState::class
    )
  }

  private val timeFormatter: TeamInviteTimeFormatter by lazy {
    TeamInviteTimeFormatter(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without a login the screen sends the user to login and returns at once, so none of the flows
    // below are collected.
    if (!viewModel.isLogin) {
      "/user/default".toRoute<IUserProvider>()?.toLogin(this)
      finish()
      return
    }

    // A deep-link data URI takes precedence over the raw_value extra that start() puts in. If
    // neither is present, an empty string goes to token parsing.
    val rawValue = intent.dataString
      ?: intent.extras?.getString(KEY_RAW_VALUE)
      ?: ""

    Timber.d("TeamInvitation rawValue = ${rawValue}")

    // Without a token there is nothing to look up or join, so the screen closes without a message.
    val token = DeepLinkUrl.getTeamInviteToken(rawValue) ?: run {
      finish()
      return
    }

    // When a team is passed in, the lookup by token further down is skipped.
    val team: TeamForInviteRes? = intent.extras?.getParcelable(KEY_TEAM)

    binding.tvAction.singleClick {
      // The inviter id is read from the same raw value when the button is clicked; a missing
      // parameter becomes an empty string.
      val invitorId = Uri.parse(rawValue).getQueryParameter("invitorId") ?: ""
      viewModel.join(invitorId, token)
    }

    viewModel.teamForInviteSuccess.onEach { team ->
      updateInviteState(team)
      updateActionState(team)
    }.launchIn(lifecycleScope)

    viewModel.teamForInviteFail.onEach { error ->
      val msg = when (error) {
        TeamInviteError.Expired -> getString(R.string.qrcode_is_expired)
        TeamInviteError.Joined -> getString(R.string.you_have_joined_team)
        is TeamInviteError.Error -> error.msg
      }
      toast(msg)
      finish()
    }.launchIn(lifecycleScope)

    viewModel.joinTeamSuccess.onEach {
      // A false first value means a direct join (Type.Join below). Only that case is reported
      // here, with result 1.
      if (!it.first) {
        Tracker.report(
          "a_join_team",
          mapOf(
            "source" to 2,
            "result" to 1,
            "status" to 1
          )
        )
      }

      TeamJoinSuccessActivity.start(
        this,
        it.second,
        if (it.first) TeamJoinSuccessActivity.Type.Apply else TeamJoinSuccessActivity.Type.Join
      )
      finish()
    }.launchIn(lifecycleScope)

    viewModel.joinTeamFail.onEach {
      // The join-count limit gets its own message. Other errors go to ExceptionHandler; if it
      // gives null, no dialog is shown and the screen stays open.
      val msg = when (val error = it.second) {
        is NetworkApiException -> {
          // 3006: the join count limit has been reached
          if (error.code == BaseCode.TEAM_JOIN_COUNT_LIMIT) {
            getString(R.string.team_join_count_limit_tip)
          } else {
            ExceptionHandler.getMsg(this, it.second)
          }
        }
        else -> ExceptionHandler.getMsg(this, it.second)
      } ?: return@onEach

      showJoinFailDialog(msg, it.first)
    }.launchIn(lifecycleScope)

    viewModel.loadingState.onEach {
      if (it) {
        showLoading()
      } else {
        dismissLoading()
      }
    }.launchIn(lifecycleScope)

    // This runs after all collectors are attached, so the result of setTeam or getTeamByToken
    // reaches the handlers above.
    if (team != null) {
      viewModel.setTeam(team)
    } else {
      viewModel.getTeamByToken(token)
    }
  }

  private fun updateInviteState(team: TeamForInviteRes) {
    binding.tvTeamName.text = team.name
    binding.ivAvatar.loadAvatar(team.owner.avatar)
    binding.tvOwnerName.text = team.owner.nickname
    binding.tvOwnerPhone.text = PhoneNumberUtils.hidePhoneNumber(team.owner.phone)
    binding.tvAuditState.text = if (team.audit) {
      getString(R.string.need_audit)
    } else {
      getString(R.string.no_need_audit)
    }
  }

  private fun updateActionState(team: TeamForInviteRes) {
    binding.tvAction.visibility = View.VISIBLE
    // The button works only while the invite has not expired and state is 1. For example, an
    // expiration earlier than now shows "team closed" and hides the expiry label.
    if (team.expiration >= currentTimeMills && team.state == 1) {
      // A full team keeps showing the QR expiry but disables the button; the selected state gives
      // it its own look.
      if (team.memberCount == team.memberCapacity) {
        binding.tvAction.isSelected = true
        binding.tvAction.isEnabled = false
        binding.tvAction.text = getString(R.string.team_is_full)

        binding.tvExpiration.visibility = View.VISIBLE
        binding.tvExpiration.text = getString(
          R.string.contacts_text_inviteexpiretime_invitepage,
          timeFormatter.format(team.qrCodeExpire)
        )

      } else {
        binding.tvAction.isSelected = false
        binding.tvAction.isEnabled = true
        // A team that needs audit offers "apply" instead of "join", which matches the apply/join
        // flag used later.
        binding.tvAction.text = if (team.audit) {
          getString(R.string.apply_to_join_team)
        } else {
          getString(R.string.join_team)
        }

        binding.tvExpiration.visibility = View.VISIBLE
        binding.tvExpiration.text = getString(
          R.string.contacts_text_inviteexpiretime_invitepage,
          timeFormatter.format(team.qrCodeExpire)
        )
      }

    } else {
      binding.tvAction.isSelected = false
      binding.tvAction.isEnabled = false
      binding.tvAction.text = getString(R.string.team_closed)

      binding.tvExpiration.visibility = View.GONE
    }
  }

  /**
   * The action flag picks the apply or join title. The failure is reported with result 2 and the
   * message as its reason, and confirming the dialog closes the screen.
   */
  private fun showJoinFailDialog(msg: String, action: Boolean) {
    Tracker.report(
      "a_join_team",
      mapOf(
        "source" to 2,
        "result" to 2,
        "fail_reason" to msg
      )
    )

    showCommonDialogA(
      title = if (action) {
        getString(R.string.apply_to_join_team_failed)
      } else {
        getString(R.string.join_team_fail)
      },
      content = msg,
      confirmText = getString(R.string.ok)
    ) {
      finish()
    }
  }

  companion object {
    private const val KEY_RAW_VALUE = "raw_value"
    private const val KEY_TEAM = "team"
    /**
     * No data URI is set, so onCreate takes the invite from the raw_value extra. A null team makes
     * the activity fetch it by token.
     */
    fun start(activity: Activity, rawValue: String, team: TeamForInviteRes? = null) {
      Intent().run {
        setClass(activity, TeamInvitationFromQRCodeActivity::class.java)
        putExtra(KEY_RAW_VALUE, rawValue)
        putExtra(KEY_TEAM, team)
        activity.startActivity(this)
      }
    }
  }
}
