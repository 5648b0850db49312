/*
 * Epoxy model that drives a TipTextItem with a text and a background color, both of which must be
 * set before addTo accepts it. Each setter records its attribute in a BitSet and calls onMutation,
 * so the checks in handlePreBind and handlePostBind can detect changes made after the model was
 * added or during binding. bind pushes both values to the view; the overload given a previous
 * model of this class pushes only the values that differ. Optional listeners fire around bind,
 * unbind and visibility changes. equals and hashCode compare listeners only by whether they are
 * set, together with the two values.
 */
package com.renvitro.ime.res.common.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.res.common.R;

import java.util.BitSet;

/**
 * Epoxy model for a TipTextItem. item_tip is the layout TipTextItem inflates into itself, so the
 * view is built here and the layout only gives the model its view type.
 */
public class TipTextItemModel_ extends EpoxyModel<TipTextItem> implements GeneratedModel<TipTextItem>, TipTextItemModelBuilder {
  /**
   * Each listener is null until set through its setter; only whether one is set takes part in
   * equals and hashCode.
   */
  private OnModelBoundListener<TipTextItemModel_, TipTextItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TipTextItemModel_, TipTextItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TipTextItemModel_, TipTextItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TipTextItemModel_, TipTextItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0: content was set; bit 1: backgroundColor was set.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Null until content is called; the setter rejects null, so once addTo has passed it holds a
   * real string.
   */
  private String content_String;

  /**
   * The default 0 cannot tell unset from set: backgroundColor(0) still sets bit 1, so addTo
   * accepts an explicit 0 but rejects a model where backgroundColor was never called.
   */
  private int backgroundColor_Int = 0;

  /**
   * Required attributes are checked by their BitSet bits rather than by value, and only after the
   * model has been handed to the controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for content");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for backgroundColor");
    }
  }

  /**
   * The view is built in code with the parent's context; MarginLayoutParams fill the parent's
   * width and wrap the content's height.
   */
  @Override
  public TipTextItem buildView(ViewGroup parent) {
    TipTextItem v = new TipTextItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_tip;
  }

  /**
   * Throws if any setter ran after addTo, which each setter's onMutation call makes detectable.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TipTextItem data, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Pushes both values unconditionally, as a full bind for a fresh or reused view.
   */
  @Override
  public void bind(TipTextItem object) {
    super.bind(object);
    object.content(content_String);
    object.backgroundColor(backgroundColor_Int);
  }

  /**
   * A previous model of another class gets a full bind. Otherwise each value is pushed only if it
   * changed: previous content "a" with color 5 and new content "a" with color 7 calls only
   * backgroundColor(7). The content test is null-safe on both sides.
   */
  @Override
  public void bind(TipTextItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TipTextItemModel_)) {
      bind(object);
      return;
    }
    TipTextItemModel_ that = (TipTextItemModel_) previousModel;
    super.bind(object);
    if ((content_String != null ? !content_String.equals(that.content_String) : that.content_String != null)) {
      object.content(content_String);
    }
    if (backgroundColor_Int != that.backgroundColor_Int) {
      object.backgroundColor(backgroundColor_Int);
    }
  }

  /**
   * The bound listener runs before the check, so a change it makes to this model is also caught as
   * a change during binding.
   */
  @Override
  public void handlePostBind(final TipTextItem object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Setting a listener counts as a mutation, so doing it after addTo makes the next bind check
   * throw.
   */
  @Override
  public TipTextItemModel_ onBind(OnModelBoundListener<TipTextItemModel_, TipTextItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The superclass unbinds first; the listener then sees the view after that step.
   */
  @Override
  public void unbind(TipTextItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TipTextItemModel_ onUnbind(OnModelUnboundListener<TipTextItemModel_, TipTextItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener hears the new state before the superclass handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, TipTextItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TipTextItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TipTextItemModel_, TipTextItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TipTextItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TipTextItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TipTextItemModel_, TipTextItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Null is rejected before the bit is set, so a failed call leaves the model unchanged.
   */
  @Override
  public TipTextItemModel_ content(String content) {
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.content_String = content;
    return this;
  }

  public String content() {
    return content_String;
  }

  @Override
  public TipTextItemModel_ backgroundColor(int backgroundColor) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.backgroundColor_Int = backgroundColor;
    return this;
  }

  public int backgroundColor() {
    return backgroundColor_Int;
  }

  /**
   * Each id overload delegates to the superclass and returns this typed as TipTextItemModel_ so
   * builder calls can be chained.
   */
  @Override
  public TipTextItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TipTextItemModel_ id(Number... _epoxyIdHashCodeIds) {
    super.id(_epoxyIdHashCodeIds);
    return this;
  }

  @Override
  public TipTextItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TipTextItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TipTextItemModel_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public TipTextItemModel_ id(CharSequence key, long secondaryHash) {
    super.id(key, secondaryHash);
    return this;
  }

  @Override
  public TipTextItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TipTextItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TipTextItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TipTextItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TipTextItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Clears every listener, both required bits and both values, so addTo fails again until content
   * and backgroundColor are set once more.
   */
  @Override
  public TipTextItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    content_String = null;
    backgroundColor_Int = 0;
    super.reset();
    return this;
  }

  /**
   * Listeners count only by presence: two models with the same content and color and different
   * non-null bound listeners are equal, while one with a listener and one without are not.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TipTextItemModel_)) return false;
    if (!super.equals(o)) return false;
    TipTextItemModel_ that = (TipTextItemModel_) o;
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
    if ((content_String != null ? !content_String.equals(that.content_String) : that.content_String != null)) {
      return false;
    }
    return backgroundColor_Int == that.backgroundColor_Int;
  }

  /**
   * Mirrors equals: each listener adds 1 or 0, never its own hash, so equal models always get
   * equal hashes.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (content_String != null ? content_String.hashCode() : 0);
    result = 31 * result + backgroundColor_Int;
    return result;
  }

  /**
   * Listeners are left out; only the two values and the superclass's text appear.
   */
  @Override
  public String toString() {
    return "TipTextItemModel_{"
        + "content_String=" + content_String
        + ", backgroundColor_Int=" + backgroundColor_Int
        + "}"
        + super.toString();
  }
}
