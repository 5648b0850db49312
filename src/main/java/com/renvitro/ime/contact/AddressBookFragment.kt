/*
 * Shows the device address book as a list of contacts grouped under letter headers, with a search
 * box, a letter side bar and add and detail actions for each contact. Each time the view model
 * state changes, epoxyController rebuilds the models and mirrors the header and contact models
 * into contactModels, so the line decoration, side bar and scroll listener can map adapter
 * positions back to models. After every build, the side bar is wired once and the one-time add
 * contact guide is tried. On resume, the contact permission is checked; a first denial leads to a
 * request, an optional explanation dialog and a mask, and each path ends by loading contacts.
 */
package com.renvitro.ime.contact

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.findViewByTag
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.model.PermissionItemModel_
import com.renvitro.ime.common.view.showGuidePermissionDialog
import com.renvitro.ime.common.view.guide.Guide
import com.renvitro.ime.common.view.guide.GuideBuilder
import com.renvitro.ime.contact.databinding.FragmentAddressBookBinding
import com.renvitro.ime.res.contact.model.ContactIndicator
import com.renvitro.ime.res.contact.model.LocalContactItemModel_

class AddressBookFragment : MarvelFragment<FragmentAddressBookBinding, AddressBookViewModel>() {

    /**
     * Drives the list: contacts, the permission flag, the search key and whether the add contact
     * guide item replaces the list.
     */
    override val viewModel: AddressBookViewModel by fragmentViewModel()

    /**
     * A view model that must already exist outside this fragment; it is reset before every move to
     * the detail screen.
     */
    private val detailViewModel: ContactDetailViewModel by existingViewModel()

    /**
     * The add contact guide currently on screen, or null; showAddContactGuide and the add buttons
     * use null to mean no guide.
     */
    private var guideView: Guide? = null
    /**
     * The overlay shown while a permission request is pending after a rationale, or null when none
     * is shown.
     */
    private var permissionMask: Guide? = null

    /**
     * Limits the automatic request in checkContactPermission to the first resume without
     * permission for this fragment instance.
     */
    private var hasRequestedPermission = false

    private var isPermissionDialogShowing = false

