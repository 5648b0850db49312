/*
 * Binds one selectable engine row, an AIChatEngineItem view built in code, as an Epoxy list model.
 * Callers chain setters for name, description, icon, the check and premium flags and a click
 * listener. Each setter calls onMutation, so a change made after the model is added to a
 * controller is caught by the validation in handlePreBind and handlePostBind. addTo requires name,
 * icon and description to be set, which the assignedAttributes bits track. The full bind pushes
 * every value into the view, the diffing bind pushes only values that differ from the previous
 * model, and equals and hashCode compare the same fields so the controller can detect changed
 * rows.
 */
package com.renvitro.ime.inputmethod.view.ai;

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
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class AIChatEngineItemModel_ extends EpoxyModel<AIChatEngineItem> implements GeneratedModel<AIChatEngineItem>, AIChatEngineItemModelBuilder {
  /**
   * Bit 0 records name, bit 1 description and bit 2 icon. addTo checks these bits, so a missing
   * required value fails when the model is added instead of at bind time, and reset clears them.
   */
  private final BitSet assignedAttributes = new BitSet(6);
  /**
   * Optional lifecycle callbacks; equals and hashCode look only at whether each one is null.
   */
  private OnModelBoundListener<AIChatEngineItemModel_, AIChatEngineItem> onModelBoundListener;
  private OnModelUnboundListener<AIChatEngineItemModel_, AIChatEngineItem> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<AIChatEngineItemModel_, AIChatEngineItem> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<AIChatEngineItemModel_, AIChatEngineItem> onModelVisibilityChangedListener;

  private String name;

  private String description;

  private String icon;

  private boolean isCheck = false;

  private boolean isPremium = false;

  /**
   * Holds either a plain listener or a wrapper around an OnModelClickListener. bind hands it to
   * the view and unbind clears it from the view.
   */
  @Nullable
  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Throws IllegalStateException for the first missing required setter, checked in the order
    // name, icon, description; isCheck, isPremium and clickListener may stay at their defaults.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setIcon");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setDescription");
    }
  }

  @Override
  public AIChatEngineItem buildView(ViewGroup parent) {
    // The view is created from the parent's context rather than inflated, which is why layout and
    // getDefaultLayout throw. It fills the parent's width and wraps its content height.
    AIChatEngineItem view = new AIChatEngineItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AIChatEngineItem object,
      final int position) {
    // Compares the model with its state when it was added; a setter called in between makes this
    // fail with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AIChatEngineItem object) {
    super.bind(object);
    // Every field is pushed, including the default false flags and a null listener, so a recycled
    // view keeps nothing from the row it showed before.
    object.setName(name);
    object.setIcon(icon);
    object.isCheck(isCheck);
    object.setClickListener(clickListener);
    object.setDescription(description);
    object.isPremium(isPremium);
  }

  @Override
  public void bind(final AIChatEngineItem object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so this falls back to the
    // full bind.
    if (!(previousModel instanceof AIChatEngineItemModel_)) {
      bind(object);
      return;
    }
    AIChatEngineItemModel_ that = (AIChatEngineItemModel_) previousModel;
    super.bind(object);
    // Each string is reapplied only when it differs from the previous model, compared null-safely:
    // null against "A" differs, null against null does not.
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
    if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
      object.setIcon(icon);
    }
    if (isCheck != that.isCheck) {
      object.isCheck(isCheck);
    }
    // The listener is compared only by nullness, so setClickListener runs when a listener appears
    // or disappears but not when one non-null listener replaces another.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      object.setDescription(description);
    }
    if (isPremium != that.isPremium) {
      object.isPremium(isPremium);
    }
  }

  @Override
  public void handlePostBind(final AIChatEngineItem object, final int position) {
    // The bound callback runs before the second validation, so a setter called from inside the
    // callback is also reported.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AIChatEngineItemModel_ onBind(
      OnModelBoundListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
    // Every setter calls onMutation before changing its field, so changing a model that is already
    // added to a controller is detected.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(AIChatEngineItem object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // The unbound callback has already run with the view still holding its listener; clearing it
    // means the unbound view no longer calls this model's listener.
    object.setClickListener(null);
  }

  @Override
  public AIChatEngineItemModel_ onUnbind(
      OnModelUnboundListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AIChatEngineItem object) {
    // The model's own callback fires before the superclass handling, and onVisibilityChanged below
    // follows the same order.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AIChatEngineItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AIChatEngineItem object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AIChatEngineItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * 引擎名称
   */
  @Override
  public AIChatEngineItemModel_ name(@NonNull String name) {
    // Null is rejected at runtime with IllegalArgumentException despite @NonNull. The attribute
    // bit is set only after this check, so a failed call leaves the attribute unassigned.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.name = name;
    return this;
  }

  public String name() {
    return name;
  }

  /**
   * 引擎描述
   */
  @Override
  public AIChatEngineItemModel_ description(@NonNull String description) {
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    assignedAttributes.set(1);
    onMutation();
    this.description = description;
    return this;
  }

  public String description() {
    return description;
  }

  /**
   * 引擎Logo
   */
  @Override
  public AIChatEngineItemModel_ icon(@NonNull String icon) {
    if (icon == null) {
      throw new IllegalArgumentException("icon cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.icon = icon;
    return this;
  }

  public String icon() {
    return icon;
  }

  @Override
  public AIChatEngineItemModel_ isCheck(boolean isCheck) {
    // Unlike the string setters, the two flag setters set no attribute bit, because addTo does not
    // require them.
    onMutation();
    this.isCheck = isCheck;
    return this;
  }

  public boolean isCheck() {
    return isCheck;
  }

  @Override
  public AIChatEngineItemModel_ isPremium(boolean isPremium) {
    onMutation();
    this.isPremium = isPremium;
    return this;
  }

  public boolean isPremium() {
    return isPremium;
  }

  @Override
  public AIChatEngineItemModel_ clickListener(
      @Nullable OnModelClickListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
    onMutation();
    // A null listener clears the field. Otherwise the model-aware listener is wrapped into a
    // View.OnClickListener that the view can hold.
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public AIChatEngineItemModel_ clickListener(@Nullable View.OnClickListener clickListener) {
    // Shares one field with the other overload, so whichever is called last wins.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public AIChatEngineItemModel_ id(long id) {
    // The id overloads only forward to the superclass and return this typed as this class, so a
    // chain keeps access to this model's setters.
    super.id(id);
    return this;
  }

  @Override
  public AIChatEngineItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AIChatEngineItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public AIChatEngineItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AIChatEngineItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public AIChatEngineItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AIChatEngineItemModel_ layout(@LayoutRes int layoutRes) {
    // Views here are built in code, so a layout resource cannot be used and this always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AIChatEngineItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AIChatEngineItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AIChatEngineItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AIChatEngineItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public AIChatEngineItemModel_ reset() {
    // Listeners, attribute bits and values go back to their defaults before the superclass reset,
    // so addTo again requires name, icon and description.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    name = null;
    description = null;
    icon = null;
    isCheck = false;
    isPremium = false;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AIChatEngineItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AIChatEngineItemModel_ that = (AIChatEngineItemModel_) o;
    // Listeners count only by presence, not identity, so two models that differ only in which
    // non-null listener they carry compare equal.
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
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      return false;
    }
    if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
      return false;
    }
    if (isCheck != that.isCheck) {
      return false;
    }
    if (isPremium != that.isPremium) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals. Listeners and flags add 1 or 0 and strings add their hash or 0, so equal
    // models always get equal hashes.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (isCheck ? 1 : 0);
    result = 31 * result + (isPremium ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Field values come first, followed by the superclass's own string.
    return "AIChatEngineItemModel_{"
        + "name_String=" + name
        + ", description_String=" + description
        + ", icon_String=" + icon
        + ", isCheck_Boolean=" + isCheck
        + ", isPremium_Boolean=" + isPremium
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the row span the full width in a grid; with 3 spans, for
    // example, it takes all 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
