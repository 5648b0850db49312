/*
 * Shows the keyboard's contact picker panel as an Epoxy list built from SelectContactViewModel
 * state: recent contacts in a wrapping row layout, category entries, then either an alphabetical
 * contact list with a side letter bar or a team header with department rows. Each state emission
 * invalidates the view, and epoxyController rebuilds every model from the new state. The side bar
 * and the scroll listener both read the adapter's current model list, so letter taps and scrolling
 * stay in step with what was last built. A lazily created FrameLayout added to the window's
 * content view hosts the overflow menu and team-change popups, and it is removed on detach. Guide
 * overlays wait for the panel's open animation through isAnimatorEnd and retry through posted
 * runnables that share one budget of ten postponements.
 */
package com.renvitro.ime.inputmethod.view.contact

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.color
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.base.extensions.orEmpty
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.permission.FunctionPermission
import com.renvitro.ime.data.team.entity.isEmpty
import com.renvitro.ime.data.team.entity.isNotEmpty
import com.renvitro.ime.data.team.entity.membersNotEmpty
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.ContactSelectBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.clearTextViewDrawableColor
import com.renvitro.ime.inputmethod.utils.getPreviewPlacer
import com.renvitro.ime.inputmethod.utils.setTextAndBackgroundColor
import com.renvitro.ime.inputmethod.utils.setTextViewDrawableColor
import com.renvitro.ime.inputmethod.utils.showWarningDialog
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.inputmethod.view.contact.domin.SortableContact
import com.renvitro.ime.inputmethod.view.contact.model.CompactContactItemModel_
import com.renvitro.ime.inputmethod.view.contact.model.ContactCategoryTitle
import com.renvitro.ime.inputmethod.view.contact.model.ContactCategoryTitleModel_
import com.renvitro.ime.inputmethod.view.contact.model.GridSpaceDivider
import com.renvitro.ime.inputmethod.view.contact.model.LineDivider
import com.renvitro.ime.inputmethod.view.contact.model.RecentContactableModel_
import com.renvitro.ime.inputmethod.view.contact.model.TextItem
import com.renvitro.ime.inputmethod.view.contact.overflow.OverflowMenu
import com.renvitro.ime.inputmethod.view.guide.GuideChoreographer
import com.renvitro.ime.inputmethod.view.guide.GuideStep
import com.renvitro.ime.inputmethod.view.skb.OnAnimatorEventListener
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.contact.model.TextSection
import com.renvitro.ime.res.team.model.RootDepartment
import com.renvitro.ime.res.team.model.RootTeamName
import com.renvitro.ime.inputmethod.view.contact.team.ChangeTeamView as TeamView

/**
 * Implements OnAnimatorEventListener so the panel's open animation can tell it when its layout has
 * settled, which the guide code and the team label binding depend on.
 */
class SelectContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulExtensionArea<ContactSelectBinding, SelectContactViewModel>(
    context,
    attrs,
    defStyleAttr
), OnAnimatorEventListener {
    /**
     * Read once at construction from the current palette, so every line divider built later uses
     * this same colour.
     */
    private val dividerColor = SkbPool.currentPalette.dividerColor
    /**
     * Used only to measure recent-contact names in pixels when sizing their chips; the 12dp text
     * size sets that estimate.
     */
    private val measureTextPaint = TextPaint().apply { textSize = context.dp(12).toFloat() }
    /**
     * Built on first access: a FrameLayout with id popup_window is appended to the window's
     * content view. onDetachedFromWindow finds it by that id and removes it.
     */
    private val popupWindow by lazy(LazyThreadSafetyMode.NONE) {
            (rootView.findViewById<View>(android.R.id.content) as ViewGroup)
                .run {
                    FrameLayout(context).also {
                        it.id = R.id.popup_window
                        addView(it)
                    }
                }
        }
    /**
     * False while the open animation runs and true once it ends; showContactGuide uses it to
     * decide between running the guide now and posting it.
     */
    override var isAnimatorEnd: Boolean = false
    /**
     * Set by the first showContactGuide call and never cleared here, so each instance starts the
     * guide flow at most once.
     */
    private var isInGuide = false

    override val showLoading: Boolean = true
    override val loadingText: Int = R.string.changing_team
    override val binding: ContactSelectBinding = ContactSelectBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    // Re-renders this view whenever the view model's state changes.
    @OptIn(InternalMavericksApi::class)
    override val viewModel: SelectContactViewModel by lifecycleAwareLazy(this) {
        // The view model is fetched or created under its qualified class name, so lookups with the
        // same key share one instance.
        getOrCreate(
            SelectContactViewModel::class,
            this,
            SelectContactViewModel::class.qualifiedName!!
        ).apply {
            _internal(this@SelectContactView) { invalidateState() }
        }
    }
    init {
        // Starts with a single span; onMeasure replaces the count with the real width before items
        // are laid out.
        recyclerView.layoutManager = GridLayoutManager(context, 1)
        // With no item animator, each model rebuild is applied without change animations.
        recyclerView.itemAnimator = null
        initViews()
    }



    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // One span equals 1dp, so every span count in this class is in dp. For example, a
        // 1080px-wide view at density 3 gives 1080 / 3 = 360 spans.
        layoutManager.spanCount = measuredWidth / context.dp(1)
    }

    override fun onAnimatorStart() {
        isAnimatorEnd = false
    }

    override fun onAnimatorEnd() {
        // Registers a subscription on the team property; a null team shows the default account
        // label, otherwise the team's name is shown.
        viewModel.onEach(SelectContactState::team) { team ->
            if (team == null) {
                binding.tvAccountTeamName.setText(R.string.mine_text_defaultaccount)
            } else {
                binding.tvAccountTeamName.text = team.name
            }
        }
        // Set only after the team label subscription exists, so guide code that checks this flag
        // can expect the label to be filled soon.
        isAnimatorEnd = true
    }

    private fun initViews() = with(binding) {
        close.singleClick { funcModeSwitcher.close() }

        // Touching popupWindow attaches the container, and posting the menu defers it to a later
        // frame. showOverflowMenu reads popupWindow.width, which stays zero until the new
        // container has been laid out.
        ivSelectContactMoreAction.singleClick { view ->
            // creates the popup container before the menu is shown
            popupWindow
            post {
                showOverflowMenu(view)
            }
        }

        ivSearchAllContactable.singleClick {
            // Opens contactable search with "all" as its argument.
            funcModeSwitcher.switchTo(
                FuncMode.SEARCH_CONTACTABLE.apply { args = "all" }
            )
        }

        // Strips any compound drawables from the team label.
        tvAccountTeamName.setCompoundDrawables(null, null, null, null)

        // Finds the first section header whose text equals the touched letter and scrolls it to
        // the top; when no header matches, nothing moves.
        sideBar.setOnTouchingLetterChangedListener {
            val items = epoxyController.adapter.copyOfModels
            val index = items.indexOfFirst { item ->
                item is TextSection && item.text == it
            }
            if (index >= 0) {
                (recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }

        // Highlights the side bar letter for the section under the first completely visible item.
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstItem = (recyclerView.layoutManager as GridLayoutManager)
                                    .findFirstCompletelyVisibleItemPosition()
                if (firstItem == RecyclerView.NO_POSITION) {
                    return
                }

                // The side bar is hidden in department mode or when no letter sections exist, so
                // there is nothing to highlight.
                if (binding.sideBar.isVisible.not()) {
                    return
                }

                val items = epoxyController.adapter.copyOfModels
                var sectionChar = items.getOrNull(firstItem)
                if (sectionChar is TextSection) {
                    binding.sideBar.choose(sectionChar.text)
                    return
                }

                // For a contact row, walks backward to the nearest header above it, which is the
                // section that row belongs to.
                if (sectionChar is ContactItemModel_ || sectionChar is CompactContactItemModel_) {
                    for (i in firstItem downTo 0) {
                        sectionChar = items[i] as? TextSection ?: continue
                        binding.sideBar.choose(sectionChar.text)
                        break
                    }
                    return
                }

                // For any other item, such as a category title, space or divider, searches forward
                // for the next header. The range stops before the final model: with 20 models and
                // firstItem 5, indices 5 through 18 are checked.
                val itemsCount = items.size - 1
                for (i in firstItem until itemsCount) {
                    sectionChar = items[i] as? TextSection ?: continue
                    binding.sideBar.choose(sectionChar.text)
                    break
                }
            }
        })
    }

    /**
     * Highlights the team label and opens the team-change popup under it.
     */
    private fun onTeamNameClick(view: SelectContactView, binding: ContactSelectBinding, v: View) {
        teamNameActive(true)
        showChangeTeamPopup(binding.tvAccountTeamName)
    }

    /**
     * Builds a full-width card with 16dp side margins, holding the team-change view, 10dp below
     * the anchor. Any earlier popup content is cleared first.
     */
    private fun showChangeTeamPopup(anchorView: View) {
        popupWindow.removeAllViews()

        // dismissPopup clears the container's click listener, so one is registered only when none
        // is present. A tap on the empty area around the card then dismisses it.
        if (popupWindow.hasOnClickListeners().not()) {
            popupWindow.singleClick { dismissPopup() }
        }

        val changeTeamView = TeamView(context)
        // Closes the popup once a team change is reported.
        changeTeamView.teamChangeCallback = { dismissPopup() }

        val cardView = CardView(context)
        cardView.elevation = context.dp(5).toFloat()
        cardView.radius = context.dp(8).toFloat()
        cardView.setCardBackgroundColor(Color.WHITE)
        cardView.addView(changeTeamView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        popupWindow.addView(cardView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        val location = IntArray(2)
        // The top margin comes from the anchor's window position plus its height plus 10dp. For
        // example, an anchor at y=300 that is 120px tall, at density 3, gives 300 + 120 + 30 =
        // 450px.
        anchorView.getLocationInWindow(location)
        (cardView.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.apply {
                val leftMargin = context.dp(16)
                setMargins(leftMargin, location[1] + anchorView.height + context.dp(10), leftMargin, 0)
            }
    }

    /**
     * Right-aligns a wrap-content overflow menu card 5dp below the anchor, replacing any popup
     * already shown.
     */
    private fun showOverflowMenu(anchorView: View) {
        popupWindow.removeAllViews()

        if (popupWindow.hasOnClickListeners().not()) {
            popupWindow.singleClick { dismissPopup() }
        }

        val overflowMenu = OverflowMenu(context)

        val cardView = CardView(context)
        cardView.elevation = context.dp(5).toFloat()
        cardView.radius = context.dp(8).toFloat()
        cardView.setCardBackgroundColor(Color.WHITE)
        cardView.addView(overflowMenu, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        popupWindow.addView(cardView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        (cardView.layoutParams as? FrameLayout.LayoutParams)
            ?.apply {
                // The right margin lines the card's right edge up with the anchor's right edge.
                // For example, a 1080px-wide container with an anchor at x=960 that is 96px wide
                // gives 1080 - 1056 = 24px.
                this.setMargins(
                     0,
                    location[1] + anchorView.height + context.dp(5),
                    popupWindow.width - (location[0] + anchorView.width),
                    0)
                gravity = Gravity.END
            }
    }

    /**
     * Empties the container and turns off its clickability so the now-empty overlay stops taking
     * taps, then returns the team label to normal colours.
     */
    private fun dismissPopup() {
        popupWindow.removeAllViews()
        popupWindow.singleClick(null)
        popupWindow.isClickable = false
        teamNameActive(false)
    }

    /**
     * Switches the team label between highlighted and normal text, background and drawable colours
     * from the current tools template.
     */
    private fun teamNameActive(isActive: Boolean) {
        val template = SkbPool.currentToolsViewTemplate
        if(isActive) {
            binding.tvAccountTeamName.setTextAndBackgroundColor(
                template.contactTextHighlightColor,
                template.contactHighlightBkg
            )
            binding.tvAccountTeamName.setTextViewDrawableColor(template.contactTextHighlightColor)
        } else {
            binding.tvAccountTeamName.setTextAndBackgroundColor(
                template.contactTextColor,
                template.contactBkg
            )
            binding.tvAccountTeamName.clearTextViewDrawableColor()
        }
    }

    /**
     * Builds the list from state in this order: recent contacts, My group, phone contacts for
     * personal accounts, then either a flat contact list or a team header with departments. A
     * closed team shows only an error indicator and hides the buttons and side bar.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        if (state.functionPermission == FunctionPermission.TeamClose) {
            addEmptyIndicatorItem(R.drawable.img_default_error, R.string.team_closed)
            binding.functionButtons.isVisible = false
            binding.sideBar.isVisible = false
            return@stateController
        }
        // Until departments, recent contacts and sorted contacts are all loaded, this pass adds no
        // models, so the list stays empty.
        if (state.departments == null) {
            return@stateController
        }
        if (state.recentContactable == null) {
            return@stateController
        }
        if (state.allSortedContacts == null) {
            return@stateController
        }
        binding.functionButtons.isVisible = true

        // Personal accounts indent the right indicators by 30dp; team accounts use none.
        val indicatorMargin = if (viewModel.isPersonalAccount) context.dp(30) else 0

        if (state.recentContactable.isNotEmpty()) {
            ContactCategoryTitleModel_()
                .id("recent contact")
                .title(R.string.keyboard_text_recentcontacts)
                .titleDrawable(R.drawable.ic_recent_contact)
                .rightIndicator(R.drawable.ic_clear_recent_contact)
                .rightIndicatorMargin(indicatorMargin)
                .rightIndicatorClickListener { _ ->
                    showDeleteConfirmDialog()
                }
                .addTo(this)
            addRecentContactable(state.recentContactable)
            // dividerIndex is never reset, so each rebuild gives its dividers and spaces new ids.
            GridSpaceDivider().id("divider${dividerIndex++}").addTo(this)
        }

        ContactCategoryTitleModel_()
            .id("my group")
            .title(R.string.contacts_item_mygroup)
            .titleDrawable(R.drawable.ic_my_group)
            .rightIndicator(R.drawable.ic_arrow_right_gray)
            .rightIndicatorMargin(indicatorMargin)
            .clickListener { _ ->
                funcModeSwitcher.switchTo(FuncMode.MY_GROUP)
            }
            .rightIndicatorClickListener { _ ->
                funcModeSwitcher.switchTo(FuncMode.MY_GROUP)
            }
            .addTo(this)

        // Personal accounts get a second line divider here, directly before the phone contacts
        // entry.
        addLineDivider()

        if (viewModel.isPersonalAccount) {
            addLineDivider()
            ContactCategoryTitleModel_()
                .id("phone contact")
                .title(R.string.contacts_item_phonecontacts)
                .titleDrawable(R.drawable.ic_phone_contact)
                .rightIndicator(R.drawable.ic_arrow_right_gray)
                .rightIndicatorMargin(indicatorMargin)
                .clickListener { _ ->
                    funcModeSwitcher.switchTo(FuncMode.LOCAL_PHONE_CONTACTS)
                }
                .rightIndicatorClickListener { _ ->
                    funcModeSwitcher.switchTo(FuncMode.LOCAL_PHONE_CONTACTS)
                }
                .addTo(this)
        }

        GridSpaceDivider().id("divider${dividerIndex++}").addTo(this)

        // The flat contact list appears only when there are no departments and at least one
        // contact; its title depends on the account type.
        if (state.departments.isEmpty() && state.allSortedContacts.isNotEmpty()) {
            ContactCategoryTitleModel_()
                .id("my contact")
                .run {
                    if (viewModel.isPersonalAccount) {
                        title(R.string.keyboard_text_mycontacts)
                        titleDrawable(R.drawable.ic_my_contact)
                    } else {
                        title(R.string.keyboard_text_teamcontact)
                        titleDrawable(R.drawable.ic_team_contact)
                    }
                }
                .rightIndicator(0)
                .rightIndicatorMargin(indicatorMargin)
                .addTo(this)

            addContactItems(state.allSortedContacts)
        }

        // With departments present, the team name header is shown and the letter side bar is
        // hidden.
        if (state.departments.isNotEmpty()) {
            RootTeamName(state.team?.name, true)
                .id("team name").addTo(this)
            binding.sideBar.isVisible = false
        }

        // Only departments with members get a row; tapping one opens that department's contact
        // mode with its id as the argument.
        state.departments.children.forEach { node ->
            val department = node.department
            if (department != null && department.membersNotEmpty()) {
                RootDepartment(department.name, department.count, true)
                    .onClick {
                        funcModeSwitcher.switchTo(
                            FuncMode.CONTACT_DEPARTMENT.apply { args = department.id },
                            true
                        )
                    }
                    .id(department.id).addTo(this)
            }
        }
    }

    /**
     * Expects contacts with topOrder > 0 to come first in the list. Example: A(top 3), B("L"),
     * C("L"), D("M") yields a top header, A, an L header, B, C, an M header, D. Only letter
     * headers reach the side bar.
     */
    private fun EpoxyController.addContactItems(allSortedContacts: List<SortableContact>) {
        var lastTextSection = ""
        val textSections = mutableListOf<String>()
        allSortedContacts.forEach {
            val contact = it.contact
            when {
                // The top-contacts header is added once, before the first pinned contact, and only
                // when no header exists yet. Later pinned contacts see "top" and get no header.
                lastTextSection.isEmpty() && contact.topOrder > 0 -> {
                    TextSection(R.string.top_contact).span(spanCount)
                        .id("top contact")
                        .addTo(this)
                    lastTextSection = "top"
                }
                contact.topOrder == 0L && lastTextSection != it.initialChar -> {
                    // Every header except the first gets a 6dp space before it.
                    if (lastTextSection.isNotEmpty()) {
                        addSpace(6)
                    }
                    lastTextSection = it.initialChar
                    textSections += lastTextSection
                    TextSection(text = lastTextSection).span(spanCount)
                        .id(lastTextSection)
                        .addTo(this)
                }
            }

            // Each contact row has 6dp above and below it and an indented divider after it.
            addSpace(6)

            CompactContactItemModel_()
                .id(contact.userId, contact.teamId)
                .name(contact.shownName)
                .avatar(contact.avatar)
                .memberType(contact.memberType)
                .clickListener { _ ->
                    viewModel.selectContactable(contact)
                    // Picking a contact hands it to the view model and closes the panel.
                    funcModeSwitcher.close()
                }
                .addTo(this)

            addSpace(6)
            addLineDivider(68, 16)
        }
        // Letters reach the side bar in list order, and the bar is shown only when at least one
        // letter header was built.
        binding.sideBar.setValues(textSections)
        binding.sideBar.isVisible = textSections.isNotEmpty()

        // A personal account with exactly one contact gets a tappable line that opens phone
        // contacts.
        if (viewModel.isPersonalAccount && allSortedContacts.size == 1) {
            addSpace(16)
            // tap text to go to phone contacts
            TextItem(
                context.getString(R.string.keyboard_description_gotophonecontacts).toClickableSpannable(
                    context.color(R.color.text_color_blue)
                ) {
                    funcModeSwitcher.switchTo(FuncMode.LOCAL_PHONE_CONTACTS)
                }
            ).id("no more contacts").addTo(this)
            addSpace(16)
        }
    }

    /**
     * The phone-contact guide takes priority; the select-contact guide runs only when
     * addPhoneContactGuide returns false. Before the open animation ends, the whole decision is
     * posted instead.
     */
    fun showContactGuide() {
        if (isInGuide) return
        if (isAnimatorEnd) {
            if (!addPhoneContactGuide()) {
                selectContactGuide()
            }
        } else {
            postponeGuideStep {
                if (!addPhoneContactGuide()) {
                    selectContactGuide()
                }
            }
        }

        // Set even when the guide was only posted, so later calls return early either way.
        isInGuide = true
    }

    /**
     * Shared by all guide retries and never reset. The count reaches ten posts in total; after
     * that, retries stop without notice.
     */
    private var guidePostponeCount = 0
    private fun postponeGuideStep(delayMillis: Long = 0, runnable: Runnable) {
        if (guidePostponeCount++ < 10) {
            postDelayed(runnable, delayMillis)
        }
    }

    private fun addPhoneContactGuide(): Boolean {
        // Applies only to personal accounts that have not seen this guide yet. It returns true
        // whenever it takes over, including when it only schedules a retry.
        if (viewModel.isPersonalAccount && viewModel.isShowedContactGuide.not()) {
            // An empty team label means the team binding has not run yet, so this retries after
            // 200 ms.
            if (binding.tvAccountTeamName.text.isNullOrEmpty()) {
                postponeGuideStep(200) { addPhoneContactGuide() }
                return true
            }

            var phoneContactItem: View? = null
            var position = 0
            // Scans only the currently attached list children for the phone contacts title; the
            // last match wins.
            recyclerView.forEach {
                if ((it as? ContactCategoryTitle)?.titleDrawable == R.drawable.ic_phone_contact) {
                    phoneContactItem = it
                } else if (position <= 10) {
                    position++
                }
            }

            // While the row is not attached yet, this retries on the next frame within the shared
            // postpone budget.
            if (phoneContactItem !is ContactCategoryTitle) {
                postponeGuideStep { addPhoneContactGuide() }
            } else {
                // Highlights the phone contacts row with horizontal insets, places the hint below
                // it with a tap decorator, and keeps the row tappable. The shown flag is saved
                // when the guide finishes.
                GuideChoreographer.setStageSize(measuredWidth, measuredHeight)
                GuideChoreographer.addSteps(GuideStep(
                    listOf(phoneContactItem as ContactCategoryTitle),
                    Rect(-context.dp(10), 0, -context.dp(30), 0),
                    context.dp(12),
                    R.layout.guide_phone_contact_entry,
                    GuideStep.Direction.BOTTOM,
                    Gravity.CENTER,
                    marginToTargetView = context.dp(16),
                    targetViewClickable = true
                ).apply {
                    setDecorator(R.drawable.ic_guide_right_hand_click, context.dp(52), context.dp(22), Gravity.END or Gravity.BOTTOM)
                })
                GuideChoreographer.showGuiding(getPreviewPlacer(), onFinish = {
                    viewModel.isShowedContactGuide = true
                })
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Shows once. If the panel is not at full height, it first expands the panel and then retries.
     */
    private fun selectContactGuide() {
        if (viewModel.isShowedSelectContact) {
            return
        }

        if (isFullHeight.not()) {
            funcModeSwitcher.switchToExpandedState()
            postponeGuideStep { selectContactGuide() }
            return
        }

        var targetView: View? = null

        var position = 0
        // Targets the My contacts or Team contacts title; if neither is attached, no guide is
        // shown and no retry is posted.
        recyclerView.forEach {
            when ((it as? ContactCategoryTitle)?.titleDrawable) {
                R.drawable.ic_my_contact, R.drawable.ic_team_contact -> targetView = it
                else -> if (position <= 10) position++
            }
        }

        if (targetView is ContactCategoryTitle) {
            GuideChoreographer.setStageSize(measuredWidth, measuredHeight)
            // The guide bottom view is highlighted along with the title, with the hint placed
            // above and a scroll decorator.
            GuideChoreographer.addSteps(GuideStep(
                listOf(targetView as ContactCategoryTitle, binding.guideBottom),
                Rect(-context.dp(10), 0, -context.dp(10), 0),
                context.dp(12),
                R.layout.guide_select_contact,
                GuideStep.Direction.TOP,
                Gravity.CENTER,
                marginToTargetView = context.dp(16)
            ).apply {
                setDecorator(R.drawable.ic_guide_right_hand_scroll, context.dp(112), context.dp(100), Gravity.END or Gravity.TOP)
            })
            GuideChoreographer.showGuiding(getPreviewPlacer(), onFinish = {
                viewModel.isShowedSelectContact = true
            })
        }
    }

    /**
     * Lays out recent chips as wrapping rows on the 1dp span grid. Each chip is its name width
     * plus 50dp, capped at 200dp, with a leading gap of 16 or 12 spans and 16 reserved at the row
     * end. Example at 360 spans with chips of 90: they end at 106, 208 and 310; a fourth chip
     * needs 428, so the row wraps.
     */
    private fun EpoxyController.addRecentContactable(recentContactable: List<Contactable>) {
        val maxModelWidth = context.dp(50)
        val maxWidth = context.dp(200)
        val colors = SkbPool.currentToolsViewTemplate.run {
            Triple(contactTextColor, contactTextColor2, Color.parseColor("#F5F5F5"))
        }

        var currentSpan = 0
        var currentLine = 0
        recentContactable.forEachIndexed { _, contactable ->
            val nameSize = measureTextPaint.measureText(contactable.name).toInt() +
                            measureTextPaint.measureText((null as String?).orEmpty()).toInt() +
                            maxModelWidth

            // Pixel widths divided by one dp give the span count.
            val width = minOf(nameSize, maxWidth)
            val span = width / context.dp(1)
            var offset = if (currentSpan == 0) 16 else 12
            // On wrap, an empty item fills the rest of the row and the next chip starts a new line
            // with a 16-span lead.
            if (currentSpan + span + offset + 16 > spanCount) {
                SpaceItem(0).span(spanCount - currentSpan)
                        .id("divider${dividerIndex++}")
                        .addTo(this)
                currentSpan = 0
                currentLine++
                offset = 16
            }
            // From the fourth row on, this return exits the whole function, since forEachIndexed
            // is inline. The trailing 12dp space is then not added.
            if (currentLine > 2) return

            // Rows after the first get 10dp of vertical space before their first chip.
            if (currentSpan == 0 && currentLine != 0) {
                addSpace(10)
            }
            // An empty item spanning the offset acts as the horizontal gap before the chip.
            SpaceItem(0).span(offset).id("divider${dividerIndex++}").addTo(this)

            RecentContactableModel_()
                    .id("frequent${contactable.id}", contactable.myTeamId)
                    .contactable(contactable)
                    .colors(colors)
                    .spanSizeOverride { _, _, _ -> span }
                    .clickListener { _ ->
                        viewModel.selectContactable(contactable)
                        funcModeSwitcher.close()
                    }
                    .addTo(this)

            currentSpan += span + offset
        }
        addSpace(12)
    }

    private fun EpoxyController.addLineDivider(startMargin: Int = 16, endMargin: Int = 16) {
        LineDivider(dividerColor, startMargin, endMargin).id("divider${dividerIndex++}").addTo(this)
    }

    /**
     * Adds a full-row space item sized by the given dp value.
     */
    private fun EpoxyController.addSpace(width: Int) {
        SpaceItem(context.dp(width)).span(spanCount).id("divider${dividerIndex++}").addTo(this)
    }

    /**
     * Confirming the warning dialog clears the recent contacts through the view model; the labels
     * are passed with cancel before clear all.
     */
    private fun showDeleteConfirmDialog() {
        val title = context.getString(R.string.contacts_title_clearrecentcontactslist)
        val message = context.getString(R.string.contacts_description_clearrecentcontactslist)
        val leftButtonText = context.getString(R.string.clear_all)
        val rightButtonText = context.getString(R.string.cancel)
        showWarningDialog(title, message, rightButtonText, leftButtonText) {
            viewModel.resetRecentContactable()
        }
    }

    /**
     * Counter behind every generated divider and space id; it only grows.
     */
    private var dividerIndex = 0

    /**
     * Removes the popup container from the content view and ends any guide still showing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        rootView.findViewById<ViewGroup>(android.R.id.content)
            .findViewById<View>(R.id.popup_window)
            ?.let {
                rootView.findViewById<ViewGroup>(android.R.id.content).removeView(it)
            }
        GuideChoreographer.finishGuiding(getPreviewPlacer())
    }
}
