/*
 * Describes one full-width list item for an Epoxy controller, showing a SimpleToolsView that is
 * built in code rather than from a layout resource. A controller adds the model through addTo.
 * Epoxy then creates the view with buildView, runs handlePreBind, bind and handlePostBind, and
 * later unbind and the visibility callbacks. Each callback forwards to an optional listener set
 * through its matching fluent setter. The four listener fields are the model's only own state, and
 * equals and hashCode look only at whether each is set.
 */
package com.renvitro.ime.inputmethod.view.tools;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SimpleToolsViewModel_ extends EpoxyModel<SimpleToolsView>
    implements GeneratedModel<SimpleToolsView>, SimpleToolsViewModelBuilder {
  /**
   * Called from handlePostBind, after the view has been bound.
   */
  private OnModelBoundListener<SimpleToolsViewModel_, SimpleToolsView> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind, after the base class has unbound the view.
   */
  private OnModelUnboundListener<SimpleToolsViewModel_, SimpleToolsView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SimpleToolsViewModel_, SimpleToolsView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SimpleToolsViewModel_, SimpleToolsView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SimpleToolsViewModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller first, then addWithDebugValidation records the model's state
    // so handlePreBind and handlePostBind can detect later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SimpleToolsView buildView(ViewGroup parent) {
    SimpleToolsView view = new SimpleToolsView(parent.getContext());
    // MATCH_PARENT in both directions makes the view fill the parent's width and height;
    // MarginLayoutParams leaves room for margins.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    view.setLayoutParams(params);
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SimpleToolsView object,
      final int position) {
    // Compares against the state recorded in addTo and fails with this message, using position for
    // context, if a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SimpleToolsView object) {
    super.bind(object);
  }

  @Override
  public void bind(SimpleToolsView object, EpoxyModel previousModel) {
    // A previous model of another class has nothing comparable, so this falls back to a full bind.
    if (!(previousModel instanceof SimpleToolsViewModel_)) {
      bind(object);
      return;
    }
    SimpleToolsViewModel_ that = (SimpleToolsViewModel_) previousModel;
    // With no own properties there is nothing to diff, so the base bind is all that runs.
    super.bind(object);
  }

  @Override
  public void handlePostBind(final SimpleToolsView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A second check catches a bind call or bound listener that mutated the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SimpleToolsViewModel_ onBind(
      OnModelBoundListener<SimpleToolsViewModel_, SimpleToolsView> listener) {
    // onMutation runs before the assignment so the base class can flag a change made after the
    // model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SimpleToolsView object) {
    // The base class unbinds first, and the listener sees the view afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SimpleToolsViewModel_ onUnbind(
      OnModelUnboundListener<SimpleToolsViewModel_, SimpleToolsView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SimpleToolsView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener runs before the base class handles the new visibility state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SimpleToolsViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SimpleToolsViewModel_, SimpleToolsView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SimpleToolsView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SimpleToolsViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SimpleToolsViewModel_, SimpleToolsView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id overload hands its keys to the base class, which folds them into the model's single
   * id, and returns this typed model so calls can chain.
   */
  @Override
  public SimpleToolsViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SimpleToolsViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SimpleToolsViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SimpleToolsViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SimpleToolsViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SimpleToolsViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SimpleToolsViewModel_ layout(int layoutRes) {
    // Views come from buildView, so a layout resource has no meaning here.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SimpleToolsViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SimpleToolsViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SimpleToolsViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SimpleToolsViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SimpleToolsViewModel_ reset() {
    // Clears the listeners before super.reset clears the base state, such as the id and shown
    // flag.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SimpleToolsViewModel_)) return false;
    if (!super.equals(o)) return false;
    SimpleToolsViewModel_ that = (SimpleToolsViewModel_) o;
    // Only null versus set is compared, so two models whose different non-null bound listeners are
    // both set still count as equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals by adding 1 or 0 per listener; for example, with base hash h and only the
    // bound listener set, the result is ((h*31+1)*31+0)*31+0)*31+0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model has no own properties to print.
    return "SimpleToolsViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking every span makes the item fill a whole row, so a 4-span grid gives it 4.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 because there is no layout resource to serve as the view type, and
    // getDefaultLayout throws.
    return 0;
  }
}
