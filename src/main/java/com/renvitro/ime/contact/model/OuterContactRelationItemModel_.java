/*
 * Describes one contact relation row for an Epoxy list: it holds the avatar string, the name, the
 * time string and two click listeners, builds an OuterContactRelationItem view in code and copies
 * those values onto it. Callers set values through the chained setters, each of which calls
 * onMutation first, then add the model to a controller; Epoxy later calls buildView, the bind
 * methods and unbind on recycled views. equals and hashCode cover the same state as bind, and the
 * model records its hash when it is added. The pre-bind and post-bind checks compare against that
 * recorded hash, so a change after adding is reported.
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
public class OuterContactRelationItemModel_ extends EpoxyModel<OuterContactRelationItem>
    implements GeneratedModel<OuterContactRelationItem>, OuterContactRelationItemModelBuilder {
  /**
   * Hooks that Epoxy calls on bind, unbind and visibility events; they are never pushed to the
   * view, and equals and hashCode only look at whether each one is set.
   */
  private OnModelBoundListener<OuterContactRelationItemModel_, OuterContactRelationItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<OuterContactRelationItemModel_, OuterContactRelationItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<OuterContactRelationItemModel_, OuterContactRelationItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<OuterContactRelationItemModel_, OuterContactRelationItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Values copied onto the view in bind; null is a legal value and is passed straight to the
   * view's setter.
   */
  private String avatar_String;

  private CharSequence name_CharSequence;

  private String time_String;

  private View.OnClickListener clickListener_OnClickListener;

  private View.OnLongClickListener longClickListener_OnLongClickListener;

  /**
   * Every property starts as null, the same state reset leaves behind.
   */
  public OuterContactRelationItemModel_() {
    super();
    this.avatar_String = null;
    this.name_CharSequence = null;
    this.time_String = null;
    this.clickListener_OnClickListener = null;
    this.longClickListener_OnLongClickListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then the debug validation records this model's state so that later
    // changes can be detected.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public OuterContactRelationItem buildView(ViewGroup parent) {
    // The view is built from the parent's context with no layout resource, which is why layout and
    // getDefaultLayout below both throw.
    OuterContactRelationItem view = new OuterContactRelationItem(parent.getContext());
    // Sets full parent width and content height, with margin-capable params.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final OuterContactRelationItem object,
      final int position) {
    // Fails when any setter ran between addTo and binding, found by comparing the current state
    // against the one recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(OuterContactRelationItem object) {
    // Full bind pushes all five values, including nulls, so a recycled view drops whatever the
    // last model left on it.
    super.bind(object);
    object.setName(name_CharSequence);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setTime(time_String);
  }

  @Override
  public void bind(OuterContactRelationItem object, EpoxyModel previousModel) {
    // With no previous model of this type there is nothing to diff against, so it falls back to
    // the full bind.
    if (!(previousModel instanceof OuterContactRelationItemModel_)) {
      bind(object);
      return;
    }
    OuterContactRelationItemModel_ that = (OuterContactRelationItemModel_) previousModel;
    super.bind(object);
    // Text values are compared with equals, null-safe, and are set only when they differ; for
    // example, the same name with a new time calls setTime alone.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    // Listeners are compared only by being null or not, matching equals, so swapping one non-null
    // listener for another does not call setClickListener here and the view keeps the earlier
    // listener.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((time_String != null ? !time_String.equals(that.time_String) : that.time_String != null)) {
      object.setTime(time_String);
    }
  }

  @Override
  public void handlePostBind(OuterContactRelationItem object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model is
    // also reported by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OuterContactRelationItemModel_ onBind(
      OnModelBoundListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener) {
    // Each listener setter calls onMutation before the write, like the value setters, because
    // these listeners count in equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(OuterContactRelationItem object) {
    // Only the click listeners are cleared on the view, so a detached view holds no reference to
    // this model's callbacks; the text and avatar stay until the next bind overwrites them.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public OuterContactRelationItemModel_ onUnbind(
      OnModelUnboundListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OuterContactRelationItem object) {
    // The user listener sees the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OuterContactRelationItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OuterContactRelationItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public OuterContactRelationItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ avatar(String avatar) {
    // Value setters follow one pattern: onMutation, store the value, return this for chaining,
    // with no copying or checks.
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public OuterContactRelationItemModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public OuterContactRelationItemModel_ time(String time) {
    onMutation();
    this.time_String = time;
    return this;
  }

  public String time() {
    return time_String;
  }

  @Override
  public OuterContactRelationItemModel_ clickListener(
      OnModelClickListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener) {
    onMutation();
    // A null model-aware listener clears the field; otherwise it is wrapped so the plain View
    // listener it becomes can report this model and view to the callback.
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // Replaces any wrapped listener set by the overload above; the last call wins.
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public OuterContactRelationItemModel_ longClickListener(
      OnModelLongClickListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      // The same wrapper class serves the long-click listener.
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ longClickListener(
      View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public OuterContactRelationItemModel_ id(long id) {
    // Each id overload only forwards to the base and narrows the return type so calls can keep
    // chaining.
    super.id(id);
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ layout(int layoutRes) {
    // Layout resources are rejected because buildView always creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public OuterContactRelationItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OuterContactRelationItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same reason as layout: this model never inflates a resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public OuterContactRelationItemModel_ reset() {
    // Clears every field, listeners included, and then lets the base reset its own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.avatar_String = null;
    this.name_CharSequence = null;
    this.time_String = null;
    this.clickListener_OnClickListener = null;
    this.longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Checks go from identity, to type, to the base state such as id, and then to each field; for
    // listeners it only asks whether both are set or both are null.
    if (this == o) return true;
    if (!(o instanceof OuterContactRelationItemModel_)) return false;
    if (!super.equals(o)) return false;
    OuterContactRelationItemModel_ that = (OuterContactRelationItemModel_) o;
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
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      return false;
    }
    if ((time_String != null ? !time_String.equals(that.time_String) : that.time_String != null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier fold; a listener adds 1 when set and 0 when null, so replacing
    // one set listener with another leaves the hash unchanged and does not trip the change checks.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (time_String != null ? time_String.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the five view values and then the base string; the four model-level hooks are left
    // out.
    return "OuterContactRelationItemModel_{" +
        "avatar_String=" + avatar_String +
        ", name_CharSequence=" + name_CharSequence +
        ", time_String=" + time_String +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full span, so in a grid with 4 spans the row uses all 4 and fills the
    // width.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 so the view type does not depend on a layout resource, which this model
    // does not have.
    return 0;
  }
}
