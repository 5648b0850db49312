/*
 * An Epoxy model for one chat text row, drawn by a programmatic SendText view. Callers chain the
 * builder setters to fill its fields and add the model to an EpoxyController, which later builds
 * and binds the view. addTo rejects a model whose content or index was never set, using bits in
 * assignedAttributes_epoxyGeneratedModel. Binding either pushes every field to the view or, when
 * the previously bound model is also a SendTextModel_, only the fields that differ, and then
 * refreshes the view's expand button. equals and hashCode compare data by value and callbacks only
 * by whether they are null, and the diff path follows the same rule.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider;
import com.renvitro.ime.common.view.mention.OnRichClickListener;
import com.renvitro.ime.res.chat.EllipsisTextView;
import com.renvitro.ime.res.chat.OnChatRecordQuoteClickListener;
import com.renvitro.ime.res.chat.entity.ChatRecordQuote;

import java.util.BitSet;

/**
 * Each setter returns SendTextModel_ itself, so builder calls can be chained. The model never
 * holds a view: it stores values until Epoxy hands it a SendText to bind, and it releases
 * callbacks from that view on unbind.
 */
public class SendTextModel_ extends EpoxyModel<SendText> implements GeneratedModel<SendText>, SendTextModelBuilder {
    /**
     * The four lifecycle callbacks are set through onBind, onUnbind and the two onVisibility
     * setters. Each receives this model and the view, and stays null when unused, in which case
     * the matching hook does nothing extra.
     */
    private OnModelBoundListener<SendTextModel_, SendText> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SendTextModel_, SendText> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SendTextModel_, SendText> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SendTextModel_, SendText> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * One bit per attribute, indexed in field declaration order: quoteRecord is 0, hostApp 1,
     * index 2 and so on through content 6, for 15 attributes in all. Only bits 2 and 6 are ever
     * set, by index() and content(), and addTo reads only those two.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(15);
    /**
     * All attribute defaults below match the values that reset() restores, so a reset model and a
     * freshly constructed one compare equal.
     */
    private ChatRecordQuote quoteRecord_ChatRecordQuote = null;
    private String hostApp_String = null;
    /**
     * index_String and content_String start as null but cannot be set back to null through their
     * setters, because both setters reject null.
     */
    private String index_String;
    private boolean needSendReceipt_Boolean = false;
    private boolean ellipsis_Boolean = false;
    private boolean expanded_Boolean = false;
    private String content_String;
    /**
     * msgState_Integer is nullable and is handed to setMsgState as is, null included. Equality and
     * diffing compare it with Integer.equals.
     */
    private Integer msgState_Integer = null;
    private ContactShownInfoProvider contactShownInfoProvider_ContactShownInfoProvider = null;
    /**
     * Click listeners are always stored as plain View listeners, whether the caller passes one
     * directly or passes an Epoxy model listener that gets wrapped.
     */
    private View.OnClickListener expandClickListener_OnClickListener = null;
    private View.OnClickListener taskStateClickListener_OnClickListener = null;
    private EllipsisTextView.EllipsisListener ellipsesListener_EllipsisListener = null;
    private View.OnLongClickListener longClickListener_OnLongClickListener = null;
    private OnRichClickListener richTextClickListener_OnRichClickListener = null;
    private OnChatRecordQuoteClickListener quoteRecordClickListener_OnChatRecordQuoteClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo runs before the required-attribute checks. The checks below therefore fire
        // only after the model has been handed to the controller, and addWithDebugValidation
        // records its state for the later "changed since added" checks.
        super.addTo(controller);
        addWithDebugValidation(controller);

