/*
 * Epoxy model for a NewOuterContactItem view built in code. It holds an avatar string, a name, an
 * integer apply state, three view listeners and four lifecycle listeners, each set through chained
 * setters that first call onMutation. The controller adds the model with addTo, and buildView
 * creates a full-width view. Binding sets every value, or only the changed ones when a previous
 * model is given, and handlePostBind then calls setStateInfo. equals and hashCode compare
 * listeners only by whether they are set, so diffing treats a new listener instance as no change.
 */
package com.renvitro.ime.contact.model;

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

/**
 * Generated file. Do not modify! 
 */
public class NewOuterContactItemModel_ extends EpoxyModel<NewOuterContactItem> implements GeneratedModel<NewOuterContactItem>, NewOuterContactItemModelBuilder {
  /**
   * The four lifecycle listeners are only invoked and compared for presence; they never reach the
   * view.
   */
  private OnModelBoundListener<NewOuterContactItemModel_, NewOuterContactItem> onModelBoundListener;

  private OnModelUnboundListener<NewOuterContactItemModel_, NewOuterContactItem> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<NewOuterContactItemModel_, NewOuterContactItem> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<NewOuterContactItemModel_, NewOuterContactItem> onModelVisibilityChangedListener;

  private String avatar = null;

  private CharSequence name = null;

  /**
   * Compared by value in the diff bind, in equals and in hashCode; reset returns it to 0.
   */
  private int applyState = 0;

  /**
   * Holds either a plain listener or a wrapped model-aware one, whichever setter ran last.
   */
  private View.OnClickListener actionClickListener = null;

  private View.OnClickListener clickListener = null;

  private View.OnLongClickListener longClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model with Epoxy's debug checks, which pair with the validation calls in
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public NewOuterContactItem buildView(ViewGroup parent) {
    NewOuterContactItem v = new NewOuterContactItem(parent.getContext());
    // Width fills the parent and height wraps the content, so each row spans the list
    // horizontally.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NewOuterContactItem object,
      final int position) {
    // Fails if a setter changed the model after it was added but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(NewOuterContactItem object) {
    super.bind(object);
    object.setName(name);
    object.setClickListener(clickListener);
    object.setAvatar(avatar);
    object.setApplyState(applyState);
    object.setLongClickListener(longClickListener);
    object.setActionClickListener(actionClickListener);
  }

