/*
 * Describes one FeedBackClassify item to an Epoxy controller. Callers set a name and an optional
 * click listener with chained setters, then add the model, and Epoxy later calls buildView,
 * handlePreBind, bind, handlePostBind and unbind around each view shown. Every setter calls
 * onMutation before changing a field, and handlePreBind and handlePostBind check that the model's
 * state still matches what it was when added. equals and hashCode compare the name by value but
 * the listeners only by whether they are set, the same test bind uses when deciding what to push
 * to a reused view.
 */
package com.renvitro.ime.setting.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

/**
 * The Epoxy model of {@link FeedBackClassify} (as Epoxy's processor writes it from the view's
 * {@code @ModelView}/{@code @ModelProp}s): name is required, the click listener optional; the view
 * wraps its width and matches its height and shares a grid row (not full-span).
 */
public class FeedBackClassifyModel_ extends EpoxyModel<FeedBackClassify> implements GeneratedModel<FeedBackClassify>, FeedBackClassifyModelBuilder {
  /**
   * This and the next three optional callbacks stay null until set through onBind, onUnbind or an
   * onVisibility setter, and reset clears them.
   */
  private OnModelBoundListener<FeedBackClassifyModel_, FeedBackClassify> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FeedBackClassifyModel_, FeedBackClassify> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FeedBackClassifyModel_, FeedBackClassify> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FeedBackClassifyModel_, FeedBackClassify> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that name() succeeded; addTo reads it to enforce that a name is required.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private String name_String;

  /**
   * Stays null unless a clickListener setter is called; bind passes it on as it is, null included.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo, so a model without a name throws while the controller is
    // building its models.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
  }

  @Override
  public FeedBackClassify buildView(ViewGroup parent) {
    FeedBackClassify v = new FeedBackClassify(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FeedBackClassify object,
      final int position) {
    // Fails if the model's state no longer matches what it was when added, which catches a change
    // made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FeedBackClassify object) {
    super.bind(object);
    // A full bind sets both props every time, whatever the view showed before.
    object.setClickListener(clickListener_OnClickListener);
    object.setName(name_String);
  }

  @Override
  public void bind(FeedBackClassify object, EpoxyModel previousModel) {
    // A previous model of another class says nothing about the view's current state, so every prop
    // is set again.
    if (!(previousModel instanceof FeedBackClassifyModel_)) {
      bind(object);
      return;
    }
    FeedBackClassifyModel_ that = (FeedBackClassifyModel_) previousModel;
    super.bind(object);
    // Only a change between set and unset pushes the listener, so swapping one non-null listener
    // for another leaves the view's listener as it was.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    // Example: previous "Bug" and this "Bug" skips the call; previous "Bug" and this "UI" calls
    // setName("UI").
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      object.setName(name_String);
    }
  }

  @Override
  public void handlePostBind(final FeedBackClassify object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound callback, so a change made inside that callback is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FeedBackClassifyModel_ onBind(
      OnModelBoundListener<FeedBackClassifyModel_, FeedBackClassify> listener) {
    // onMutation runs first, so if Epoxy refuses the change the field is left untouched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FeedBackClassify object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's listener after the unbound callback, so a recycled view keeps no reference
    // to this model's listener.
    object.setClickListener(null);
  }

  @Override
  public FeedBackClassifyModel_ onUnbind(
      OnModelUnboundListener<FeedBackClassifyModel_, FeedBackClassify> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FeedBackClassify object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The model's own callback runs before the superclass handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FeedBackClassifyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FeedBackClassifyModel_, FeedBackClassify> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FeedBackClassify object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FeedBackClassifyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FeedBackClassifyModel_, FeedBackClassify> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FeedBackClassifyModel_ name(String name) {
    // Null is refused before bit 0 is set, so a failed call does not count as having set the name.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.name_String = name;
    return this;
  }

  public String name() {
    return name_String;
  }

  @Override
  public FeedBackClassifyModel_ clickListener(
      OnModelClickListener<FeedBackClassifyModel_, FeedBackClassify> clickListener) {
    onMutation();
    // A model-aware listener is wrapped to fit View.OnClickListener; passing null clears the
    // listener.
    if (clickListener == null) {this.clickListener_OnClickListener = null;
    } else {this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);}
    return this;
  }

  @Override
  public FeedBackClassifyModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public FeedBackClassifyModel_ id(long id) {
    // The id, span, show and hide overrides only change the return type to this class so that
    // calls can keep chaining.
    super.id(id);
    return this;
  }

  @Override
  public FeedBackClassifyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FeedBackClassifyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FeedBackClassifyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FeedBackClassifyModel_ id(CharSequence key1, CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public FeedBackClassifyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FeedBackClassifyModel_ layout(int layoutRes) {
    // The view is built in code by buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FeedBackClassifyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FeedBackClassifyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FeedBackClassifyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FeedBackClassifyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FeedBackClassifyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // With bit 0 cleared, the model must get a name again before the next addTo.
    assignedAttributes_epoxyGeneratedModel.clear();
    name_String = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FeedBackClassifyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FeedBackClassifyModel_ that = (FeedBackClassifyModel_) o;
    // Listeners count only by presence: two models whose click listeners are different but both
    // non-null are equal.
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
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener adds 1 before the next multiply: with super hash h, name n and no
    // listeners, result is h*31^6 + 31*n.hashCode().
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedBackClassifyModel_{" +
        "name_String=" + name_String +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // One span whatever totalSpanCount is: in a 4-column grid, four of these items fit per row.
    return 1;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout ID, since this model has no layout resource.
    return 0;
  }
}
