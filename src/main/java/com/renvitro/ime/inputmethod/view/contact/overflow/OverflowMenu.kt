/*
 * Shows a popup with three items: add contact or invite team members, show a QR code, and scan.
 * Their labels and click actions depend on whether the view model reports team mode. The view
 * model is created lazily and tied to this view's lifecycle. initViewModel subscribes twice: once
 * to the invite-link result, which opens a QR screen on success or shows a toast on failure, and
 * once to the whole state, which reconfigures the items. The items stay as inflated until the user
 * is loaded and, in team mode, the team too.
 */
package com.renvitro.ime.inputmethod.view.contact.overflow

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.core.view.isVisible
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.ITeamProvider
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.SelectContactOverflowMenuBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout

class OverflowMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every navigation from this menu adds these flags, so the target activity starts in a new
     * task and any existing task for it is cleared first.
     */
    private val newTaskFlag = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    // Created on first access; state changes trigger invalidateState().
    private val viewModel: OverflowMenuViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = OverflowMenuViewModel::class
        getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!).apply {
            _internal(this@OverflowMenu, action = { invalidateState() })
        }
    }

    private val binding: SelectContactOverflowMenuBinding

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // With attachToRoot set to true, the layout's root becomes this view's child 0, which the
        // next step binds.
        LayoutInflater.from(context).inflate(R.layout.select_contact_overflow_menu, this, true)

        // bind expects the inflated root at index 0, so nothing may be added as a child before
        // inflation.
        binding = SelectContactOverflowMenuBinding.bind(getChildAt(0))
    }

    override fun initViewModel() {

        // This fires only when inviteLinkAsync changes, and it() unwraps the TeamInviteLink held
        // by Success.
        viewModel.onEach(OverflowMenuState::inviteLinkAsync) {
            if (it is Success) {
                // Team mode passes the whole TeamInviteLink as a parcelable keyed by its class's
                // qualified name, while personal mode passes only its link string.
                if (viewModel.isTeamMode()) {
                    NavigationHelper.navigate(context, this) {
                        withRoute("/main/team/teamQrcode")
                            .withParcelable(TeamInviteLink::class.qualifiedName, it())
                            .addFlags(newTaskFlag)
                            .navigation()
                    }
                } else {
                    NavigationHelper.navigate(context, this) {
                        withRoute("/main/myQrcode")
                            .withString("link", it().link)
                            .addFlags(newTaskFlag)
                            .navigation()
                    }
                }
            }
            if (it is Fail) {
                EventCenter.sendToast(it.error)
            }
        }

        // This runs on every state emission, so labels, drawables and click handlers are applied
        // again each time.
        viewModel.onEach {
            initViews(it)
        }
    }

    private fun initViews(state: OverflowMenuState) {
        // With no user loaded, the items keep their inflated state, and a later emission carrying
        // a user configures them.
        if (state.me == null) {
            return
        }
        val isTeamMode = viewModel.isTeamMode()
        if (isTeamMode && state.team == null) {
            return
        }
        if (isTeamMode) {
            binding.tvAddContact.setText(R.string.mine_text_invitedmembers)
        } else {
            binding.tvAddContact.setText(R.string.add_contact)
        }

        binding.tvAddContact.setStartDrawable(R.drawable.ic_popup_add_contact)
        binding.tvAddContact.singleClick {
            if (isTeamMode) {
                NavigationHelper.navigate(context, this) {
                    // A null provider turns the click into a no-op, while a non-null result of
                    // another type would make the cast throw.
                    val provider = toRoute("/team/default") as ITeamProvider?
                    if (provider != null) {
                        provider.startTeamMemberInvite(context, newTaskFlag)
                    }
                }
            } else {
                // Personal mode switches the function mode to ADD_CONTACT instead of navigating to
                // another screen.
                Instances.funcModeSwitcher.switchTo(FuncMode.ADD_CONTACT)
            }
        }

        if (isTeamMode) {
            binding.tvQrcode.setText(R.string.mine_text_teamqrcode)
        } else {
            binding.tvQrcode.setText(R.string.mine_text_myqrcode)
        }
        binding.tvQrcode.setStartDrawable(R.drawable.ic_popup_qrcode)
        binding.tvQrcode.singleClick {
            if (isTeamMode) {
                // This only starts the fetch, and navigation happens later when inviteLinkAsync
                // succeeds in initViewModel.
                viewModel.getTeamQRCode()
            } else {
                viewModel.getMyQRCode()
            }
        }
        binding.tvScan.setText(R.string.scan)
        binding.tvScan.setStartDrawable(R.drawable.ic_popup_scan)
        binding.tvScan.singleClick {
            NavigationHelper.navigate(context, this) {
                val provider = toRoute("/main/default") as IMainProvider?
                if (provider != null) {
                    provider.startScan(context, ScanAction.Default, newTaskFlag)
                }
            }
        }

        // In team mode, members with memberType 0 only see the scan item.
        if (isTeamMode && state.me.memberType == 0) {
            // Every direct child of the root whose id is not tv_scan is hidden, whether or not it
            // is a menu item.
            binding.root.forEach {
                it.isVisible = it.id == R.id.tv_scan
            }
        }
    }

    private fun TextView.setStartDrawable(@DrawableRes drawableRes: Int) {
        // The drawable goes on the start edge (left in LTR, right in RTL) at its intrinsic size,
        // and the top, end and bottom drawables are cleared.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }
}
