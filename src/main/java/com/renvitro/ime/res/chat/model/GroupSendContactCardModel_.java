/*
 * Describes one contact-card row for an Epoxy list and applies it to a GroupSendContactCard view
 * that it builds in code rather than from a layout resource. Chained setters store each attribute
 * in a field, and cardName and index are also marked in a bit set, because addTo rejects a model
 * that lacks either of them. On binding, either every attribute is pushed to the view, or, when
 * the previously bound model is given, only the attributes that differ from it. Unbinding detaches
 * the view's handlers and stops its ongoing task animation. equals and hashCode cover the same
 * fields, so list diffing sees any change to a row. Set all values before the model is added to a
 * controller, because later changes fail the validation checks.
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

import java.util.BitSet;

public class GroupSendContactCardModel_ extends EpoxyModel<GroupSendContactCard> implements GeneratedModel<GroupSendContactCard>, GroupSendContactCardModelBuilder {
  /**
   * Optional lifecycle callbacks. equals and hashCode compare them only by whether they are null,
   * and toString leaves them out.
   */
  private OnModelBoundListener<GroupSendContactCardModel_, GroupSendContactCard> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupSendContactCardModel_, GroupSendContactCard> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupSendContactCardModel_, GroupSendContactCard> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupSendContactCardModel_, GroupSendContactCard> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per attribute, in field order, for 14 attributes. Only bit 2 (cardName) and bit 6
   * (index) are ever set or read, and addTo checks exactly those two.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(14);
  private CharSequence name_CharSequence = null;
  private String avatar_String = null;
  private String cardName_String = null;
  private String cardAvatar_String = null;
  /**
   * Stays 0 when never set, and bind still passes that 0 to the view.
   */
  private int cardMemberType_Int = 0;
  private String hostApp_String = null;
  private String index_String = null;
  private boolean needSendReceipt_Boolean = false;
  /**
   * A boxed Integer so that "no state" can be null. Comparisons use equals, so two separate boxes
   * holding the same number count as equal.
   */
  private Integer msgState_Integer = null;
  /**
   * Every handler is kept as a plain View listener. The model-aware overloads below wrap their
   * argument before storing it here.
   */
  private android.view.View.OnClickListener avatarListener_OnClickListener = null;
  private android.view.View.OnLongClickListener avatarLongListener_OnLongClickListener = null;
  private android.view.View.OnClickListener clickListener_OnClickListener = null;
  private android.view.View.OnLongClickListener longClickListener_OnLongClickListener = null;
  private android.view.View.OnClickListener taskStateClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class performs the actual add to the controller. Debug validation then records the
    // model's state so that later mutations can be detected.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required-attribute checks run after the add. A model missing cardName or index throws
    // IllegalStateException here, and the cardName check comes first.
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setCardName");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public GroupSendContactCard buildView(ViewGroup parent) {
    // The view is built from the parent's context, so no layout resource is involved.
    GroupSendContactCard v = new GroupSendContactCard(parent.getContext());
    // The row fills the parent's width, and its height wraps its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupSendContactCard object,
      final int position) {
    // Runs before each bind and throws if any setter touched the model after addTo. The position
    // is included in the error.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupSendContactCard object) {
    // The base bind runs before any attribute is applied.
    super.bind(object);
    // Full bind. Every attribute is applied, including null and default values, so a recycled view
    // keeps nothing from the row it showed before.
    object.setName(name_CharSequence);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    object.setCardAvatar(cardAvatar_String);
    object.setCardMemberType(cardMemberType_Int);
    object.setHostApp(hostApp_String);
    object.setCardName(cardName_String);
    object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setMsgState(msgState_Integer);
    object.setAvatarListener(avatarListener_OnClickListener);
  }

  @Override
  public void bind(GroupSendContactCard object, EpoxyModel previousModel) {
    // A previous model of another class (or null) gives nothing to compare against, so the method
    // falls back to a full bind and returns early.
    if (!(previousModel instanceof GroupSendContactCardModel_)) {
      bind(object);
      return;
    }
    GroupSendContactCardModel_ that = (GroupSendContactCardModel_) previousModel;
    super.bind(object);
    // Null-safe comparison. If both names are null, no call is made. If the name goes from "A" to
    // null, setName(null) is called.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    // Handlers are compared only by whether they are set. Going from unset to set, or back, calls
    // the setter. Replacing one non-null handler with another makes no call here.
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if (((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null))) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if (((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null))) {
      object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    }
    if ((cardAvatar_String != null ? !cardAvatar_String.equals(that.cardAvatar_String) : that.cardAvatar_String != null)) {
      object.setCardAvatar(cardAvatar_String);
    }
    // Primitive comparison, so going from 0 to 1 re-applies the member type, while equal values
    // skip the call.
    if (cardMemberType_Int != that.cardMemberType_Int) {
      object.setCardMemberType(cardMemberType_Int);
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      object.setHostApp(hostApp_String);
    }
    if ((cardName_String != null ? !cardName_String.equals(that.cardName_String) : that.cardName_String != null)) {
      object.setCardName(cardName_String);
    }
    if (((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null))) {
      object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      object.setIndex(index_String);
    }
    if ((needSendReceipt_Boolean != that.needSendReceipt_Boolean)) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    // Uses the same null-safe rule as the strings. Going from null to 3 calls setMsgState(3).
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
      object.setMsgState(msgState_Integer);
    }
    if (((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null))) {
      object.setAvatarListener(avatarListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final GroupSendContactCard object, int position) {
    // The bound callback sees the view after all attributes have been applied.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A second check catches setters called from inside bind or from the bound callback.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GroupSendContactCardModel_ onBind(OnModelBoundListener<GroupSendContactCardModel_, GroupSendContactCard> listener) {
    // Notifying the base model before each change lets it reject mutation of a model that is
    // already added. Every setter below follows this pattern.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupSendContactCard object) {
    // The base unbind runs first, and the unbound callback runs before the handlers are cleared.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // All five handlers are cleared so a recycled view does not keep firing callbacks tied to the
    // old row.
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
    object.setTaskStateClickListener(null);
    // Ends any task animation still running, so it does not carry over to the next row this view
    // shows.
    object.stopTaskOngoingAnimation();
  }

  @Override
  public GroupSendContactCardModel_ onUnbind(OnModelUnboundListener<GroupSendContactCardModel_, GroupSendContactCard> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupSendContactCard object) {
    // The user callback runs before the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupSendContactCardModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupSendContactCardModel_, GroupSendContactCard> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupSendContactCard object) {
    // Forwards the visible fractions and pixel sizes unchanged, then lets the base class handle
    // them too.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupSendContactCardModel_ onVisibilityChanged(OnModelVisibilityChangedListener<GroupSendContactCardModel_, GroupSendContactCard> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupSendContactCardModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public GroupSendContactCardModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public GroupSendContactCardModel_ cardName(String cardName) {
    // A null cardName throws before the bit is set or the model changes, so a failed call leaves
    // addTo's check unsatisfied.
    if (cardName == null) {
      throw new IllegalArgumentException("cardName cannot be null");
    }
    // Marking bit 2 is what lets addTo accept the model. Passing an empty string still counts as
    // set.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.cardName_String = cardName;
    return this;
  }

  public String cardName() {
    return cardName_String;
  }

  @Override
  public GroupSendContactCardModel_ cardAvatar(String cardAvatar) {
    onMutation();
    this.cardAvatar_String = cardAvatar;
    return this;
  }

  public String cardAvatar() {
    return cardAvatar_String;
  }

  @Override
  public GroupSendContactCardModel_ cardMemberType(int cardMemberType) {
    onMutation();
    this.cardMemberType_Int = cardMemberType;
    return this;
  }

  public int cardMemberType() {
    return cardMemberType_Int;
  }

  @Override
  public GroupSendContactCardModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public GroupSendContactCardModel_ index(String index) {
    // Same rule as cardName: null is rejected before bit 6 is marked.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  @Override
  public GroupSendContactCardModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @Override
  public GroupSendContactCardModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState_Integer = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState_Integer;
  }

  @Override
  public GroupSendContactCardModel_ avatarListener(OnModelClickListener<GroupSendContactCardModel_, GroupSendContactCard> avatarListener) {
    onMutation();
    // Passing null clears the handler. Otherwise the model-aware listener is wrapped in a plain
    // View.OnClickListener, so it can be stored next to the direct overload's value.
    if (avatarListener == null) {
        this.avatarListener_OnClickListener = null;
    } else {
        this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(avatarListener);
    }
    return this;
  }

  @Override
  public GroupSendContactCardModel_ avatarListener(android.view.View.OnClickListener avatarListener) {
    onMutation();
    // The plain-listener overload stores its argument as it is, and null also clears the handler
    // here.
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  @Override
  public GroupSendContactCardModel_ avatarLongListener(OnModelLongClickListener<GroupSendContactCardModel_, GroupSendContactCard> avatarLongListener) {
    onMutation();
    if (avatarLongListener == null) {
        this.avatarLongListener_OnLongClickListener = null;
    } else {
        // Long-click handlers are wrapped by the same wrapper class as click handlers, then stored
        // as View.OnLongClickListener.
        this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(avatarLongListener);
    }
    return this;
  }

  @Override
  public GroupSendContactCardModel_ avatarLongListener(android.view.View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @Override
  public GroupSendContactCardModel_ clickListener(OnModelClickListener<GroupSendContactCardModel_, GroupSendContactCard> clickListener) {
    onMutation();
    if (clickListener == null) {
        this.clickListener_OnClickListener = null;
    } else {
        this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public GroupSendContactCardModel_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public GroupSendContactCardModel_ longClickListener(OnModelLongClickListener<GroupSendContactCardModel_, GroupSendContactCard> longClickListener) {
    onMutation();
    if (longClickListener == null) {
        this.longClickListener_OnLongClickListener = null;
    } else {
        this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public GroupSendContactCardModel_ longClickListener(android.view.View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public GroupSendContactCardModel_ taskStateClickListener(OnModelClickListener<GroupSendContactCardModel_, GroupSendContactCard> taskStateClickListener) {
    onMutation();
    if (taskStateClickListener == null) {
        this.taskStateClickListener_OnClickListener = null;
    } else {
        this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(taskStateClickListener);
    }
    return this;
  }

  @Override
  public GroupSendContactCardModel_ taskStateClickListener(android.view.View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener_OnClickListener = taskStateClickListener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener_OnClickListener;
  }

  @Override
  public GroupSendContactCardModel_ id(long id) {
    // Each id overload delegates to the base class and returns this typed model, so calls can keep
    // chaining.
    super.id(id);
    return this;
  }

  @Override
  public GroupSendContactCardModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupSendContactCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupSendContactCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupSendContactCardModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GroupSendContactCardModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupSendContactCardModel_ layout(int layoutRes) {
    // The view is always built in code, so any call to set a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupSendContactCardModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GroupSendContactCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupSendContactCardModel_ show(boolean show) {
    // Delegates the visibility flag to the base class and returns this model so calls can keep
    // chaining.
    super.show(show);
    return this;
  }

  @Override
  public GroupSendContactCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No default layout exists for this model, so asking for one throws as well.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the full width. In a grid with 3 spans, the method returns 3 whatever
    // the position.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public GroupSendContactCardModel_ reset() {
    // Returns every field to its initial value, so the model can be reused as if newly created.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits means cardName and index must be set again before the next addTo.
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    cardName_String = null;
    cardAvatar_String = null;
    cardMemberType_Int = 0;
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    msgState_Integer = null;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    clickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    taskStateClickListener_OnClickListener = null;
    // The base fields are reset after this class's own fields.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupSendContactCardModel_)) return false;
    // Base-model fields are compared before this class's attributes, and any difference there ends
    // the check.
    if (!super.equals(o)) return false;
    GroupSendContactCardModel_ that = (GroupSendContactCardModel_) o;
    // Listeners count only as present or absent, matching both the incremental bind and hashCode.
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
    // Values use null-safe equals, so null equals only null.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if ((cardName_String != null ? !cardName_String.equals(that.cardName_String) : that.cardName_String != null)) {
      return false;
    }
    if ((cardAvatar_String != null ? !cardAvatar_String.equals(that.cardAvatar_String) : that.cardAvatar_String != null)) {
      return false;
    }
    if (cardMemberType_Int != that.cardMemberType_Int) {
      return false;
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      return false;
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      return false;
    }
    if ((needSendReceipt_Boolean != that.needSendReceipt_Boolean)) {
      return false;
    }
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
      return false;
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      return false;
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      return false;
    }
    if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with the factor 31. A set listener adds 1 and an unset one adds 0,
    // so, for example, a base hash of 5 becomes 31*5+1=156 after an onBind listener is set.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (cardName_String != null ? cardName_String.hashCode() : 0);
    result = 31 * result + (cardAvatar_String != null ? cardAvatar_String.hashCode() : 0);
    // The member type is added as its raw int value.
    result = 31 * result + cardMemberType_Int;
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    // true adds 1 and false adds 0, so that equal models produce equal hashes.
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the 14 attributes followed by the base model's text. The four lifecycle callbacks are
    // not shown.
    return "GroupSendContactCardModel_{"  
        + "name_CharSequence=" + name_CharSequence
        + ", avatar_String=" + avatar_String
        + ", cardName_String=" + cardName_String
        + ", cardAvatar_String=" + cardAvatar_String
        + ", cardMemberType_Int=" + cardMemberType_Int
        + ", hostApp_String=" + hostApp_String
        + ", index_String=" + index_String
        + ", needSendReceipt_Boolean=" + needSendReceipt_Boolean
        + ", msgState_Integer=" + msgState_Integer
        + ", avatarListener_OnClickListener=" + avatarListener_OnClickListener
        + ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener
        + "}"
        + super.toString();
  }
}
