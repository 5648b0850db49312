/*
 * Holds the attributes of one received text message row and copies them into a ReceiveText view
 * for an Epoxy list. Caller code sets values through chainable setters, each of which calls
 * onMutation before storing. addTo then insists that content and index were given. Epoxy builds
 * the view in code and binds it, either fully or by diffing against the previous model, and unbind
 * clears the listener references the view holds. equals and hashCode compare value attributes by
 * equality but listeners only by whether one is set, and that comparison drives Epoxy's change
 * detection.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class ReceiveTextModel_ extends EpoxyModel<ReceiveText>
    implements GeneratedModel<ReceiveText>, ReceiveTextModelBuilder {
  /**
   * Optional callbacks for bind, unbind and visibility events, invoked with this model and the
   * view. equals and hashCode look only at whether each one is set, and reset clears all four.
   */
  private OnModelBoundListener<ReceiveTextModel_, ReceiveText> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReceiveTextModel_, ReceiveText> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReceiveTextModel_, ReceiveText> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReceiveTextModel_, ReceiveText> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which attributes were explicitly assigned. Bit numbers follow the declaration order of
   * the 13 attribute fields below, counting from 0: quoteRecord is 0, hostApp 1, index 2 and so on
   * up to content at 6. Only bits 2 and 6 are ever set or checked, because index and content are
   * the required attributes.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(13);

  /**
   * Optional attributes start as null or false and are passed to the view unchanged if never set.
   */
  private ChatRecordQuote quoteRecord_ChatRecordQuote = null;
  @Nullable
  private String hostApp_String = null;
  /**
   * Annotated non-null but unassigned until index() is called; addTo rejects the model if that
   * never happened.
   */
  @NonNull
  private String index_String;
  private boolean needSendReceipt_Boolean = false;
  private boolean ellipsis_Boolean = false;
  private boolean expanded_Boolean = false;
  /**
   * Required like index; until content() is called this is null, and bit 6 of the assigned set
   * stays clear.
   */
  @NonNull
  private String content_String;
  private ContactShownInfoProvider contactShownInfoProvider_ContactShownInfoProvider = null;
  /**
   * Listener fields are compared elsewhere only by presence, never by identity or equality.
   */
  private View.OnClickListener expandClickListener_OnClickListener = null;
  private EllipsisTextView.EllipsisListener ellipsesListener_EllipsisListener = null;
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;
  private OnRichClickListener richTextClickListener_OnRichClickListener = null;
  private OnChatRecordQuoteClickListener quoteRecordClickListener_OnChatRecordQuoteClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-attribute checks run after the model has been handed to the controller, so a
    // missing content or index surfaces as an exception during model building.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 6 is content and bit 2 is index; content is checked first, so a model missing both
    // reports content.
    if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
      throw new IllegalStateException("A value is required for setContent");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public ReceiveText buildView(ViewGroup parent) {
    // The row view is constructed from the parent's context in code, with no layout resource,
    // which is why layout() and getDefaultLayout() throw.
    ReceiveText v = new ReceiveText(parent.getContext());
    // Rows fill the parent's width and wrap their content's height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReceiveText object,
      final int position) {
    // Fails with this message if any setter ran, and so called onMutation, between addTo and
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ReceiveText object) {
    super.bind(object);
    // Full bind pushes every attribute, including null listeners and default false flags, so a
    // recycled view carries nothing over from its previous row.
    object.setEllipsis(ellipsis_Boolean);
    object.setContent(content_String);
    object.setExpanded(expanded_Boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setHostApp(hostApp_String);
    object.setEllipsesListener(ellipsesListener_EllipsisListener);
    object.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
    object.setExpandClickListener(expandClickListener_OnClickListener);
    object.setQuoteRecordClickListener(quoteRecordClickListener_OnChatRecordQuoteClickListener);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setRichTextClickListener(richTextClickListener_OnRichClickListener);
    object.setQuoteRecord(quoteRecord_ChatRecordQuote);
  }

  @Override
  public void bind(ReceiveText object, EpoxyModel previousModel) {
    // A previous model of another class gives no usable baseline, so every attribute is applied.
    if (!(previousModel instanceof ReceiveTextModel_)) {
      bind(object);
      return;
    }
    ReceiveTextModel_ that = (ReceiveTextModel_) previousModel;
    super.bind(object);
    // Only attributes that differ from the previous model are pushed, which leaves the view's
    // current state alone when nothing changed.
    if (ellipsis_Boolean != that.ellipsis_Boolean) {
      object.setEllipsis(ellipsis_Boolean);
    }
    // Null-safe string comparison. If the previous content was "hi" and this one is "hi",
    // setContent is skipped; if this one is "hello", it is called.
    if (content_String != null ? !content_String.equals(that.content_String) : that.content_String != null) {
      object.setContent(content_String);
    }
    if (expanded_Boolean != that.expanded_Boolean) {
      object.setExpanded(expanded_Boolean);
    }
    // Listeners are re-applied only when one side is null and the other is not. Moving from one
    // non-null listener to another non-null one does not reach the view through this path.
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
      object.setHostApp(hostApp_String);
    }
    if ((ellipsesListener_EllipsisListener == null) != (that.ellipsesListener_EllipsisListener == null)) {
      object.setEllipsesListener(ellipsesListener_EllipsisListener);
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
    // The index string is re-set only when it differs by equals, following the same null-safe
    // pattern as content and hostApp.
    if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if ((richTextClickListener_OnRichClickListener == null) != (that.richTextClickListener_OnRichClickListener == null)) {
      object.setRichTextClickListener(richTextClickListener_OnRichClickListener);
    }
    // The quote record is compared with ChatRecordQuote.equals, so its equality decides whether
    // the view gets the new quote.
    if (quoteRecord_ChatRecordQuote != null ? !quoteRecord_ChatRecordQuote.equals(that.quoteRecord_ChatRecordQuote) : that.quoteRecord_ChatRecordQuote != null) {
      object.setQuoteRecord(quoteRecord_ChatRecordQuote);
    }
  }

  @Override
  public void handlePostBind(final ReceiveText object, final int position) {
    // The bound callback runs before the during-bind validation, so a callback that mutates this
    // model makes the next line throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after every bind path has applied all attributes, so the view sees its final state when
    // setVisibility is called.
    object.setVisibility();
  }

  @Override
  public ReceiveTextModel_ onBind(
      OnModelBoundListener<ReceiveTextModel_, ReceiveText> listener) {
    // onMutation comes before the assignment in every setter, so a change made after addTo is
    // caught by the validation checks.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReceiveText object) {
    // Base unbind runs first, then the caller's unbind callback, and only then are the view's
    // listener references cleared.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the provider and the five listeners are nulled, so the view drops references back to
    // caller objects. Text, flags, index, host app and quote stay on the view until the next bind
    // overwrites them.
    object.setContactShownInfoProvider(null);
    object.setExpandClickListener(null);
    object.setEllipsesListener(null);
    object.setLongClickListener(null);
    object.setRichTextClickListener(null);
    object.setQuoteRecordClickListener(null);
  }

  @Override
  public ReceiveTextModel_ onUnbind(
      OnModelUnboundListener<ReceiveTextModel_, ReceiveText> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ReceiveText object) {
    // The caller's visibility callback runs before the base class handles the event. The same
    // order applies to onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ReceiveTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReceiveTextModel_, ReceiveText> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ReceiveText object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ReceiveTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ReceiveTextModel_, ReceiveText> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReceiveTextModel_ quoteRecord(ChatRecordQuote quoteRecord) {
    onMutation();
    this.quoteRecord_ChatRecordQuote = quoteRecord;
    return this;
  }

  public ChatRecordQuote quoteRecord() {
    return quoteRecord_ChatRecordQuote;
  }

  @Override
  public ReceiveTextModel_ hostApp(@Nullable String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  @Nullable
  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public ReceiveTextModel_ index(@NonNull String index) {
    // Null is rejected at the call even though the parameter is annotated, so a null index fails
    // here instead of later.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    // Marks index as assigned so addTo will accept the model.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.index_String = index;
    return this;
  }

  @NonNull
  public String index() {
    return index_String;
  }

  @Override
  public ReceiveTextModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @Override
  public ReceiveTextModel_ ellipsis(boolean ellipsis) {
    onMutation();
    this.ellipsis_Boolean = ellipsis;
    return this;
  }

  public boolean ellipsis() {
    return ellipsis_Boolean;
  }

  @Override
  public ReceiveTextModel_ expanded(boolean expanded) {
    onMutation();
    this.expanded_Boolean = expanded;
    return this;
  }

  public boolean expanded() {
    return expanded_Boolean;
  }

  @Override
  public ReceiveTextModel_ content(@NonNull String content) {
    // Same rule as index: a null content throws here, and bit 6 marks it as assigned.
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.content_String = content;
    return this;
  }

  @NonNull
  public String content() {
    return content_String;
  }

  @Override
  public ReceiveTextModel_ contactShownInfoProvider(
      ContactShownInfoProvider contactShownInfoProvider) {
    onMutation();
    this.contactShownInfoProvider_ContactShownInfoProvider = contactShownInfoProvider;
    return this;
  }

  public ContactShownInfoProvider contactShownInfoProvider() {
    return contactShownInfoProvider_ContactShownInfoProvider;
  }

  @Override
  public ReceiveTextModel_ expandClickListener(
      OnModelClickListener<ReceiveTextModel_, ReceiveText> expandClickListener) {
    // Both expandClickListener overloads write the same field, so whichever is called last wins.
    onMutation();
    if (expandClickListener == null) {
      this.expandClickListener_OnClickListener = null;
    } else {
      // The model-aware listener is wrapped into a View.OnClickListener that the view can take
      // directly. Passing null clears the field instead of wrapping.
      this.expandClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(expandClickListener);
    }
    return this;
  }

  @Override
  public ReceiveTextModel_ expandClickListener(
      View.OnClickListener expandClickListener) {
    onMutation();
    // A plain View listener is stored unwrapped.
    this.expandClickListener_OnClickListener = expandClickListener;
    return this;
  }

  public View.OnClickListener expandClickListener() {
    return expandClickListener_OnClickListener;
  }

  @Override
  public ReceiveTextModel_ ellipsesListener(EllipsisTextView.EllipsisListener ellipsesListener) {
    onMutation();
    this.ellipsesListener_EllipsisListener = ellipsesListener;
    return this;
  }

  public EllipsisTextView.EllipsisListener ellipsesListener() {
    return ellipsesListener_EllipsisListener;
  }

  @Override
  public ReceiveTextModel_ longClickListener(
      OnModelLongClickListener<ReceiveTextModel_, ReceiveText> longClickListener) {
    // Works like expandClickListener: the model-aware overload wraps, the plain overload stores as
    // is, and null clears the field.
    onMutation();
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public ReceiveTextModel_ longClickListener(
      View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public ReceiveTextModel_ richTextClickListener(
      OnRichClickListener richTextClickListener) {
    // The rich-text and quote-record listeners take a single type each and are stored without
    // wrapping.
    onMutation();
    this.richTextClickListener_OnRichClickListener = richTextClickListener;
    return this;
  }

  public OnRichClickListener richTextClickListener() {
    return richTextClickListener_OnRichClickListener;
  }

  @Override
  public ReceiveTextModel_ quoteRecordClickListener(
      OnChatRecordQuoteClickListener quoteRecordClickListener) {
    onMutation();
    this.quoteRecordClickListener_OnChatRecordQuoteClickListener = quoteRecordClickListener;
    return this;
  }

  public OnChatRecordQuoteClickListener quoteRecordClickListener() {
    return quoteRecordClickListener_OnChatRecordQuoteClickListener;
  }

  @Override
  public ReceiveTextModel_ id(long id) {
    // Each id overload delegates to the base model and returns this to keep the builder chain
    // typed as this class.
    super.id(id);
    return this;
  }

  @Override
  public ReceiveTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReceiveTextModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReceiveTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReceiveTextModel_ id(CharSequence key1, CharSequence... other) {
    super.id(key1, other);
    return this;
  }

  @Override
  public ReceiveTextModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReceiveTextModel_ layout(@LayoutRes int layoutRes) {
    // Views are built in code, so choosing a layout resource is refused outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ReceiveTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReceiveTextModel_ show() {
    // show, show(boolean) and hide change only base-model state and return this for chaining.
    super.show();
    return this;
  }

  @Override
  public ReceiveTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReceiveTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No default layout exists for a view built in code; Epoxy uses buildView instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ReceiveTextModel_ reset() {
    // Returns every field to its initial value, including the assigned bits, so a reset model must
    // get content and index again before addTo will accept it.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    quoteRecord_ChatRecordQuote = null;
    hostApp_String = null;
    // index and content go back to null despite their non-null annotations, matching their state
    // before the first assignment.
    index_String = null;
    needSendReceipt_Boolean = false;
    ellipsis_Boolean = false;
    expanded_Boolean = false;
    content_String = null;
    contactShownInfoProvider_ContactShownInfoProvider = null;
    expandClickListener_OnClickListener = null;
    ellipsesListener_EllipsisListener = null;
    longClickListener_OnLongClickListener = null;
    richTextClickListener_OnRichClickListener = null;
    quoteRecordClickListener_OnChatRecordQuoteClickListener = null;
    // Base state is reset last, after all fields of this class.
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row. With a grid of 3 columns, this returns 3, so each message takes a
    // whole row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReceiveTextModel_)) {
      return false;
    }
    // Base-class state is compared first; the attribute checks only run if it matches.
    if (!super.equals(o)) {
      return false;
    }
    ReceiveTextModel_ that = (ReceiveTextModel_) o;
    // Callbacks and listeners count only by presence. Two models that differ only in which
    // non-null listener they hold compare equal, and Epoxy treats them as unchanged.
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
    // Value attributes use null-safe equals; two nulls match, and null against a value does not.
    if (quoteRecord_ChatRecordQuote != null ? !quoteRecord_ChatRecordQuote.equals(that.quoteRecord_ChatRecordQuote) : that.quoteRecord_ChatRecordQuote != null) {
      return false;
    }
    if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
      return false;
    }
    if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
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
    if (content_String != null ? !content_String.equals(that.content_String) : that.content_String != null) {
      return false;
    }
    if ((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null)) {
      return false;
    }
    if ((expandClickListener_OnClickListener == null) != (that.expandClickListener_OnClickListener == null)) {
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
    // Mirrors equals field by field: listeners add 1 or 0 and values add their own hash. Flipping
    // only needSendReceipt changes its term by 1, and that difference is then multiplied by 31
    // nine more times by the steps after it, with int overflow wrapping.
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
    result = 31 * result + (contactShownInfoProvider_ContactShownInfoProvider != null ? 1 : 0);
    result = 31 * result + (expandClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (ellipsesListener_EllipsisListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (richTextClickListener_OnRichClickListener != null ? 1 : 0);
    result = 31 * result + (quoteRecordClickListener_OnChatRecordQuoteClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the 13 attributes but not the four event callbacks, then appends the base model's
    // string.
    return "ReceiveTextModel_{"
        + "quoteRecord_ChatRecordQuote=" + quoteRecord_ChatRecordQuote
        + ", hostApp_String=" + hostApp_String
        + ", index_String=" + index_String
        + ", needSendReceipt_Boolean=" + needSendReceipt_Boolean
        + ", ellipsis_Boolean=" + ellipsis_Boolean
        + ", expanded_Boolean=" + expanded_Boolean
        + ", content_String=" + content_String
        + ", contactShownInfoProvider_ContactShownInfoProvider=" + contactShownInfoProvider_ContactShownInfoProvider
        + ", expandClickListener_OnClickListener=" + expandClickListener_OnClickListener
        + ", ellipsesListener_EllipsisListener=" + ellipsesListener_EllipsisListener
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + ", richTextClickListener_OnRichClickListener=" + richTextClickListener_OnRichClickListener
        + ", quoteRecordClickListener_OnChatRecordQuoteClickListener=" + quoteRecordClickListener_OnChatRecordQuoteClickListener
        + "}"
        + super.toString();
  }
}