        // content (bit 6) and index (bit 2) have no usable default. Adding a model without them
        // fails here rather than binding a row with null text or index.
        if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
            throw new IllegalStateException("A value is required for setContent");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setIndex");
        }
    }

    @Override
    public SendText buildView(ViewGroup parent) {
        // The view is built in code from the parent's context. This is why layout() and
        // getDefaultLayout() refuse layout resources.
        SendText v = new SendText(parent.getContext());
        // Width fills the parent and height wraps the content. MarginLayoutParams is used so that
        // margins set on the view later take effect inside the RecyclerView.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final SendText object, int position) {
        // Before binding, Epoxy compares the model's current state with the state recorded by
        // addWithDebugValidation. Because hashCode covers every field, calling any setter after
        // addTo makes this fail with the given message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(SendText object) {
        // super.bind runs before the setters so that Epoxy's base bookkeeping happens first. The
        // setters then push all 15 attributes, including null values, so a recycled view shows
        // none of its previous row's data.
        super.bind(object);
        object.setEllipsis(ellipsis_Boolean);
        // The setter order here (ellipsis, then content, then expanded, and so on) is the same
        // order the diff path below uses. Both paths therefore apply changes to the view in the
        // same sequence.
        object.setContent(content_String);
        object.setExpanded(expanded_Boolean);
        object.setLongClickListener(longClickListener_OnLongClickListener);
        object.setHostApp(hostApp_String);
        object.setEllipsesListener(ellipsesListener_EllipsisListener);
        object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
        object.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
        object.setExpandClickListener(expandClickListener_OnClickListener);
        object.setQuoteRecordClickListener(quoteRecordClickListener_OnChatRecordQuoteClickListener);
        object.setIndex(index_String);
        object.setNeedSendReceipt(needSendReceipt_Boolean);
        object.setMsgState(msgState_Integer);
        object.setRichTextClickListener(richTextClickListener_OnRichClickListener);
        object.setQuoteRecord(quoteRecord_ChatRecordQuote);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(SendText object, EpoxyModel previousModel) {
        // Without a previous SendTextModel_ there is nothing to diff against, so the full bind is
        // used, and it also calls super.bind.
        if (!(previousModel instanceof SendTextModel_)) {
            bind(object);
            return;
        }
        SendTextModel_ that = (SendTextModel_) previousModel;
        // Only when the previous model is the same class is its state compared field by field.
        // Each setter below is called only if its value differs. For example, if only content
        // changed from "hi" to "hello", setContent is the single setter called.
        super.bind(object);
        // Primitive booleans are compared with != directly. Strings, Integer and ChatRecordQuote
        // use a null-safe equals, so a change from null to a value counts as different.
        if (ellipsis_Boolean != that.ellipsis_Boolean) {
            object.setEllipsis(ellipsis_Boolean);
        }
        if ((content_String != null ? !content_String.equals(that.content_String) : that.content_String != null)) {
            object.setContent(content_String);
        }
        if (expanded_Boolean != that.expanded_Boolean) {
            object.setExpanded(expanded_Boolean);
        }
        // Listeners and the contact provider count as changed only when they switch between null
        // and non-null. A new non-null instance replacing an old one is not pushed here, which
        // matches equals treating those two models as the same.
        if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            object.setLongClickListener(longClickListener_OnLongClickListener);
        }
        if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
            object.setHostApp(hostApp_String);
        }
        if ((ellipsesListener_EllipsisListener == null) != (that.ellipsesListener_EllipsisListener == null)) {
            object.setEllipsesListener(ellipsesListener_EllipsisListener);
        }
        if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
            object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
        }
        if ((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null)) {
            object.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
        }
        if ((expandClickListener_OnClickListener == null) != (that.expandClickListener_OnClickListener == null)) {
            object.setExpandClickListener(expandClickListener_OnClickListener);
        }
        if ((quoteRecordClickListener_OnChatRecordQuoteClickListener == null) != (that.quoteRecordClickListener_OnChatRecordQuoteClickListener == null)) {
            object.setQuoteRecordClickListener(quoteRecordClickListener_OnChatRecordQuoteClickListener);
        }
        if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
            object.setIndex(index_String);
        }
        if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
            object.setNeedSendReceipt(needSendReceipt_Boolean);
        }
        if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
            object.setMsgState(msgState_Integer);
        }
        if ((richTextClickListener_OnRichClickListener == null) != (that.richTextClickListener_OnRichClickListener == null)) {
            object.setRichTextClickListener(richTextClickListener_OnRichClickListener);
        }
        // quoteRecord is compared with ChatRecordQuote.equals, so how that class defines equality
        // decides whether the quote is rebound.
        if ((quoteRecord_ChatRecordQuote != null ? !quoteRecord_ChatRecordQuote.equals(that.quoteRecord_ChatRecordQuote) : that.quoteRecord_ChatRecordQuote != null)) {
            object.setQuoteRecord(quoteRecord_ChatRecordQuote);
        }
    }

    @Override
    public void handlePostBind(final SendText object, int position) {
        // The bound callback runs after every setter has been applied, so it sees the fully bound
        // view together with its adapter position.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // A second state check catches setters called on this model from inside the bound callback
        // or during bind, using a different message from the pre-bind check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // expandBtnVisibility is called last, after content, ellipsis and expanded are all on the
        // view, in both the full bind and the diff bind.
        object.expandBtnVisibility();
    }

    @Override
    public SendTextModel_ onBind(OnModelBoundListener<SendTextModel_, SendText> listener) {
        // onMutation runs before the field changes. This lets Epoxy reject changes to a model that
        // has already been added to a controller, in line with the state checks in handlePreBind
        // and handlePostBind.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(SendText object) {
        // The unbound callback runs before the view's callbacks are cleared, so the listener still
        // receives the view in its bound state.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Every callback and the contact provider are nulled on the view, so a recycled view keeps
        // no reference to this model's handlers. Data fields such as content are left in place
        // until the next bind overwrites them.
        object.setContactShownInfoProvider(null);
        object.setExpandClickListener(null);
        object.setTaskStateClickListener(null);
        object.setEllipsesListener(null);
        object.setLongClickListener(null);
        object.setRichTextClickListener(null);
        object.setQuoteRecordClickListener(null);
        // Any ongoing task animation is stopped, so it does not keep running on a view that is
        // being recycled for another row.
        object.stopTaskOngoingAnimation();
    }

    @Override
    public SendTextModel_ onUnbind(OnModelUnboundListener<SendTextModel_, SendText> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SendText object) {
        // The caller's visibility callback runs before super, which keeps the same
        // callback-then-base order as onVisibilityChanged below.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public SendTextModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SendTextModel_, SendText> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SendText object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public SendTextModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SendTextModel_, SendText> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public SendTextModel_ quoteRecord(ChatRecordQuote quoteRecord) {
        // Optional attributes have no null check and set no bit in the BitSet. Passing null simply
        // restores the default.
        onMutation();
        this.quoteRecord_ChatRecordQuote = quoteRecord;
        return this;
    }

    public ChatRecordQuote quoteRecord() {
        return quoteRecord_ChatRecordQuote;
    }

    @Override
    public SendTextModel_ hostApp(String hostApp) {
        onMutation();
        this.hostApp_String = hostApp;
        return this;
    }

    public String hostApp() {
        return hostApp_String;
    }

    @Override
    public SendTextModel_ index(String index) {
        // Null is rejected before the bit is set, so a failed call leaves index counted as unset,
        // and addTo will still refuse the model.
        if (index == null) {
            throw new IllegalArgumentException("index cannot be null");
        }
        // Setting bit 2 is what satisfies the setIndex check in addTo. Setting the same value
        // twice is harmless.
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.index_String = index;
        return this;
    }

    public String index() {
        return index_String;
    }

    @Override
    public SendTextModel_ needSendReceipt(boolean needSendReceipt) {
        onMutation();
        this.needSendReceipt_Boolean = needSendReceipt;
        return this;
    }

    public boolean needSendReceipt() {
        return needSendReceipt_Boolean;
    }

    @Override
    public SendTextModel_ ellipsis(boolean ellipsis) {
        onMutation();
        this.ellipsis_Boolean = ellipsis;
        return this;
    }

    public boolean ellipsis() {
        return ellipsis_Boolean;
    }

    @Override
    public SendTextModel_ expanded(boolean expanded) {
        onMutation();
        this.expanded_Boolean = expanded;
        return this;
    }

    public boolean expanded() {
        return expanded_Boolean;
    }

    @Override
    public SendTextModel_ content(String content) {
        // content follows the same pattern as index: null is refused with
        // IllegalArgumentException, and a non-null value sets bit 6 for the addTo check.
        if (content == null) {
            throw new IllegalArgumentException("content cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(6);
        onMutation();
        this.content_String = content;
        return this;
    }

    public String content() {
        return content_String;
    }

    @Override
    public SendTextModel_ msgState(Integer msgState) {
        onMutation();
        this.msgState_Integer = msgState;
        return this;
    }

    public Integer msgState() {
        return msgState_Integer;
    }

    @Override
    public SendTextModel_ contactShownInfoProvider(ContactShownInfoProvider contactShownInfoProvider) {
        onMutation();
        this.contactShownInfoProvider_ContactShownInfoProvider = contactShownInfoProvider;
        return this;
    }

    public ContactShownInfoProvider contactShownInfoProvider() {
        return contactShownInfoProvider_ContactShownInfoProvider;
    }

    @Override
    public SendTextModel_ expandClickListener(OnModelClickListener<SendTextModel_, SendText> listener) {
        onMutation();
        // A null model listener clears the field. A non-null one is wrapped in
        // WrappedEpoxyModelClickListener, which acts as an ordinary View.OnClickListener and
        // forwards clicks to the model-aware callback.
        if (listener == null) {
            this.expandClickListener_OnClickListener = null;
        } else {
            this.expandClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public SendTextModel_ expandClickListener(View.OnClickListener listener) {
        onMutation();
        // This overload stores the View listener unwrapped. Both overloads write the same field,
        // so whichever is called last wins.
        this.expandClickListener_OnClickListener = listener;
        return this;
    }

    public View.OnClickListener expandClickListener() {
        return expandClickListener_OnClickListener;
    }

    @Override
    public SendTextModel_ taskStateClickListener(OnModelClickListener<SendTextModel_, SendText> listener) {
        onMutation();
        if (listener == null) {
            this.taskStateClickListener_OnClickListener = null;
        } else {
            this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public SendTextModel_ taskStateClickListener(View.OnClickListener listener) {
        onMutation();
        this.taskStateClickListener_OnClickListener = listener;
        return this;
    }

    public View.OnClickListener taskStateClickListener() {
        return taskStateClickListener_OnClickListener;
    }

    @Override
    public SendTextModel_ ellipsesListener(EllipsisTextView.EllipsisListener ellipsesListener) {
        onMutation();
        this.ellipsesListener_EllipsisListener = ellipsesListener;
        return this;
    }

    public EllipsisTextView.EllipsisListener ellipsesListener() {
        return ellipsesListener_EllipsisListener;
    }

    @Override
    public SendTextModel_ longClickListener(OnModelLongClickListener<SendTextModel_, SendText> listener) {
        onMutation();
        if (listener == null) {
            this.longClickListener_OnLongClickListener = null;
        } else {
            // The long-click model listener goes through the same WrappedEpoxyModelClickListener
            // type, which acts as a View.OnLongClickListener here.
            this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public SendTextModel_ longClickListener(View.OnLongClickListener listener) {
        onMutation();
        this.longClickListener_OnLongClickListener = listener;
        return this;
    }

    public View.OnLongClickListener longClickListener() {
        return longClickListener_OnLongClickListener;
    }

    @Override
    public SendTextModel_ richTextClickListener(OnRichClickListener richTextClickListener) {
        onMutation();
        this.richTextClickListener_OnRichClickListener = richTextClickListener;
        return this;
    }

    public OnRichClickListener richTextClickListener() {
        return richTextClickListener_OnRichClickListener;
    }

    @Override
    public SendTextModel_ quoteRecordClickListener(OnChatRecordQuoteClickListener quoteRecordClickListener) {
        onMutation();
        this.quoteRecordClickListener_OnChatRecordQuoteClickListener = quoteRecordClickListener;
        return this;
    }

    public OnChatRecordQuoteClickListener quoteRecordClickListener() {
        return quoteRecordClickListener_OnChatRecordQuoteClickListener;
    }

    @Override
    public SendTextModel_ id(long id) {
        // The id overloads only delegate to EpoxyModel and narrow the return type, so chained
        // calls keep the SendTextModel_ type.
        super.id(id);
        return this;
    }

    @Override
    public SendTextModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SendTextModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SendTextModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SendTextModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SendTextModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SendTextModel_ layout(int layoutRes) {
        // Layout resources cannot be used, because buildView creates the SendText in code. Calling
        // layout() always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SendTextModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        // spanSizeOverride stores the callback in the base class, but getSpanSize below is
        // overridden. Whether that callback is consulted depends on how EpoxyModel's span lookup
        // uses it.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SendTextModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SendTextModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SendTextModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // getDefaultLayout likewise always throws, since the model has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public SendTextModel_ reset() {
        // reset returns the model to its constructed state: callbacks, attribute values and the
        // required-attribute bits are all cleared. After a reset, content and index must be set
        // again before addTo will accept the model.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        quoteRecord_ChatRecordQuote = null;
        hostApp_String = null;
        index_String = null;
        needSendReceipt_Boolean = false;
        ellipsis_Boolean = false;
        expanded_Boolean = false;
        content_String = null;
        msgState_Integer = null;
        contactShownInfoProvider_ContactShownInfoProvider = null;
        expandClickListener_OnClickListener = null;
        taskStateClickListener_OnClickListener = null;
        ellipsesListener_EllipsisListener = null;
        longClickListener_OnLongClickListener = null;
        richTextClickListener_OnRichClickListener = null;
        quoteRecordClickListener_OnChatRecordQuoteClickListener = null;
        // super.reset runs last, so the base class resets its own state after this class's fields
        // are cleared.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SendTextModel_)) return false;
        // super.equals compares base-class state such as the id, so two models with equal data but
        // different ids are not equal.
        if (!super.equals(o)) return false;
        SendTextModel_ that = (SendTextModel_) o;
        // Callbacks and the contact provider are compared only by whether they are null. Two
        // models holding different non-null listeners are equal, which is why the diff bind does
        // not rebind such listeners.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Data fields are compared with null-safe equals, or with != for booleans, in the same way
        // the diff bind decides which setters to call.
        if ((quoteRecord_ChatRecordQuote != null ? !quoteRecord_ChatRecordQuote.equals(that.quoteRecord_ChatRecordQuote) : that.quoteRecord_ChatRecordQuote != null)) {
            return false;
        }
        if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
            return false;
        }
        if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
            return false;
        }
        if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
            return false;
        }
        if (ellipsis_Boolean != that.ellipsis_Boolean) {
            return false;
        }
        if (expanded_Boolean != that.expanded_Boolean) {
            return false;
        }
        if ((content_String != null ? !content_String.equals(that.content_String) : that.content_String != null)) {
            return false;
        }
        if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
            return false;
        }
        if ((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null)) {
            return false;
        }
        if ((expandClickListener_OnClickListener == null) != (that.expandClickListener_OnClickListener == null)) {
            return false;
        }
        if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
            return false;
        }
        if ((ellipsesListener_EllipsisListener == null) != (that.ellipsesListener_EllipsisListener == null)) {
            return false;
        }
        if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            return false;
        }
        if ((richTextClickListener_OnRichClickListener == null) != (that.richTextClickListener_OnRichClickListener == null)) {
            return false;
        }
        if ((quoteRecordClickListener_OnChatRecordQuoteClickListener == null) != (that.quoteRecordClickListener_OnChatRecordQuoteClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from the base hash and folds in each field with the usual 31 multiplier.
        // Callbacks contribute only 1 or 0, keeping hashCode consistent with equals. For example,
        // two models differing only in whether the bound listener is set differ by 1 in that term
        // before the remaining multiplications.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (quoteRecord_ChatRecordQuote != null ? quoteRecord_ChatRecordQuote.hashCode() : 0);
        result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
        result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
        result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
        result = 31 * result + (ellipsis_Boolean ? 1 : 0);
        result = 31 * result + (expanded_Boolean ? 1 : 0);
        result = 31 * result + (content_String != null ? content_String.hashCode() : 0);
        result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
        result = 31 * result + (contactShownInfoProvider_ContactShownInfoProvider != null ? 1 : 0);
        result = 31 * result + (expandClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (ellipsesListener_EllipsisListener != null ? 1 : 0);
        result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
        result = 31 * result + (richTextClickListener_OnRichClickListener != null ? 1 : 0);
        result = 31 * result + (quoteRecordClickListener_OnChatRecordQuoteClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes every attribute followed by the base class's toString. The four lifecycle
        // callbacks are left out.
        return "SendTextModel_{" +
                "quoteRecord_ChatRecordQuote=" + quoteRecord_ChatRecordQuote +
                ", hostApp_String=" + hostApp_String +
                ", index_String=" + index_String +
                ", needSendReceipt_Boolean=" + needSendReceipt_Boolean +
                ", ellipsis_Boolean=" + ellipsis_Boolean +
                ", expanded_Boolean=" + expanded_Boolean +
                ", content_String=" + content_String +
                ", msgState_Integer=" + msgState_Integer +
                ", contactShownInfoProvider_ContactShownInfoProvider=" + contactShownInfoProvider_ContactShownInfoProvider +
                ", expandClickListener_OnClickListener=" + expandClickListener_OnClickListener +
                ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener +
                ", ellipsesListener_EllipsisListener=" + ellipsesListener_EllipsisListener +
                ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
                ", richTextClickListener_OnRichClickListener=" + richTextClickListener_OnRichClickListener +
                ", quoteRecordClickListener_OnChatRecordQuoteClickListener=" + quoteRecordClickListener_OnChatRecordQuoteClickListener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row take a whole line in a grid. With 3 spans,
        // for example, the row uses all 3.
        return totalSpanCount;
    }

    // Programmatic views have no layout resource to derive a view type from
    @Override
    protected int getViewType() {
        return 0;
    }
}
