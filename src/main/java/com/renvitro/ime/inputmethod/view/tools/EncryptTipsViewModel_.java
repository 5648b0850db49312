/*
 * Holds the display values and callbacks for one EncryptTipsView row in an Epoxy list and applies
 * them to the view when the row is bound. The chainable setters call onMutation before storing a
 * value, which lets Epoxy flag changes made after the model was added to a controller. The
 * one-argument bind pushes every value onto the view, the two-argument bind pushes only values
 * that differ from the previous model of this class, and unbind detaches the click callbacks.
 * equals and hashCode cover the same fields, comparing listeners only by whether they are set, and
 * Epoxy relies on them both for diffing and for its checks that a model was not changed after
 * being added.
 */
package com.renvitro.ime.inputmethod.view.tools;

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
import com.renvitro.ime.data.contactable.entity.Contactable;

/**
 * Epoxy model for a programmatically created {@link EncryptTipsView}.
 */
public class EncryptTipsViewModel_ extends EpoxyModel<EncryptTipsView> implements GeneratedModel<EncryptTipsView>, EncryptTipsViewModelBuilder {
  /**
   * Lifecycle listeners are invoked only when non-null. Only their presence, not their identity,
   * counts in equals and hashCode.
   */
  private OnModelBoundListener<EncryptTipsViewModel_, EncryptTipsView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EncryptTipsViewModel_, EncryptTipsView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EncryptTipsViewModel_, EncryptTipsView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EncryptTipsViewModel_, EncryptTipsView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Display values start at 0, false or null, and reset restores these same defaults.
   */
  private int unreadMessageCount_Int = 0;
  private int chatRecordDrawable_Int = 0;
  private boolean showExpandBtn_Boolean = false;
  private Contactable contactable_Contactable = null;
  private boolean contactableActive_Boolean = false;
  private boolean contactableVisible_Boolean = false;
  /**
   * Both overloads of each callback setter write to one field, so whichever overload was called
   * last wins.
   */
  private View.OnClickListener changeImeModeCallback_OnClickListener = null;
  private View.OnClickListener clearContactableListener_OnClickListener = null;
  private View.OnLongClickListener resetGuideConfig_OnLongClickListener = null;