    /**
     * Holds only header and contact models, in build order; any trailing permission or empty item
     * is left out.
     */
    val contactModels = arrayListOf<EpoxyModel<*>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs a search on every edit, and a cleared or null text searches for an empty
                // string.
                viewModel.search(s?.toString() ?: "")
            }

        })

        // Draws a 12 dp line only at positions whose model is a contact row; header rows and
        // positions past the end of the list get none.
        binding.recyclerView.addLineDecoration(12.dp, 0, 0, false, false) {
            contactModels.getOrNull(it) is LocalContactItemModel_
        }
        epoxyController.addModelBuildListener {
            // Posted so that the side bar and guide lookups run after the new models have reached
            // the RecyclerView.
            binding.root.post {
                initSideBar(binding.recyclerView)
                showAddContactGuide()
            }
        }
    }

    private fun initSideBar(recyclerView: RecyclerView) {
        // A listener is already set after the first build, so later builds return here and the
        // scroll listener is never added twice.
        if (binding.sideBar.onTouchingLetterChangedListener != null) return
        binding.sideBar.setTextView(binding.sideTv)
        //设置右侧SideBar触摸监听
        binding.sideBar.setOnTouchingLetterChangedListener { s ->
            //该字母首次出现的位置
            var position = contactModels.indexOfFirst { it is ContactIndicator && it.text == s }
            // indexOfFirst gives -1 when no header carries the touched letter, for example when a
            // search has filtered it out, and nothing scrolls.
            if (position >= 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                // Highlights a letter only while the side bar is shown and the first fully visible
                // row lies within contactModels and is a header; scrolling past contact rows keeps
                // the earlier letter.
                if (firstVisibleItemPosition != RecyclerView.NO_POSITION
                    && binding.sideBar.visibility == View.VISIBLE
                    && firstVisibleItemPosition >= 0
                    && firstVisibleItemPosition < contactModels.size
                ) {
                    (contactModels.getOrNull(firstVisibleItemPosition) as? ContactIndicator)?.let {
                        binding.sideBar.choose(it.text)
                    }
                }
            }

        })
    }

    /**
     * While the guide flag is set, only the guide row is built. With no contacts or no permission
     * value yet, no models are built and the search box and side bar keep their state.
     */
    override fun epoxyController() = stateController(viewModel) { state -> val data = this
        if (state.showAddContactGuide) {
            createGuideItem().addTo(data)
            return@stateController
        }
        val types = state.contacts ?: return@stateController
        val hasPermission = state.hasPermission ?: return@stateController

        // Cleared on each build so positions stay in line with the adapter.
        contactModels.clear()
        val letters = arrayListOf<String>()
        // A header is added whenever the initial differs from the previous one, so contacts with
        // the same initial must be adjacent. Initials A, A, B give header A, two contacts, header
        // B, one contact and letters ["A", "B"].
        var lastLetter = ""
        types.forEach { contactWithSearchInfo ->
            if (lastLetter != contactWithSearchInfo.initialChar) {
                lastLetter = contactWithSearchInfo.initialChar
                letters.add(lastLetter)
                // The id combines the letter with a fixed label so that it does not clash with
                // contact ids, which are phone numbers.
                ContactIndicator(lastLetter).id(lastLetter, "address book")
                    .addTo(contactModels)
                    .addTo(data)
            }
            // A contact with a non-empty userId is shown as a friend, and the same test picks the
            // detail route below.
            val isFriend = contactWithSearchInfo.contact.userId.isNotEmpty()
            LocalContactItemModel_()
                .id(contactWithSearchInfo.contact.phone)
                .name(contactWithSearchInfo.contact.shownName)
                .avatar(contactWithSearchInfo.contact.avatar)
                .tag(ADD_CONTACT)
                .isFriend(isFriend)
                .addClickListener {
                    // While the guide is shown, the first tap on an add button only closes the
                    // guide and adds nothing.
                    if (guideView != null) {
                        dismissGuide()
                        return@addClickListener
                    }
                    viewModel.addContact(
                        contactWithSearchInfo.contact.phone,
                        contactWithSearchInfo.contact.remark
                    )
                }
                .clickListener {
                    dismissGuide()
                    detailViewModel.resetState()
                    // Friends are opened by userId; other contacts are opened by phone and remark.
                    if (contactWithSearchInfo.contact.userId.isNotEmpty()) {
                        navigate(
                            AddressBookFragmentDirections
                                .actionAddressBookFragmentToContactDetailFragment(
                                contactWithSearchInfo.contact.userId
                            ))
                    } else {
                        navigate(
                            AddressBookFragmentDirections
                                .actionAddressBookFragmentToContactDetailFragment(
                            userPhone = contactWithSearchInfo.contact.phone,
                            userRemark = contactWithSearchInfo.contact.remark
                        ))
                    }
                }.addTo(contactModels).addTo(data)
        }
        // The permission prompt follows any contacts already built; the empty item appears only
        // when permission is held and no contacts came back.
        if (!hasPermission) {
            PermissionItemModel_()
                .id("permission")
                .image(R.drawable.img_default_empty_contact)
                .title(R.string.contacts_title_nolinkcontacts)
                .content(R.string.contacts_description_nolinkcontacts)
                .action(R.string.contacts_button_linkcontacts)
                .actionClickListener {
                    requestPermission(true, false)
                }.addTo(data)
        } else if (types.isEmpty()) {
            EmptyItemModel_().id("empty").image(R.drawable.img_default_empty_contact)
                .text(R.string.contacts_text_nophonecontacts)
                .addTo(data)
        }
        // The box stays visible while a search key is set, even with no matches, so the user can
        // clear the search; without permission it is hidden.
        binding.etSearch.isVisible =
            hasPermission && (!state.searchKey.isNullOrEmpty() || types.isNotEmpty())
        binding.sideBar.setValues(letters)
        // A header is always followed by a contact, so this hides the bar exactly when no contacts
        // are shown.
        binding.sideBar.isVisible = contactModels.size > 1
    }

    /**
     * Returns the receiver so that a single model can be chained into contactModels and then into
     * the controller.
     */
    private fun EpoxyModel<*>.addTo(list: MutableList<EpoxyModel<*>>): EpoxyModel<*> {
        return also { list.add(it) }
    }

    /**
     * Tagged ADD_CONTACT so that showAddContactGuide can find its view; both click handlers only
     * close the guide.
     */
    private fun createGuideItem() =
        LocalContactItemModel_()
            .id(R.string.guide_text_assertivelime)
            .name(getString(R.string.guide_text_assertivelime))
            .isFriend(false)
            .tag(ADD_CONTACT)
            .addClickListener {
                dismissGuide()
            }.clickListener {
                dismissGuide()
            }.addTo(contactModels)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so contacts reload after returning from settings if permission was
        // granted there.
        checkContactPermission()
    }

    private fun requestPermission(toSetting: Boolean, showRequestDialog: Boolean) {
        // The mask is shown only when the system reports that a rationale applies; either callback
        // removes it.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            showPermissionMask()
        }
        PermissionUtils.requestContactPermission(
            this,
            toSetting,
            {
                // In the first callback, the automatic request path shows the explanation dialog,
                // and other callers load contacts at once.
                if (showRequestDialog){
                    showPermissionDialog()
                }
                else{
                    viewModel.getContacts()
                }
                dismissPermissionMask()
            },
            {
                dismissPermissionMask()
                viewModel.getContacts()
            }
        )
    }

    private fun checkContactPermission() {
        if (!isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
            // Without permission, only the first resume requests it; later resumes neither ask
            // again nor load contacts.
            if (!hasRequestedPermission) {
                requestPermission(false, true)
                hasRequestedPermission = true
            }
        } else {
            viewModel.getContacts()
        }
    }

    /**
     * 显示权限说明弹窗
     */
    internal fun showPermissionDialog() {
        // Set before showing the dialog so showAddContactGuide holds off. Either button clears
        // it.
        isPermissionDialogShowing = true
        requireContext().showGuidePermissionDialog(
            title = getString(R.string.settings_title_contactpermission),
            permissionDesc = R.string.settings_description_contactpermission,
            permissionDrawable = R.drawable.ic_guide_permission_contact,
            permissionTip = R.string.settings_text_imagetextcontacts,
            confirmText = getString(R.string.settings_button_backgroundpopupsopennow),
            cancelText = getString(R.string.settings_text_backgroundpopupscancel),
            onConfirm = {
                isPermissionDialogShowing = false
                requestPermission(true, false)
                true
            },
            onCancel = {
                isPermissionDialogShowing = false
                viewModel.getContacts()
                true
            }
        )
    }

    /**
     * 显示「添加联系人」引导
     */
    private fun showAddContactGuide() {
        // While the permission dialog is open, the guide is not shown; the next model build tries
        // again.
        if (!isPermissionDialogShowing){
            GuideConfig.shouldShowAddContactGuide {
                // Leaves an already visible guide in place rather than stacking a second one.
                if (guideView != null) return@shouldShowAddContactGuide
                // The tagged row may not be laid out yet, so the lookup is retried every 50 ms
                // until a view with that tag exists.
                val target = recyclerView.findViewByTag(ADD_CONTACT) ?: run {
                    recyclerView.postDelayed({ showAddContactGuide() }, 50)
                    return@shouldShowAddContactGuide
                }
                guideView = GuideBuilder()
                    .setOverlayView(requireActivity().window.decorView as ViewGroup)
                    .setHighTargetCorner(8.dp)
                    .setHighTargetPadding(0, 8.dp, 0, 8.dp)
                    .setHighTargetMargin(8.dp, 0, 8.dp, 0)
                    .setAutoDismiss(false)
                    .setOutsideTouchable(false)
                    .setTargetView(target)
                    .addComponent(AddContactGuideComponent())
                    .createGuide()
                    .show()
            }
        }
    }

    private fun showPermissionMask() {
        // A pending mask is kept, so repeated requests do not stack overlays.
        if (permissionMask != null) return
        permissionMask = GuideBuilder()
            .setOverlayView(requireActivity().window.decorView as ViewGroup)
            .setHighTargetCorner(8.dp)
            .setFullingColorId(Color.parseColor("#55000000"))
            .setHighTargetPadding(0, 8.dp, 0, 8.dp)
            .setHighTargetMargin(8.dp, 0, 8.dp, 0)
            .setAutoDismiss(false)
            .setOutsideTouchable(false)
            .addComponent(ContactPermissionComponent())
            .createGuide()
            .show()
    }

    /**
     * Does nothing when no guide is shown; otherwise it clears the field so a later guide can be
     * shown, and tells the view model the guide is done.
     */
    private fun dismissGuide() {
        guideView?.apply {
            dismiss()
            guideView = null
            viewModel.dismissGuide()
        }
    }

    internal fun dismissPermissionMask() {
        // Clearing the field lets showPermissionMask create a new mask on the next request.
        permissionMask?.apply {
            dismiss()
            permissionMask = null
        }
    }

    companion object {
        /**
         * The tag on guide and contact rows that showAddContactGuide searches for.
         */
        const val ADD_CONTACT = "add_contact"
    }
}
