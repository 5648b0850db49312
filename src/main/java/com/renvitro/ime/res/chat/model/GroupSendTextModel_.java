/*
 * Describes one chat-list row for Epoxy: it holds the values and callbacks that a GroupSendText
 * view shows, creates that view in code, and copies its state onto a view when Epoxy binds it.
 * Callers chain the fluent setters, each of which calls onMutation first, and then add the model
 * to a controller. addTo rejects a model whose content or index was never set, which is tracked
 * through assignedAttributes. When a view is rebound from an older model of this class, only the
 * values that differ are pushed, and unbind removes the callbacks before the view is reused.
 * equals, hashCode and the diffing bind all compare values by content but callbacks only by
 * whether they are set.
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

public class GroupSendTextModel_ extends EpoxyModel<GroupSendText>
    implements GeneratedModel<GroupSendText>, GroupSendTextModelBuilder {
  /**
   * Called from handlePostBind after the view's setters have run. Like the other three lifecycle
   * listeners, it counts in equals and hashCode only by whether it is null.
   */
  private OnModelBoundListener<GroupSendTextModel_, GroupSendText> onModelBoundListener;

  /**
   * Called from unbind before the view's callbacks are cleared, so the listener still sees the
   * view as it was bound.
   */
  private OnModelUnboundListener<GroupSendTextModel_, GroupSendText> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<GroupSendTextModel_, GroupSendText> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<GroupSendTextModel_, GroupSendText> onModelVisibilityChangedListener;

  /**
   * Records which required values have been supplied. Only bit 4 (set by index) and bit 8 (set by
   * content) are used in this class, although the set is sized for 19. reset clears it, so a reset
   * model must receive both values again before addTo accepts it.
   */
  private final BitSet assignedAttributes = new BitSet(19);

  private CharSequence name_CharSequence = null;

  private String avatar_String = null;

  private ChatRecordQuote quoteRecord_ChatRecordQuote = null;

  private String hostApp_String = null;

  /**
   * Has no default, so it stays null until index(String) is called; addTo refuses the model until
   * then.
   */
  private String index_String;

  private boolean needSendReceipt_Boolean = false;

  private boolean ellipsis_Boolean = false;

  private boolean expanded_Boolean = false;

  /**
   * Required like index_String: it is null until content(String) runs, and that setter rejects
   * null.
   */
  private String content_String;

  /**
   * Boxed so that null can mean no state was given. It is compared by equals, so two distinct
   * Integer objects with the same value count as unchanged.
   */
  private Integer msgState_Integer = null;

  /**
   * This field and the callback fields below count only by null versus non-null in equals,
   * hashCode and the diffing bind. Replacing one non-null instance with another therefore does not
   * change model equality.
   */
  private ContactShownInfoProvider contactShownInfoProvider_ContactShownInfoProvider = null;

  /**
   * Filled by either expandClickListener overload. Whichever overload is called last determines
   * the stored listener.
   */
  private View.OnClickListener expandClickListener_OnClickListener = null;

  private View.OnClickListener taskStateClickListener_OnClickListener = null;

  private EllipsisTextView.EllipsisListener ellipsesListener_EllipsisListener = null;

  private View.OnClickListener avatarListener_OnClickListener = null;

  private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;

  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  private OnRichClickListener richTextClickListener_OnRichClickListener = null;

  private OnChatRecordQuoteClickListener quoteRecordClickListener_OnChatRecordQuoteClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The base registration runs first and the required-value checks follow it. A model missing a
    // value has therefore already been handed to the controller when the exception is thrown.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Content is checked before index, so a model missing both reports the content message.
    if (!assignedAttributes.get(8)) {
      throw new IllegalStateException("A value is required for setContent");
    }
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public GroupSendText buildView(ViewGroup parent) {
    // The view is built in code rather than inflated, which is why layout and getDefaultLayout
    // throw.
    GroupSendText v = new GroupSendText(parent.getContext());
    // Full width and content height. Margin-capable params are used so that margins can be applied
    // later without replacing the params object.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupSendText object,
      final int position) {
    // Fails the bind if the model's state differs from its state when it was added, which catches
    // setters called on a model that the controller already holds.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupSendText object) {
    // Pushes every field unconditionally. This is the path used on first bind and whenever the
    // previous model is of another class. Content is set after ellipsis, and the quote is set
    // last.
    super.bind(object);
    object.setName(name_CharSequence);
    object.setEllipsis(ellipsis_Boolean);
    object.setContent(content_String);
    object.setAvatar(avatar_String);
    object.setExpanded(expanded_Boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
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
    object.setAvatarListener(avatarListener_OnClickListener);
    object.setQuoteRecord(quoteRecord_ChatRecordQuote);
  }

  @Override
  public void bind(GroupSendText object, EpoxyModel previousModel) {
    // A previous model of another class shares no fields to diff against, so the full bind is
    // used.
    if (!(previousModel instanceof GroupSendTextModel_)) {
      bind(object);
      return;
    }
    GroupSendTextModel_ that = (GroupSendTextModel_) previousModel;
    super.bind(object);
    // Value fields are pushed only when they differ by equals, with null handled on both sides.
    // For example, if the previous name is "Ann" and the new name is "Ann", setName is skipped,
    // while going from "Ann" to null calls setName(null).
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    if (ellipsis_Boolean != that.ellipsis_Boolean) {
      object.setEllipsis(ellipsis_Boolean);
    }
    if ((content_String != null ? !content_String.equals(that.content_String) : that.content_String != null)) {
      object.setContent(content_String);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if (expanded_Boolean != that.expanded_Boolean) {
      object.setExpanded(expanded_Boolean);
    }
    // Callbacks are re-set only when they switch between null and non-null. If the previous model
    // had long-click listener A and this one has B, both non-null, the view keeps A. This matches
    // equals and hashCode, which also ignore which instance is held.
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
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
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      object.setAvatarListener(avatarListener_OnClickListener);
    }
    if ((quoteRecord_ChatRecordQuote != null ? !quoteRecord_ChatRecordQuote.equals(that.quoteRecord_ChatRecordQuote) : that.quoteRecord_ChatRecordQuote != null)) {
      object.setQuoteRecord(quoteRecord_ChatRecordQuote);
    }
  }

  @Override
  public void handlePostBind(final GroupSendText object, int position) {
    // Runs after bind has finished, so the listener sees a fully populated view.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // A second check catches mutation performed inside bind or by the bound listener itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called last so that it works from the content, ellipsis and expanded values already applied
    // by bind.
    object.expandBtnVisibility();
  }

  @Override
  public GroupSendTextModel_ onBind(
      OnModelBoundListener<GroupSendTextModel_, GroupSendText> listener) {
    // Every setter calls onMutation before writing, so a change made after the model was added is
    // reported instead of silently altering a model that the controller holds.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(GroupSendText object) {
    // Only callbacks and the contact provider are cleared below, while text, avatar and flags
    // remain on the view until the next bind overwrites them. Clearing the callbacks keeps a
    // recycled view from firing the previous model's handlers.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    object.setContactShownInfoProvider(null);
    object.setExpandClickListener(null);
    object.setTaskStateClickListener(null);
    object.setEllipsesListener(null);
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setLongClickListener(null);
    object.setRichTextClickListener(null);
    object.setQuoteRecordClickListener(null);
    // Stops any animation still running from this bind, so that a view reused for another row does
    // not continue it.
    object.stopTaskOngoingAnimation();
  }

  @Override
  public GroupSendTextModel_ onUnbind(
      OnModelUnboundListener<GroupSendTextModel_, GroupSendText> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupSendText object) {
    // The model-level listener is notified before the base class handles the state change.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupSendTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupSendTextModel_, GroupSendText> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupSendText object) {
    // The same order applies as for visibility state: the listener is called first, then the base
    // class.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupSendTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupSendTextModel_, GroupSendText> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public GroupSendTextModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public GroupSendTextModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public GroupSendTextModel_ quoteRecord(ChatRecordQuote quoteRecord) {
    onMutation();
    this.quoteRecord_ChatRecordQuote = quoteRecord;
    return this;
  }

  public ChatRecordQuote quoteRecord() {
    return quoteRecord_ChatRecordQuote;
  }

  @Override
  public GroupSendTextModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public GroupSendTextModel_ index(String index) {
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    // Bit 4 is the flag that addTo checks for index.
    assignedAttributes.set(4);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  @Override
  public GroupSendTextModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @Override
  public GroupSendTextModel_ ellipsis(boolean ellipsis) {
    onMutation();
    this.ellipsis_Boolean = ellipsis;
    return this;
  }

  public boolean ellipsis() {
    return ellipsis_Boolean;
  }

  @Override
  public GroupSendTextModel_ expanded(boolean expanded) {
    onMutation();
    this.expanded_Boolean = expanded;
    return this;
  }

  public boolean expanded() {
    return expanded_Boolean;
  }

  @Override
  public GroupSendTextModel_ content(String content) {
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    assignedAttributes.set(8);
    onMutation();
    this.content_String = content;
    return this;
  }

  public String content() {
    return content_String;
  }

  @Override
  public GroupSendTextModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState_Integer = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState_Integer;
  }

  @Override
  public GroupSendTextModel_ contactShownInfoProvider(
      ContactShownInfoProvider contactShownInfoProvider) {
    onMutation();
    this.contactShownInfoProvider_ContactShownInfoProvider = contactShownInfoProvider;
    return this;
  }

  public ContactShownInfoProvider contactShownInfoProvider() {
    return contactShownInfoProvider_ContactShownInfoProvider;
  }

  @Override
  public GroupSendTextModel_ expandClickListener(
      OnModelClickListener<GroupSendTextModel_, GroupSendText> listener) {
    // onMutation runs even when the listener is null, so clearing a listener on an added model is
    // reported just like setting one.
    onMutation();
    if (listener == null) {
      this.expandClickListener_OnClickListener = null;
    } else {
      // The wrapper adapts a model-aware callback to a plain View.OnClickListener that can be
      // stored in the same field. A fresh wrapper is created on each call, which does not affect
      // equality because only null-ness is compared.
      this.expandClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendTextModel_ expandClickListener(View.OnClickListener expandClickListener) {
    onMutation();
    // This overload stores the plain listener directly and overwrites any wrapper stored by the
    // other overload.
    this.expandClickListener_OnClickListener = expandClickListener;
    return this;
  }

  public View.OnClickListener expandClickListener() {
    return expandClickListener_OnClickListener;
  }

  @Override
  public GroupSendTextModel_ taskStateClickListener(
      OnModelClickListener<GroupSendTextModel_, GroupSendText> listener) {
    onMutation();
    if (listener == null) {
      this.taskStateClickListener_OnClickListener = null;
    } else {
      this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendTextModel_ taskStateClickListener(
      View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener_OnClickListener = taskStateClickListener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener_OnClickListener;
  }

  @Override
  public GroupSendTextModel_ ellipsesListener(EllipsisTextView.EllipsisListener ellipsesListener) {
    onMutation();
    this.ellipsesListener_EllipsisListener = ellipsesListener;
    return this;
  }

  public EllipsisTextView.EllipsisListener ellipsesListener() {
    return ellipsesListener_EllipsisListener;
  }

  @Override
  public GroupSendTextModel_ avatarListener(
      OnModelClickListener<GroupSendTextModel_, GroupSendText> listener) {
    onMutation();
    if (listener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendTextModel_ avatarListener(View.OnClickListener avatarListener) {
    onMutation();
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  @Override
  public GroupSendTextModel_ avatarLongListener(
      OnModelLongClickListener<GroupSendTextModel_, GroupSendText> listener) {
    onMutation();
    if (listener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      // The same wrapper class also serves long clicks, adapting OnModelLongClickListener to
      // View.OnLongClickListener.
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendTextModel_ avatarLongListener(
      View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @Override
  public GroupSendTextModel_ longClickListener(
      OnModelLongClickListener<GroupSendTextModel_, GroupSendText> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendTextModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public GroupSendTextModel_ richTextClickListener(
      OnRichClickListener richTextClickListener) {
    onMutation();
    // No wrapping is done for this type. The listener is passed to the view as given, and unbind
    // sets it to null.
    this.richTextClickListener_OnRichClickListener = richTextClickListener;
    return this;
  }

  public OnRichClickListener richTextClickListener() {
    return richTextClickListener_OnRichClickListener;
  }

  @Override
  public GroupSendTextModel_ quoteRecordClickListener(
      OnChatRecordQuoteClickListener quoteRecordClickListener) {
    onMutation();
    this.quoteRecordClickListener_OnChatRecordQuoteClickListener = quoteRecordClickListener;
    return this;
  }

  public OnChatRecordQuoteClickListener quoteRecordClickListener() {
    return quoteRecordClickListener_OnChatRecordQuoteClickListener;
  }

  @Override
  public GroupSendTextModel_ id(long id) {
    // Each id overload defers to the base class and returns this class's type, so chained calls
    // keep access to this model's setters.
    super.id(id);
    return this;
  }

  @Override
  public GroupSendTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupSendTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupSendTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupSendTextModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupSendTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupSendTextModel_ layout(int layoutRes) {
    // Layout resources cannot be used because the view comes only from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupSendTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Delegates to the base class. getSpanSize below is also overridden, so the base class's
    // handling of this callback decides how the two interact.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GroupSendTextModel_ show() {
    // Visibility changes go through the base class, which also takes part in equals through
    // super.equals.
    super.show();
    return this;
  }

  @Override
  public GroupSendTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupSendTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Any path that asks for a layout resource fails here, so getViewType is overridden to avoid
    // it.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GroupSendTextModel_ reset() {
    // The lifecycle listeners, required-value flags and all fields return to their declared
    // defaults. Index and content return to null, so addTo will throw until both are set again.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    name_CharSequence = null;
    avatar_String = null;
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
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    longClickListener_OnLongClickListener = null;
    richTextClickListener_OnRichClickListener = null;
    quoteRecordClickListener_OnChatRecordQuoteClickListener = null;
    // The base class is reset last, after this class's own state.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GroupSendTextModel_)) {
      return false;
    }
    // Base-class state, such as the id, must match before any field of this class is compared.
    if (!super.equals(o)) {
      return false;
    }
    GroupSendTextModel_ that = (GroupSendTextModel_) o;
    // Listeners count only by presence. Two models whose bound listeners are different non-null
    // objects still compare equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if ((quoteRecord_ChatRecordQuote != null ? !quoteRecord_ChatRecordQuote.equals(that.quoteRecord_ChatRecordQuote) : that.quoteRecord_ChatRecordQuote != null)) {
      return false;
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      return false;
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      return false;
    }
    // Primitive flags are compared directly. A model with needSendReceipt true never equals one
    // with false.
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
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      return false;
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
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
    // Reached only when every value field matches by equals and every callback matches in
    // presence.
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as result = 31 * result + term. For example, starting from a base
    // hash of 0, a set onModelBoundListener gives 31 * 0 + 1 = 1 after the first step.
    int result = super.hashCode();
    // Callbacks contribute 1 or 0 instead of their own hash. This keeps hashCode consistent with
    // equals, which compares them only by null-ness.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (quoteRecord_ChatRecordQuote != null ? quoteRecord_ChatRecordQuote.hashCode() : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    // Booleans contribute 1 for true and 0 for false, just as set callbacks do.
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + (ellipsis_Boolean ? 1 : 0);
    result = 31 * result + (expanded_Boolean ? 1 : 0);
    result = 31 * result + (content_String != null ? content_String.hashCode() : 0);
    result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
    result = 31 * result + (contactShownInfoProvider_ContactShownInfoProvider != null ? 1 : 0);
    result = 31 * result + (expandClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (ellipsesListener_EllipsisListener != null ? 1 : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (richTextClickListener_OnRichClickListener != null ? 1 : 0);
    result = 31 * result + (quoteRecordClickListener_OnChatRecordQuoteClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle listeners are omitted. The text ends with the base class's own
    // description appended after the closing brace.
    return "GroupSendTextModel_{"
        + "name_CharSequence=" + name_CharSequence
        + ", avatar_String=" + avatar_String
        + ", quoteRecord_ChatRecordQuote=" + quoteRecord_ChatRecordQuote
        + ", hostApp_String=" + hostApp_String
        + ", index_String=" + index_String
        + ", needSendReceipt_Boolean=" + needSendReceipt_Boolean
        + ", ellipsis_Boolean=" + ellipsis_Boolean
        + ", expanded_Boolean=" + expanded_Boolean
        + ", content_String=" + content_String
        + ", msgState_Integer=" + msgState_Integer
        + ", contactShownInfoProvider_ContactShownInfoProvider=" + contactShownInfoProvider_ContactShownInfoProvider
        + ", expandClickListener_OnClickListener=" + expandClickListener_OnClickListener
        + ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener
        + ", ellipsesListener_EllipsisListener=" + ellipsesListener_EllipsisListener
        + ", avatarListener_OnClickListener=" + avatarListener_OnClickListener
        + ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + ", richTextClickListener_OnRichClickListener=" + richTextClickListener_OnRichClickListener
        + ", quoteRecordClickListener_OnChatRecordQuoteClickListener=" + quoteRecordClickListener_OnChatRecordQuoteClickListener
        + "}"
        + super.toString();
  }

  // Spans the full row width.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // For a grid with 4 spans, this returns 4 regardless of position or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns the constant 0 instead of deriving the type from a layout, because getDefaultLayout
    // throws for this model.
    return 0;
  }
}