  public EncryptTipsViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the base add, addWithDebugValidation sets up the checks that handlePreBind and
    // handlePostBind run later.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EncryptTipsView buildView(ViewGroup parent) {
    // The view is created in code rather than from a layout resource. It fills its parent in both
    // directions, and margin-capable params allow margins to be applied to it.
    EncryptTipsView v = new EncryptTipsView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final EncryptTipsView object, final int position) {
    // Fails if any setter changed the model after it was added, because the list diff was computed
    // from the earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(EncryptTipsView object) {
    super.bind(object);
    object.changeImeModeCallback(changeImeModeCallback_OnClickListener);
    object.unreadMessageCount(unreadMessageCount_Int);
    object.resetGuideConfig(resetGuideConfig_OnLongClickListener);
    object.chatRecordDrawable(chatRecordDrawable_Int);
    object.showExpandBtn(showExpandBtn_Boolean);
    object.contactableVisible(contactableVisible_Boolean);
    object.setClearContactableListener(clearContactableListener_OnClickListener);
    object.contactable(contactable_Contactable);
    object.contactableActive(contactableActive_Boolean);
  }

  @Override
  public void bind(EncryptTipsView object, EpoxyModel previousModel) {
    // A previous model of another class has no matching fields to compare, so everything is
    // rebound.
    if (!(previousModel instanceof EncryptTipsViewModel_)) {
      bind(object);
      return;
    }
    EncryptTipsViewModel_ that = (EncryptTipsViewModel_) previousModel;
    super.bind(object);
    // Listeners are compared by presence only. Moving between null and set triggers a call, while
    // replacing one non-null listener with another does not.
    if ((this.changeImeModeCallback_OnClickListener == null) != (that.changeImeModeCallback_OnClickListener == null)) {
      object.changeImeModeCallback(changeImeModeCallback_OnClickListener);
    }
    // Example: if the previous count is 3, the new count is 5 and every other field is equal, only
    // unreadMessageCount(5) reaches the view.
    if (this.unreadMessageCount_Int != that.unreadMessageCount_Int) {
      object.unreadMessageCount(unreadMessageCount_Int);
    }
    if ((this.resetGuideConfig_OnLongClickListener == null) != (that.resetGuideConfig_OnLongClickListener == null)) {
      object.resetGuideConfig(resetGuideConfig_OnLongClickListener);
    }
    if (this.chatRecordDrawable_Int != that.chatRecordDrawable_Int) {
      object.chatRecordDrawable(chatRecordDrawable_Int);
    }
    if (this.showExpandBtn_Boolean != that.showExpandBtn_Boolean) {
      object.showExpandBtn(showExpandBtn_Boolean);
    }
    if (this.contactableVisible_Boolean != that.contactableVisible_Boolean) {
      object.contactableVisible(contactableVisible_Boolean);
    }
    if ((this.clearContactableListener_OnClickListener == null) != (that.clearContactableListener_OnClickListener == null)) {
      object.setClearContactableListener(clearContactableListener_OnClickListener);
    }
    // If both values are null, no call is made. If this value is null and the previous one is set,
    // null is pushed. If this value is set, Contactable.equals on the previous value decides.
    if (this.contactable_Contactable != null ? !this.contactable_Contactable.equals(that.contactable_Contactable) : that.contactable_Contactable != null) {
      object.contactable(contactable_Contactable);
    }
    if (this.contactableActive_Boolean != that.contactableActive_Boolean) {
      object.contactableActive(contactableActive_Boolean);
    }
  }

  @Override
  public void handlePostBind(final EncryptTipsView object, final int position) {
    // The bound listener runs after the values are on the view. The check that follows then
    // confirms the model was not changed during binding.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   * <p>
   * Note: If multiple callbacks are set, only the last one that is set will be called.
   */
  @Override
  public EncryptTipsViewModel_ onBind(
      OnModelBoundListener<EncryptTipsViewModel_, EncryptTipsView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(EncryptTipsView object) {
    // Runs the unbound listener, then detaches the three click callbacks so that the recycled view
    // no longer calls into this model's callbacks. Display values are not cleared here.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.changeImeModeCallback(null);
    object.setClearContactableListener(null);
    object.resetGuideConfig(null);
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   * <p>
   * Note: If multiple callbacks are set, only the last one that is set will be called.
   */
  @Override
  public EncryptTipsViewModel_ onUnbind(
      OnModelUnboundListener<EncryptTipsViewModel_, EncryptTipsView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EncryptTipsView object) {
    // The registered listener is told first, then the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Register a listener that will be called when this model visibility state has changed.
   * <p>
   * Note: If multiple callbacks are set, only the last one that is set will be called.
   */
  @Override
  public EncryptTipsViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EncryptTipsViewModel_, EncryptTipsView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EncryptTipsView object) {
    // Same order as the state callback: the listener runs first, then the base class handles the
    // visible sizes and fractions.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Register a listener that will be called when this model visibility has changed.
   * <p>
   * Note: If multiple callbacks are set, only the last one that is set will be called.
   */
  @Override
  public EncryptTipsViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EncryptTipsViewModel_, EncryptTipsView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public EncryptTipsViewModel_ unreadMessageCount(int unreadMessageCount) {
    // Each setter calls onMutation before writing, so Epoxy can flag a change to a model that was
    // already added to a controller.
    onMutation();
    this.unreadMessageCount_Int = unreadMessageCount;
    return this;
  }

  /**
   * Plain getters return the stored value without calling onMutation, so reading a value never
   * counts as a change.
   */
  public int unreadMessageCount() {
    return unreadMessageCount_Int;
  }

  @Override
  public EncryptTipsViewModel_ chatRecordDrawable(int chatRecordDrawable) {
    onMutation();
    this.chatRecordDrawable_Int = chatRecordDrawable;
    return this;
  }

  public int chatRecordDrawable() {
    return chatRecordDrawable_Int;
  }

  @Override
  public EncryptTipsViewModel_ showExpandBtn(boolean showExpandBtn) {
    onMutation();
    this.showExpandBtn_Boolean = showExpandBtn;
    return this;
  }

  public boolean showExpandBtn() {
    return showExpandBtn_Boolean;
  }

  @Override
  public EncryptTipsViewModel_ contactable(Contactable contactable) {
    onMutation();
    this.contactable_Contactable = contactable;
    return this;
  }

  public Contactable contactable() {
    return contactable_Contactable;
  }

  @Override
  public EncryptTipsViewModel_ contactableActive(boolean contactableActive) {
    onMutation();
    this.contactableActive_Boolean = contactableActive;
    return this;
  }

  public boolean contactableActive() {
    return contactableActive_Boolean;
  }

  @Override
  public EncryptTipsViewModel_ contactableVisible(boolean contactableVisible) {
    onMutation();
    this.contactableVisible_Boolean = contactableVisible;
    return this;
  }

  public boolean contactableVisible() {
    return contactableVisible_Boolean;
  }

  @Override
  public EncryptTipsViewModel_ changeImeModeCallback(
      OnModelClickListener<EncryptTipsViewModel_, EncryptTipsView> listener) {
    onMutation();
    // A null model-aware listener clears the field. Otherwise it is wrapped into a
    // View.OnClickListener that forwards each click together with this model and its view.
    if (listener == null) {
      this.changeImeModeCallback_OnClickListener = null;
    } else {
      this.changeImeModeCallback_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public EncryptTipsViewModel_ changeImeModeCallback(View.OnClickListener changeImeModeCallback) {
    onMutation();
    this.changeImeModeCallback_OnClickListener = changeImeModeCallback;
    return this;
  }

  public View.OnClickListener changeImeModeCallback() {
    return changeImeModeCallback_OnClickListener;
  }

  @Override
  public EncryptTipsViewModel_ clearContactableListener(
      OnModelClickListener<EncryptTipsViewModel_, EncryptTipsView> listener) {
    onMutation();
    if (listener == null) {
      this.clearContactableListener_OnClickListener = null;
    } else {
      this.clearContactableListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public EncryptTipsViewModel_ clearContactableListener(
      View.OnClickListener clearContactableListener) {
    onMutation();
    this.clearContactableListener_OnClickListener = clearContactableListener;
    return this;
  }

  public View.OnClickListener clearContactableListener() {
    return clearContactableListener_OnClickListener;
  }

  @Override
  public EncryptTipsViewModel_ resetGuideConfig(
      OnModelLongClickListener<EncryptTipsViewModel_, EncryptTipsView> listener) {
    onMutation();
    if (listener == null) {
      this.resetGuideConfig_OnLongClickListener = null;
    } else {
      // The same wrapper type also serves as a View.OnLongClickListener, which lets the
      // model-aware long-click listener share this field with the plain form.
      this.resetGuideConfig_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public EncryptTipsViewModel_ resetGuideConfig(View.OnLongClickListener resetGuideConfig) {
    onMutation();
    this.resetGuideConfig_OnLongClickListener = resetGuideConfig;
    return this;
  }

  public View.OnLongClickListener resetGuideConfig() {
    return resetGuideConfig_OnLongClickListener;
  }

  @Override
  public EncryptTipsViewModel_ id(long id) {
    // Each id override only delegates to the base implementation and narrows the return type, so
    // chained calls keep this class.
    super.id(id);
    return this;
  }

  @Override
  public EncryptTipsViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EncryptTipsViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EncryptTipsViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EncryptTipsViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EncryptTipsViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EncryptTipsViewModel_ layout(int layoutRes) {
    // Views for this model are built in buildView, so asking for a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Specify a custom callback to return the span size for this model if it is used in a
   * grid layout.
   *
   * @see EpoxyModel#getSpanSize(int, int, int)
   */
  @Override
  public EncryptTipsViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public EncryptTipsViewModel_ show() {
    // show and hide delegate to the base class and return this type for chaining.
    super.show();
    return this;
  }

  @Override
  public EncryptTipsViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EncryptTipsViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No layout resource backs this model, so reaching this call always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public EncryptTipsViewModel_ reset() {
    // Sets every field back to its declared default, listeners included, and then lets the base
    // class reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    unreadMessageCount_Int = 0;
    chatRecordDrawable_Int = 0;
    showExpandBtn_Boolean = false;
    contactable_Contactable = null;
    contactableActive_Boolean = false;
    contactableVisible_Boolean = false;
    changeImeModeCallback_OnClickListener = null;
    clearContactableListener_OnClickListener = null;
    resetGuideConfig_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Epoxy's diffing depends on equality: a difference in any value compared here makes the row
    // count as changed, so it is rebound.
    if (o == this) {
      return true;
    }
    if (!(o instanceof EncryptTipsViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EncryptTipsViewModel_ that = (EncryptTipsViewModel_) o;
    // Listeners count only by presence, so two models with different non-null callbacks are equal,
    // and the row is not rebound for that difference alone.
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
    if (unreadMessageCount_Int != that.unreadMessageCount_Int) {
      return false;
    }
    if (chatRecordDrawable_Int != that.chatRecordDrawable_Int) {
      return false;
    }
    if (showExpandBtn_Boolean != that.showExpandBtn_Boolean) {
      return false;
    }
    // Two null contactables are equal. Otherwise Contactable.equals decides.
    if (contactable_Contactable != null ? !contactable_Contactable.equals(that.contactable_Contactable) : that.contactable_Contactable != null) {
      return false;
    }
    if (contactableActive_Boolean != that.contactableActive_Boolean) {
      return false;
    }
    if (contactableVisible_Boolean != that.contactableVisible_Boolean) {
      return false;
    }
    if ((changeImeModeCallback_OnClickListener == null) != (that.changeImeModeCallback_OnClickListener == null)) {
      return false;
    }
    if ((clearContactableListener_OnClickListener == null) != (that.clearContactableListener_OnClickListener == null)) {
      return false;
    }
    if ((resetGuideConfig_OnLongClickListener == null) != (that.resetGuideConfig_OnLongClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in the fields in the same order as equals, using the usual 31 multiplier. Each
    // listener adds 1 if set and 0 if not, matching equals so that equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Example: if super.hashCode() is h and all four lifecycle listeners are unset, the running
    // value before this line is 31^4·h. An unread count of 2 then gives 31^5·h + 2, with int
    // overflow wrapping, before the next field is mixed in.
    result = 31 * result + unreadMessageCount_Int;
    result = 31 * result + chatRecordDrawable_Int;
    result = 31 * result + (showExpandBtn_Boolean ? 1 : 0);
    result = 31 * result + (contactable_Contactable != null ? contactable_Contactable.hashCode() : 0);
    result = 31 * result + (contactableActive_Boolean ? 1 : 0);
    result = 31 * result + (contactableVisible_Boolean ? 1 : 0);
    result = 31 * result + (changeImeModeCallback_OnClickListener != null ? 1 : 0);
    result = 31 * result + (clearContactableListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (resetGuideConfig_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the display values and listeners, then appends the base class description.
    return "EncryptTipsViewModel_{"
        + "unreadMessageCount_Int=" + unreadMessageCount_Int
        + ", chatRecordDrawable_Int=" + chatRecordDrawable_Int
        + ", showExpandBtn_Boolean=" + showExpandBtn_Boolean
        + ", contactable_Contactable=" + contactable_Contactable
        + ", contactableActive_Boolean=" + contactableActive_Boolean
        + ", contactableVisible_Boolean=" + contactableVisible_Boolean
        + ", changeImeModeCallback_OnClickListener=" + changeImeModeCallback_OnClickListener
        + ", clearContactableListener_OnClickListener=" + clearContactableListener_OnClickListener
        + ", resetGuideConfig_OnLongClickListener=" + resetGuideConfig_OnLongClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the row fill a whole line in a grid. For example, with
    // 4 spans the row occupies all 4.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A fixed 0 keeps view-type lookup from depending on a layout resource, which this model
    // lacks, as getDefaultLayout shows.
    return 0;
  }
}