  @Override
  public void bind(NewOuterContactItem object, EpoxyModel previousModel) {
    // A null previous model or one of another type cannot be diffed, so every property is bound in
    // full.
    if (!(previousModel instanceof NewOuterContactItemModel_)) {
      bind(object);
      return;
    }
    NewOuterContactItemModel_ that = (NewOuterContactItemModel_) previousModel;
    super.bind(object);
    // Null-safe compare: two null names count as equal, so nothing is set.
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
    // Only a change between set and unset rebinds the listener; if the old model had listener A
    // and the new one has B, the view keeps A.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      object.setAvatar(avatar);
    }
    // Primitive compare, for example 1 against 2 calls setApplyState(2).
    if (applyState != that.applyState) {
      object.setApplyState(applyState);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClickListener(longClickListener);
    }
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      object.setActionClickListener(actionClickListener);
    }
  }

  @Override
  public void handlePostBind(final NewOuterContactItem object, final int position) {
    // The bound listener runs before validation, so a listener that mutates the model makes the
    // check below fail.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after both full and diff binds, once all properties are already on the view.
    object.setStateInfo();
  }

  @Override
  public NewOuterContactItemModel_ onBind(
      OnModelBoundListener<NewOuterContactItemModel_, NewOuterContactItem> listener) {
    // Lets Epoxy detect changes made to a model that is already added to a controller.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(NewOuterContactItem object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Only listeners are cleared on unbind; name, avatar and apply state stay on the recycled view
    // until the next bind.
    object.setActionClickListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public NewOuterContactItemModel_ onUnbind(
      OnModelUnboundListener<NewOuterContactItemModel_, NewOuterContactItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NewOuterContactItem object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The custom listener is notified before the base class handles the state change.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NewOuterContactItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewOuterContactItemModel_, NewOuterContactItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NewOuterContactItem object) {
    if (onModelVisibilityChangedListener != null) {
      // Forwards the visible percentages and pixel sizes unchanged to the listener before the base
      // class sees them.
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NewOuterContactItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NewOuterContactItemModel_, NewOuterContactItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public NewOuterContactItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public String avatar() {
    return avatar;
  }

  @Override
  public NewOuterContactItemModel_ name(CharSequence name) {
    onMutation();
    this.name = name;
    return this;
  }

  public CharSequence name() {
    return name;
  }

  @Override
  public NewOuterContactItemModel_ applyState(int applyState) {
    onMutation();
    this.applyState = applyState;
    return this;
  }

  public int applyState() {
    return applyState;
  }

  @Override
  public NewOuterContactItemModel_ actionClickListener(
      OnModelClickListener<NewOuterContactItemModel_, NewOuterContactItem> actionClickListener) {
    onMutation();
    // Null clears the field; otherwise the model-aware listener is wrapped so it can serve as a
    // View.OnClickListener.
    if (actionClickListener == null) {
      this.actionClickListener = null;
    } else {
      this.actionClickListener = new WrappedEpoxyModelClickListener<>(actionClickListener);
    }
    return this;
  }

  @Override
  public NewOuterContactItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
    onMutation();
    // Stored as given and replaces any wrapped listener set earlier.
    this.actionClickListener = actionClickListener;
    return this;
  }

  public View.OnClickListener actionClickListener() {
    return actionClickListener;
  }

  @Override
  public NewOuterContactItemModel_ clickListener(
      OnModelClickListener<NewOuterContactItemModel_, NewOuterContactItem> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public NewOuterContactItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // Like the action listener, this replaces any wrapped listener set earlier.
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public NewOuterContactItemModel_ longClickListener(
      OnModelLongClickListener<NewOuterContactItemModel_, NewOuterContactItem> longClickListener) {
    onMutation();
    // The same wrapper type adapts the model-aware long-click listener to
    // View.OnLongClickListener.
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public NewOuterContactItemModel_ longClickListener(
      View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  @Override
  public NewOuterContactItemModel_ id(long id) {
    // The id overloads delegate to the base class and return this type so chained calls keep the
    // model's setters.
    super.id(id);
    return this;
  }

  @Override
  public NewOuterContactItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewOuterContactItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NewOuterContactItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewOuterContactItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public NewOuterContactItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NewOuterContactItemModel_ layout(int layoutRes) {
    // This model has no layout resource because its view is created in buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public NewOuterContactItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NewOuterContactItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewOuterContactItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewOuterContactItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The getViewType override below returns a constant, so view typing does not depend on this
    // method.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public NewOuterContactItemModel_ reset() {
    // Listeners and properties return to their field defaults before the base class resets its own
    // state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    this.avatar = null;
    this.name = null;
    this.applyState = 0;
    this.actionClickListener = null;
    this.clickListener = null;
    this.longClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NewOuterContactItemModel_)) return false;
    // Base class fields such as the id must match before this model's properties are compared.
    if (!super.equals(o)) return false;
    NewOuterContactItemModel_ that = (NewOuterContactItemModel_) o;
    // Listeners match when both are set or both are null, whatever the instances are.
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
    // Avatar and name use value equality, so equal text in different instances counts as equal.
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (applyState != that.applyState) {
      return false;
    }
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals: each listener adds 1 if set and 0 if not, so two models that differ only in
    // listener instances hash the same.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    // For example, applyState 2 adds 2 to 31 times the running result.
    result = 31 * result + applyState;
    result = 31 * result + (actionClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle listeners are left out; base class details follow the closing brace.
    return "NewOuterContactItemModel_{"
        + "avatar_String=" + avatar
        + ", name_CharSequence=" + name
        + ", applyState_Int=" + applyState
        + ", actionClickListener_OnClickListener=" + actionClickListener
        + ", clickListener_OnClickListener=" + clickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row, for example all 3 spans in a 3-column grid.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to derive the view type from
  @Override
  protected int getViewType() {
    return 0;
  }
}
