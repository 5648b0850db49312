/*
 * Holds the data for one contact-card message row, builds a SendContactCard view in code and
 * copies its data onto that view when a list binds it. Each setter calls onMutation and returns
 * this, so calls can be chained. cardName and index are required: their setters mark bits that
 * addTo checks. When a row is rebound against a previous model, only changed values are pushed to
 * the view. Listeners are compared only by whether they are null, here and in equals and hashCode.
 * unbind clears the view's listeners and stops its task animation, and reset restores the
 * constructor defaults.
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

import java.util.BitSet;

public class SendContactCardModel_ extends EpoxyModel<SendContactCard> implements GeneratedModel<SendContactCard>, SendContactCardModelBuilder {
  /**
   * Optional lifecycle callbacks, one per setter below; equals and hashCode count only whether
   * each is present.
   */
  private OnModelBoundListener<SendContactCardModel_, SendContactCard> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SendContactCardModel_, SendContactCard> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SendContactCardModel_, SendContactCard> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SendContactCardModel_, SendContactCard> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * One bit per property in field order, so cardName is bit 0 and index is bit 4. Only those two
   * bits are ever set and tested, by their setters and addTo; reset clears them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(10);

  /**
   * Required: addTo throws until cardName(String) has set bit 0, and that setter rejects null.
   */
  @Nullable
  private String cardName;

  @Nullable
  private String cardAvatar;

  private int cardMemberType;

  @Nullable
  private String hostApp;

  /**
   * Required the same way as cardName, through bit 4.
   */
  @Nullable
  private String index;

  private boolean needSendReceipt;

  @Nullable
  private Integer msgState;

  @Nullable
  private View.OnClickListener clickListener;

  @Nullable
  private View.OnLongClickListener longClickListener;

  @Nullable
  private View.OnClickListener taskStateClickListener;

  /**
   * These defaults match the values reset restores, so a reset model compares equal to a new one
   * with the same id.
   */
  public SendContactCardModel_() {
    cardMemberType = 0;
    needSendReceipt = false;
    clickListener = null;
    longClickListener = null;
    taskStateClickListener = null;
  }

  /**
   * super.addTo and addWithDebugValidation run before the checks. The required-value checks run in
   * that order, index first: a model missing both fails with the setIndex message.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setCardName");
    }
  }

  /**
   * The width fills the parent and the height wraps the content. They are set here because the
   * view is created in code, not inflated from a layout.
   */
  @Override
  public SendContactCard buildView(ViewGroup parent) {
    SendContactCard v = new SendContactCard(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Fails if any setter ran between adding the model to the controller and this bind, comparing
   * against the state recorded by addWithDebugValidation.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SendContactCard object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind for a view with no usable previous model: all ten values are pushed, null values
   * included.
   */
  @Override
  public void bind(SendContactCard object) {
    super.bind(object);
    object.setTaskStateClickListener(taskStateClickListener);
    object.setClickListener(clickListener);
    object.setIndex(index);
    object.setNeedSendReceipt(needSendReceipt);
    object.setLongClickListener(longClickListener);
    object.setMsgState(msgState);
    object.setCardAvatar(cardAvatar);
    object.setCardMemberType(cardMemberType);
    object.setHostApp(hostApp);
    object.setCardName(cardName);
  }

  /**
   * Falls back to the full bind when the previous model is another type. Otherwise each value is
   * set on the view only when it differs. Strings and msgState are compared with null-safe equals:
   * old "3" and new "3" skip setIndex, and old null and new "3" call it. Listeners are re-set only
   * when one side is null and the other is not, so going from listener A to listener B leaves the
   * view holding A.
   */
  @Override
  public void bind(SendContactCard object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SendContactCardModel_)) {
      bind(object);
      return;
    }
    SendContactCardModel_ that = (SendContactCardModel_) previousModel;
    super.bind(object);
    if ((taskStateClickListener == null) != (that.taskStateClickListener == null)) {
      object.setTaskStateClickListener(taskStateClickListener);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (index != null ? !index.equals(that.index) : that.index != null) {
      object.setIndex(index);
    }
    if (needSendReceipt != that.needSendReceipt) {
      object.setNeedSendReceipt(needSendReceipt);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClickListener(longClickListener);
    }
    if (msgState != null ? !msgState.equals(that.msgState) : that.msgState != null) {
      object.setMsgState(msgState);
    }
    if (cardAvatar != null ? !cardAvatar.equals(that.cardAvatar) : that.cardAvatar != null) {
      object.setCardAvatar(cardAvatar);
    }
    if (cardMemberType != that.cardMemberType) {
      object.setCardMemberType(cardMemberType);
    }
    if (hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null) {
      object.setHostApp(hostApp);
    }
    if (cardName != null ? !cardName.equals(that.cardName) : that.cardName != null) {
      object.setCardName(cardName);
    }
  }

  /**
   * The bound listener runs before the check, so a change it makes to this model during bind is
   * also caught by the validation.
   */
  @Override
  public void handlePostBind(final SendContactCard object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Like every listener setter here, it calls onMutation before storing the callback.
   */
  @Override
  public SendContactCardModel_ onBind(
      OnModelBoundListener<SendContactCardModel_, SendContactCard> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * After the unbound callback runs, the three listeners are set to null on the view and its
   * ongoing task animation is stopped. A recycled view then carries none of this model's callbacks
   * or animation into its next bind.
   */
  @Override
  public void unbind(SendContactCard object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
    object.setLongClickListener(null);
    object.setTaskStateClickListener(null);
    object.stopTaskOngoingAnimation();
  }

  @Override
  public SendContactCardModel_ onUnbind(
      OnModelUnboundListener<SendContactCardModel_, SendContactCard> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The model's own listener gets the new visibility state first, then the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(final int visibilityState, final SendContactCard object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SendContactCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendContactCardModel_, SendContactCard> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Passes both visible fractions and visible pixel sizes to the listener, then to the base class.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final SendContactCard object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) { onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth); }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
}

  @Override
  public SendContactCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SendContactCardModel_, SendContactCard> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * A null argument throws before bit 0 is set, so a failed call leaves the model still missing
   * its required name.
   */
  public SendContactCardModel_ cardName(@NonNull String cardName) {
    if (cardName == null) {
      throw new IllegalArgumentException("cardName cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.cardName = cardName;
    return this;
  }

  /**
   * Can return null before the setter is called or after reset, despite the required check in
   * addTo.
   */
  @Nullable
  public String cardName() {
    return cardName;
  }

  /**
   * Optional; null is stored as is and passed to the view on bind.
   */
  public SendContactCardModel_ cardAvatar(@Nullable String cardAvatar) {
    onMutation();
    this.cardAvatar = cardAvatar;
    return this;
  }

  @Nullable
  public String cardAvatar() {
    return cardAvatar;
  }

  /**
   * Any int is accepted; 0 is the default from the constructor and reset.
   */
  public SendContactCardModel_ cardMemberType(int cardMemberType) {
    onMutation();
    this.cardMemberType = cardMemberType;
    return this;
  }

  public int cardMemberType() {
    return cardMemberType;
  }

  public SendContactCardModel_ hostApp(@Nullable String hostApp) {
    onMutation();
    this.hostApp = hostApp;
    return this;
  }

  @Nullable
  public String hostApp() {
    return hostApp;
  }

  /**
   * Same contract as cardName: a null argument throws before bit 4 is set, so addTo would still
   * fail.
   */
  public SendContactCardModel_ index(@NonNull String index) {
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.index = index;
    return this;
  }

  @Nullable
  public String index() {
    return index;
  }

  public SendContactCardModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt;
  }

  /**
   * Boxed so that null can be stored and passed to the view, unlike the int cardMemberType.
   */
  public SendContactCardModel_ msgState(@Nullable Integer msgState) {
    onMutation();
    this.msgState = msgState;
    return this;
  }

  @Nullable
  public Integer msgState() {
    return msgState;
  }

  /**
   * A non-null callback is wrapped in WrappedEpoxyModelClickListener, which serves as a
   * View.OnClickListener and passes the model and view to the callback. A null argument clears the
   * field instead of wrapping.
   */
  public SendContactCardModel_ clickListener(
      @NonNull OnModelClickListener<SendContactCardModel_, SendContactCard> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Stores a plain view listener with no wrapping. It replaces any wrapped one, because both
   * overloads share one field.
   */
  public SendContactCardModel_ clickListener(@Nullable  View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * The same wrapper type adapts the long-click callback to View.OnLongClickListener; null clears
   * the field.
   */
  public SendContactCardModel_ longClickListener(
      @NonNull OnModelLongClickListener<SendContactCardModel_, SendContactCard> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  public SendContactCardModel_ longClickListener(@Nullable  View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  @Nullable
  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  /**
   * Listener for the card's task-state control, kept apart from the body listener; wrapping and
   * null handling match clickListener.
   */
  public SendContactCardModel_ taskStateClickListener(
      @NonNull OnModelClickListener<SendContactCardModel_, SendContactCard> taskStateClickListener) {
    onMutation();
    if (taskStateClickListener == null) {
      this.taskStateClickListener = null;
    } else {
      this.taskStateClickListener = new WrappedEpoxyModelClickListener<>(taskStateClickListener);
    }
    return this;
  }

  public SendContactCardModel_ taskStateClickListener(
      @Nullable  View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener = taskStateClickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener;
  }

  /**
   * The id overloads only delegate to the base class and return this concrete type, so chaining
   * continues with the card setters.
   */
  @Override
  public SendContactCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SendContactCardModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SendContactCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SendContactCardModel_ id(CharSequence key1) {
    super.id(key1);
    return this;
  }

  @Override
  public SendContactCardModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SendContactCardModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  /**
   * The view comes only from buildView, so setting a layout resource throws
   * UnsupportedOperationException.
   */
  @Override
  public SendContactCardModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SendContactCardModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Throws like layout, since there is no layout resource to fall back on.
   */
  @Override
@LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * show, show(boolean) and hide change visibility in the base class and return this type for
   * chaining.
   */
  @Override
  public SendContactCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SendContactCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SendContactCardModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * The bits are cleared together with the fields, so a reset model fails addTo again until
   * cardName and index are set. super.reset runs last, after this model's own state.
   */
  @Override
  public SendContactCardModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.cardName = null;
    this.cardAvatar = null;
    this.cardMemberType = 0;
    this.hostApp = null;
    this.index = null;
    this.needSendReceipt = false;
    this.msgState = null;
    this.clickListener = null;
    this.longClickListener = null;
    this.taskStateClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Data fields are compared by value, listeners only by whether they are null. Two models with
   * different non-null click listeners but the same data are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SendContactCardModel_)) return false;
    if (!super.equals(o)) return false;
    SendContactCardModel_ that = (SendContactCardModel_) o;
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
    if (cardName != null ? !cardName.equals(that.cardName) : that.cardName != null) {
      return false;
    }
    if (cardAvatar != null ? !cardAvatar.equals(that.cardAvatar) : that.cardAvatar != null) {
      return false;
    }
    if (cardMemberType != that.cardMemberType) {
      return false;
    }
    if (hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null) {
      return false;
    }
    if (index != null ? !index.equals(that.index) : that.index != null) {
      return false;
    }
    if (needSendReceipt != that.needSendReceipt) {
      return false;
    }
    if (msgState != null ? !msgState.equals(that.msgState) : that.msgState != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    if ((taskStateClickListener == null) != (that.taskStateClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals: each listener adds 1 if present and 0 if absent, and each data field adds its
   * value hash. For example, needSendReceipt true adds 1 at its step before the running total is
   * multiplied by 31 for msgState.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (cardName != null ? cardName.hashCode() : 0);
    result = 31 * result + (cardAvatar != null ? cardAvatar.hashCode() : 0);
    result = 31 * result + cardMemberType;
    result = 31 * result + (hostApp != null ? hostApp.hashCode() : 0);
    result = 31 * result + (index != null ? index.hashCode() : 0);
    result = 31 * result + (needSendReceipt ? 1 : 0);
    result = 31 * result + (msgState != null ? msgState.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    result = 31 * result + (taskStateClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Each label carries its type suffix; the base class's text is appended after the closing brace.
   */
  @Override
  public String toString() {
    return "SendContactCardModel_{" +
        "cardName_String=" + cardName +
        ", cardAvatar_String=" + cardAvatar +
        ", cardMemberType_Int=" + cardMemberType +
        ", hostApp_String=" + hostApp +
        ", index_String=" + index +
        ", needSendReceipt_Boolean=" + needSendReceipt +
        ", msgState_Integer=" + msgState +
        ", clickListener_OnClickListener=" + clickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener +
        ", taskStateClickListener_OnClickListener=" + taskStateClickListener +
        "}" + super.toString();
  }

  /**
   * The card takes the full row of a grid: with totalSpanCount 4, it returns 4 whatever the
   * position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns a constant instead of a layout id, since this model has no layout resource.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
