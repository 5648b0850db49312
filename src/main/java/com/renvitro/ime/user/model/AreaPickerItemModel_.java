/*
 * Epoxy model for one area picker row. It holds the area text, the end and checked flags and a
 * click listener, builds an AreaPickerItem in code, and pushes those values onto the view when
 * bound. Each setter calls onMutation before writing, so the base class can detect edits made
 * after the model was added. A BitSet records which required values were set, so addTo can reject
 * a model with no area. When the model rebinds over an earlier AreaPickerItemModel_, only values
 * that differ reach the view. equals and hashCode cover the same fields, and they compare
 * listeners only by whether they are present.
 */
package com.renvitro.ime.user.model;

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

public class AreaPickerItemModel_ extends EpoxyModel<AreaPickerItem> implements GeneratedModel<AreaPickerItem>, AreaPickerItemModelBuilder {
  private OnModelBoundListener<AreaPickerItemModel_, AreaPickerItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AreaPickerItemModel_, AreaPickerItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AreaPickerItemModel_, AreaPickerItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AreaPickerItemModel_, AreaPickerItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set by area(String) and tested in addTo. reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  /**
   * Stays null until area(String) succeeds. Since that setter refuses null and addTo demands it, a
   * model that passes addTo holds non-null text here.
   */
  private String area_String;

  private boolean isEnd_Boolean = false;

  private boolean isCheck_Boolean = false;

  /**
   * Set either directly or as a wrapper around a model-aware listener. unbind removes it from the
   * view again.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // If area was never set, bit 0 is clear and adding fails with IllegalStateException. This
    // check follows super.addTo and the debug validation.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setArea");
    }
  }

  @Override
  public AreaPickerItem buildView(ViewGroup parent) {
    // The view is built in code rather than inflated, which is why layout and getDefaultLayout
    // throw. Full width with content height makes each row stretch across the list.
    AreaPickerItem v = new AreaPickerItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AreaPickerItem object,
      final int position) {
    // Throws if any setter ran between addTo and this bind. That way the view never shows values
    // other than those the controller diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AreaPickerItem object) {
    super.bind(object);
    object.isCheck(isCheck_Boolean);
    object.setClickListener(clickListener_OnClickListener);
    object.setArea(area_String);
    object.isEnd(isEnd_Boolean);
  }

  @Override
  public void bind(AreaPickerItem object, EpoxyModel previousModel) {
    // A previous model of another type offers no values to compare against, so every property is
    // set.
    if (!(previousModel instanceof AreaPickerItemModel_)) {
      bind(object);
      return;
    }
    AreaPickerItemModel_ that = (AreaPickerItemModel_) previousModel;
    super.bind(object);
    if (isCheck_Boolean != that.isCheck_Boolean) {
      object.isCheck(isCheck_Boolean);
    }
    // Only a switch between null and non-null calls setClickListener here, matching how equals
    // treats listeners.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    // Null-aware string comparison. For example, "A" to "B" or null to "A" calls setArea, while
    // "A" to "A" skips it.
    if (area_String != null ? !area_String.equals(that.area_String) : that.area_String != null) {
      object.setArea(area_String);
    }
    if (isEnd_Boolean != that.isEnd_Boolean) {
      object.isEnd(isEnd_Boolean);
    }
  }

  @Override
  public void handlePostBind(final AreaPickerItem object, int position) {
    // The bound callback runs before the check. A callback that calls a setter therefore makes the
    // validation throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AreaPickerItemModel_ onBind(
      OnModelBoundListener<AreaPickerItemModel_, AreaPickerItem> listener) {
    // Each setter flags the change first, so the base class can report edits made after the model
    // was added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AreaPickerItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Detaches the handler from the recycled view, so a later bind starts with no listener left
    // from this model.
    object.setClickListener(null);
  }

  @Override
  public AreaPickerItemModel_ onUnbind(
      OnModelUnboundListener<AreaPickerItemModel_, AreaPickerItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AreaPickerItem object) {
    // The model's own listener hears about the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AreaPickerItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AreaPickerItemModel_, AreaPickerItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AreaPickerItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AreaPickerItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AreaPickerItemModel_, AreaPickerItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AreaPickerItemModel_ area(String area) {
    // Null is refused before the required bit is set, so a failed call still leaves the model
    // counted as having no area.
    if (area == null) {
      throw new IllegalArgumentException("area cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.area_String = area;
    return this;
  }

  public String area() {
    return area_String;
  }

  @Override
  public AreaPickerItemModel_ isEnd(boolean isEnd) {
    onMutation();
    this.isEnd_Boolean = isEnd;
    return this;
  }

  public boolean isEnd() {
    return isEnd_Boolean;
  }

  @Override
  public AreaPickerItemModel_ isCheck(boolean isCheck) {
    onMutation();
    this.isCheck_Boolean = isCheck;
    return this;
  }

  public boolean isCheck() {
    return isCheck_Boolean;
  }

  @Override
  public AreaPickerItemModel_ clickListener(
      OnModelClickListener<AreaPickerItemModel_, AreaPickerItem> clickListener) {
    onMutation();
    // A null model-aware listener clears the field. Otherwise it is wrapped so it can be stored as
    // a plain View.OnClickListener, replacing whatever either overload set before.
    if (clickListener == null) {this.clickListener_OnClickListener = null;
    } else {this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);}
    return this;
  }

  @Override
  public AreaPickerItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // Uses the same field as the model-aware overload, so the last call wins.
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public AreaPickerItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AreaPickerItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AreaPickerItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AreaPickerItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AreaPickerItemModel_ id(CharSequence key1, CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public AreaPickerItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AreaPickerItemModel_ layout(int layoutRes) {
    // Views come from buildView, so a layout resource cannot apply.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AreaPickerItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AreaPickerItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AreaPickerItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AreaPickerItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public AreaPickerItemModel_ reset() {
    // Returns every field to its start value, including the required-area bit. The instance needs
    // area again before it can be added.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    area_String = null;
    isEnd_Boolean = false;
    isCheck_Boolean = false;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AreaPickerItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AreaPickerItemModel_ that = (AreaPickerItemModel_) o;
    // Listeners count only by presence. Two models with different non-null handlers compare equal,
    // and the diff treats them as unchanged.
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
    if (area_String != null ? !area_String.equals(that.area_String) : that.area_String != null) {
      return false;
    }
    if (isEnd_Boolean != that.isEnd_Boolean) {
      return false;
    }
    if (isCheck_Boolean != that.isCheck_Boolean) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, so equal models hash alike. For example, two models with the
    // same area hash differently only if one has a click listener and the other has none.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (area_String != null ? area_String.hashCode() : 0);
    result = 31 * result + (isEnd_Boolean ? 1 : 0);
    result = 31 * result + (isCheck_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the four display fields. The bound, unbound and visibility listeners are left
    // out.
    return "AreaPickerItemModel_{" +
        "area_String=" + area_String +
        ", isEnd_Boolean=" + isEnd_Boolean +
        ", isCheck_Boolean=" + isCheck_Boolean +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, for example 3 of 3 in a three-column grid, so each row fills
    // its line.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
