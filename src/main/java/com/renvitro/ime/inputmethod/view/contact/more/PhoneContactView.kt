/*
 * Shows the device's phone contacts in the keyboard's extension area as a letter-sectioned list,
 * lets the user add or pick one, and runs a one-time guide over the first row. Every view model
 * state change calls invalidateState. That method rebuilds a flat list with header rows and
 * submits it to PhoneContactAdapter. The side bar and the scroll listener both find headers as the
 * rows whose phone equals their initialChar. initViewModel installs the adapter and click
 * handlers, then either asks for the contacts permission or starts the guide; the panel closes
 * once the loading value turns true.
 */
package com.renvitro.ime.inputmethod.view.contact.more

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.datasource.repository.domin.PhoneContact
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.MyPhoneContactsBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.utils.getPreviewPlacer
import com.renvitro.ime.inputmethod.utils.showWarningDialog
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.inputmethod.view.guide.GuideChoreographer
import com.renvitro.ime.inputmethod.view.guide.GuideStep
import com.renvitro.ime.inputmethod.view.permission.PermissionActivity

class PhoneContactView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatefulExtensionArea<MyPhoneContactsBinding, PhoneContactViewModel>(
    context, attrs, defStyleAttr
) {
    override val binding: MyPhoneContactsBinding =
        MyPhoneContactsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The view model is fetched or created under its qualified class name, and the subscription is
     * bound to this view's lifecycle.
     */
    override val viewModel: PhoneContactViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = PhoneContactViewModel::class
        getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!).apply {
            // redraw the view on every state change
            _internal(this@PhoneContactView) { invalidateState() }
        }
    }

    /**
     * Latches to true once the first loading result completes and never goes back, which switches
     * loadingText from the plain loading text to the adding text.
     */
    private var initialized: Boolean = false
    override val showLoading: Boolean = true
    override val loadingText: Int
        get() = when (initialized) {
            true -> R.string.contact_adding
            else -> R.string.loading
        }

    init {
        binding.back.singleClick { funcModeSwitcher.switchToPrevious() }
        binding.search.singleClick {
            // The search mode reads its target from the mode's args, so they must be set before
            // switchTo.
            FuncMode.SEARCH_CONTACTABLE.args = "phone"
            funcModeSwitcher.switchTo(FuncMode.SEARCH_CONTACTABLE)
        }
        // Jumps to the header row for the touched letter, for example "B" puts header B at the top
        // with offset 0. A letter with no header gives index -1 and is ignored.
        binding.sideBar.setOnTouchingLetterChangedListener { s: String ->
            val index = (binding.recyclerView.adapter as PhoneContactAdapter)
                .currentList
                .indexOfFirst { s == it.initialChar && (it.initialChar == it.phone) }
            if (index >= 0) {
                (binding.recyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(index, 0)
            }
        }
        binding.recyclerView.itemAnimator = null

        // Keeps the side bar highlight in step with scrolling by choosing the letter of the
        // section that owns the first fully visible row.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (binding.sideBar.isVisible) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstItem != -1 && binding.sideBar.isVisible) {
                        val item = (recyclerView.adapter as PhoneContactAdapter)
                            .currentList.getOrNull(firstItem) ?: return
                        if (item.phone == item.initialChar) {
                            binding.sideBar.choose(item.initialChar)
                        } else if (item.name.isNotEmpty()) {
                            // Walks upward to the nearest header. For example, if row 7 is a
                            // contact under "C", the loop checks 7, 6, … until it reaches header
                            // C, chooses it and returns.
                            for (i in firstItem downTo 0) {
                                (recyclerView.adapter as PhoneContactAdapter)
                                    .currentList[i]
                                    .also { contact ->
                                        if (contact.phone == contact.initialChar) {
                                            binding.sideBar.choose(contact.initialChar)
                                            return
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The list uses its own RecyclerView adapter, and epoxyController throws if it is ever called.
     */
    override val useEpoxyController: Boolean = false

    override fun epoxyController(): EpoxyController {
        throw NotImplementedError()
    }

    override fun initViewModel() {
        // The add button adds without selecting, passing false. Tapping an already-added contact
        // selects it and closes the panel. Tapping any other contact opens a dialog that adds and
        // selects it.
        recyclerView.adapter = PhoneContactAdapter(
            addClickListener = { viewModel.addContact(it, false) },
            clickListener = {
                if (it.isAdded) {
                    viewModel.selectContact(it)
                    funcModeSwitcher.close()
                } else {
                    showAddAndSelectContactDialog(it)
                }
            },
            permissionClickListener = { PermissionUtils.gotoPermission(context) }
        )

        // The guide starts here only when the permission is already granted; otherwise it waits
        // until the permission dialog is cancelled.
        if (!isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
            showPermissionDialog()
        } else {
            viewModel.startGuideIfNeed()
        }

        // UniqueOnly("loading") keeps this subscription from being registered twice under the same
        // id.
        viewModel.onEach(
            PhoneContactState::loading,
            UniqueOnly("loading")
        ) {
            if (!initialized) initialized = it.complete
            // it() gives the async value, which is null unless the load succeeded, so only an
            // explicit true closes the panel.
            if (it() == true) {
                funcModeSwitcher.close()
            }
        }
    }

    /**
     * On confirm, the panel closes and the keyboard hides before the permission screen opens. On
     * cancel, the view carries on without the permission and may start the guide.
     */
    private fun showPermissionDialog() {
        showWarningDialog(
            title = context.getString(R.string.keyboard_title_linkcontacts),
            content = context.getString(R.string.contacts_description_nolinkcontacts),
            confirmText = context.getString(R.string.confirm),
            cancelText = context.getString(R.string.cancel),
            onConfirm = {
                funcModeSwitcher.close()
                EventCenter.softKeyboardHide()
                requestContactPermission()
            },
            onCancel = {
                viewModel.startGuideIfNeed()
            },
        )
    }

    private fun requestContactPermission() {
        context.startActivity(Intent().apply {
            setClass(context, PermissionActivity::class.java)
            // Starting an activity from a non-Activity context, such as a service, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            putExtra("request_code", 103)
        })
    }

    /**
     * On confirm, the contact is added with true, meaning it is also selected, unlike the row's
     * add button.
     */
    private fun showAddAndSelectContactDialog(phoneContact: PhoneContact) {
        showWarningDialog(
            title = R.string.keyboard_title_addpoptitle,
            content = R.string.keyboard_description_addpopcontent,
            confirmText = R.string.keyboard_button_addpopadd
        ) { viewModel.addContact(phoneContact, true) }
    }

    override fun invalidateState() {
        // Nothing is rendered until phoneContacts is non-null. A header is inserted each time a
        // non-empty initialChar differs from the previous header's letter, so the input should
        // arrive grouped by letter. For example, A1, A2, B1 becomes [A, A1, A2, B, B1] with side
        // bar [A, B]. Contacts with an empty initialChar get no header and stay under the
        // preceding section.
        withState(viewModel) { state ->
            val phoneContacts = state.phoneContacts ?: return@withState
            val contacts = ArrayList<PhoneContact>(phoneContacts.size + 20)
            val sideBarValues = ArrayList<String>()
            if (!state.needGuide) {
                var preInitialChar = ""
                phoneContacts.forEach {
                    if (it.initialChar.isNotEmpty() && preInitialChar != it.initialChar) {
                        preInitialChar = it.initialChar
                        sideBarValues.add(preInitialChar)
                        // section header item
                        contacts.add(
                            PhoneContact("", it.initialChar, it.initialChar, "")
                        )
                    }
                    contacts.add(it)
                }
                binding.sideBar.setValues(sideBarValues)
                // The side bar is hidden when no contact has an initialChar.
                binding.sideBar.isGone = sideBarValues.isEmpty()
                binding.search.isGone = false
                // With no contacts, search is hidden and a single placeholder row is shown
                // instead.
                if (phoneContacts.isEmpty()) {
                    binding.search.isGone = true
                    contacts.add(
                        PhoneContact("", "empty", "", "")
                    )
                }
            } else {
                // In guide mode, the whole list is replaced by one guide row, and the side bar and
                // search are hidden. The step is posted because the row is only laid out after
                // submitList.
                val guideText = context.getString(R.string.guide_text_assertivelime)
                contacts.add(
                    PhoneContact(guideText, guideText, "", "")
                )
                binding.sideBar.isGone = true
                binding.search.isGone = true
                // The guide stage is sized from this view's current measured size.
                GuideChoreographer.setStageSize(measuredWidth, measuredHeight)
                postponeGuideStep(::addPhoneContactGuide)
            }
            (recyclerView.adapter as? PhoneContactAdapter)?.submitList(contacts)
        }
    }

    private fun addPhoneContactGuide() {
        // Uses the first laid-out child only if it is a ConstraintLayout. Otherwise the step is
        // posted again through postponeGuideStep.
        recyclerView.getChildAt(0)
            .takeIf { it is ConstraintLayout }
            ?.let { contactItem ->
                GuideChoreographer.addSteps(
                    GuideStep(
                        targetViews = listOf(contactItem),
                        targetViewPadding = Rect(-context.dp(10), 0, -context.dp(30), 0),
                        marginToTargetView = context.dp(12),
                        hintLayoutRes = R.layout.guide_add_phone_contact,
                        direction = GuideStep.Direction.BOTTOM,
                        gravity = Gravity.CENTER,
                        radius = context.dp(16)
                    )
                )
                // When the guide finishes, the view model is told, which ends guide mode on later
                // state changes.
                GuideChoreographer.showGuiding(getPreviewPlacer()) {
                    viewModel.finishGuide()
                }
            } ?: postponeGuideStep(::addPhoneContactGuide)
    }

    /**
     * The count is shared by the post from invalidateState and every retry over this view's
     * lifetime, so once it reaches 10, further calls do nothing.
     */
    private var guidePostponeCount = 0
    // retries until the first list item is laid out, at most 10 times
    private fun postponeGuideStep(step: Runnable) {
        if (guidePostponeCount++ < 10) {
            post(step)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends any guide still showing in the preview placer, so the overlay does not outlive this
        // view.
        GuideChoreographer.finishGuiding(getPreviewPlacer())
    }
}
