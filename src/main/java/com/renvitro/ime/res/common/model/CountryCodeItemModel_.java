/*
 * Describes one CountryCodeItem row for an Epoxy list. It holds a name, a code, an isIme flag and
 * an optional click listener, creates the row view in code at full width, and copies these fields
 * onto the view on bind. Fluent setters report each change through onMutation and mark the
 * required fields in a bit set, and addTo rejects the model unless both name and code were set.
 * When a previous model is given, bind pushes only the fields that differ, and unbind clears the
 * view's click listener. Optional hooks for bind, unbind and visibility events are stored here and
 * called from the matching callbacks.
 */
package com.renvitro.ime.res.common.model;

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

public class CountryCodeItemModel_ extends EpoxyModel<CountryCodeItem>
    implements GeneratedModel<CountryCodeItem>, CountryCodeItemModelBuilder {
  private OnModelBoundListener<CountryCodeItemModel_, CountryCodeItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CountryCodeItemModel_, CountryCodeItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CountryCodeItemModel_, CountryCodeItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CountryCodeItemModel_, CountryCodeItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required setters have run: bit 1 is set by name() and bit 2 by code(). addTo
   * checks both bits, and reset clears them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  /**
   * Defaults to false, so a model whose isIme setter never ran binds the view with false.
   */
  private boolean isIme_Boolean = false;
  private String name_String;
  private String code_String;
  /**
   * Holds either the listener passed in directly or a wrapper around a model click listener. Null
   * means no listener, and bind passes that null on to the view.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-field checks run only after the model has been handed to the controller, and a
    // missing name is reported before a missing code.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setName");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setCode");
    }
  }

  @Override
  public CountryCodeItem buildView(ViewGroup parent) {
    CountryCodeItem v = new CountryCodeItem(parent.getContext());
    // MATCH_PARENT makes the row fill the list's width, and WRAP_CONTENT lets its height follow
    // its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CountryCodeItem object,
      final int position) {
    // Compares the model with the state recorded when it was added, so a setter called between
    // addTo and binding makes this throw.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CountryCodeItem object) {
    // After super.bind, all four fields are pushed, so a fresh view gets every value, including
    // null for an unset listener.
    super.bind(object);
    object.setName(name_String);
    object.setClickListener(clickListener_OnClickListener);
    object.setCode(code_String);
    object.isIme(isIme_Boolean);
  }

  @Override
  public void bind(CountryCodeItem object, EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed field by field, so every field is bound
    // in full.
    if (!(previousModel instanceof CountryCodeItemModel_)) {
      bind(object);
      return;
    }
    CountryCodeItemModel_ that = (CountryCodeItemModel_) previousModel;
    super.bind(object);
    // Name is set again when exactly one of the two is null, or when both are non-null and
    // unequal. For example, "A" after "A" skips the call, while "B" after "A" makes it.
    if ((name_String == null) != (that.name_String == null)) {
      object.setName(name_String);
    } else if (name_String != null && !name_String.equals(that.name_String)) {
        object.setName(name_String);
    }
    // The listener is compared only by whether one is set, so replacing one non-null listener with
    // another does not call setClickListener here.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    // Uses the same null-aware equality as name, written as a single condition.
    if (code_String != null ? !code_String.equals(that.code_String) : that.code_String != null) {
      object.setCode(code_String);
    }
    if (isIme_Boolean != that.isIme_Boolean) {
      object.isIme(isIme_Boolean);
    }
  }

  @Override
  public void handlePostBind(final CountryCodeItem object, int position) {
    // The bound hook runs before the second state check, so changes the hook makes to the model
    // are also covered by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CountryCodeItemModel_ onBind(
      OnModelBoundListener<CountryCodeItemModel_, CountryCodeItem> listener) {
    // Like every setter here, this calls onMutation before storing the value, so the base class
    // sees the change before the field moves.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CountryCodeItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener when the view is released keeps a recycled view from firing a click
    // listener that was set for this model.
    object.setClickListener(null);
  }

  @Override
  public CountryCodeItemModel_ onUnbind(
      OnModelUnboundListener<CountryCodeItemModel_, CountryCodeItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CountryCodeItem object) {
    // The stored hook sees the event before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CountryCodeItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CountryCodeItemModel_, CountryCodeItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CountryCodeItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CountryCodeItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CountryCodeItemModel_, CountryCodeItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CountryCodeItemModel_ isIme(boolean isIme) {
    onMutation();
    this.isIme_Boolean = isIme;
    return this;
  }

  public boolean isIme() {
    return isIme_Boolean;
  }

  @Override
  public CountryCodeItemModel_ name(String name) {
    // Null is rejected before the bit is set, so bit 1 only ever stands for a non-null name that
    // was stored.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.name_String = name;
    return this;
  }

  public String name() {
    return name_String;
  }

  @Override
  public CountryCodeItemModel_ code(String code) {
    // As with name, bit 2 is set only after a non-null code passes this check.
    if (code == null) {
      throw new IllegalArgumentException("code cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.code_String = code;
    return this;
  }

  public String code() {
    return code_String;
  }

  @Override
  public CountryCodeItemModel_ clickListener(
      OnModelClickListener<CountryCodeItemModel_, CountryCodeItem> clickListener) {
    onMutation();
    // A null model listener clears the field instead of wrapping null.
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      // The wrapper is a View.OnClickListener, so bind can hand it to the view like a plain
      // listener. Each call makes a new wrapper.
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public CountryCodeItemModel_ clickListener(
      View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * Each id overload only narrows the return type to this class, so chained calls keep this
   * model's own setters.
   */
  @Override
  public CountryCodeItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CountryCodeItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CountryCodeItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CountryCodeItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CountryCodeItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CountryCodeItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CountryCodeItemModel_ layout(int layoutRes) {
    // The row view is built in buildView and not from a layout resource, so both this and
    // getDefaultLayout throw.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CountryCodeItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CountryCodeItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CountryCodeItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CountryCodeItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the whole width: in a grid of 3 spans, this returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public CountryCodeItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // With the bits cleared, name and code must be set again before the next addTo.
    assignedAttributes_epoxyGeneratedModel.clear();
    // Each field returns to the same default as its declaration.
    isIme_Boolean = false;
    name_String = null;
    code_String = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  protected int getViewType() {
    // Returns 0 because this model has no layout id to report.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CountryCodeItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CountryCodeItemModel_ that = (CountryCodeItemModel_) o;
    // Hooks and the click listener count only by presence, while isIme, name and code compare by
    // value. hashCode uses this same set of fields.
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
    if (isIme_Boolean != that.isIme_Boolean) {
      return false;
    }
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      return false;
    }
    if (code_String != null ? !code_String.equals(that.code_String) : that.code_String != null) {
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
    // Each line multiplies the running result by 31 and adds the field's part, with a set hook
    // adding 1 and an unset one 0. For example, if super.hashCode() is h, a set bound hook gives
    // 31*h + 1 after this line.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isIme_Boolean ? 1 : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (code_String != null ? code_String.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the four data fields only, leaving out the hooks, and appends the base class text.
    return "CountryCodeItemModel_{"
        + "isIme_Boolean=" + isIme_Boolean
        + ", name_String=" + name_String
        + ", code_String=" + code_String
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }
}
