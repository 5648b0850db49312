/*
 * Drives one full-width row of an Epoxy list whose TeamDepartmentVisibility view is built in code.
 * The model holds a boolean and a click listener, pushes them into the view on bind, and clears
 * the listener on unbind. Setters and listener registrations start with onMutation and return the
 * model for chaining. equals and hashCode cover the boolean but only the null-ness of each
 * listener, and the diffing bind overload follows the same rule to skip redundant setter calls.
 * Debug validation compares the state recorded in addTo with the state seen before and after each
 * bind.
 */
package com.renvitro.ime.team.model;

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

/**
 * The Epoxy model of the programmatic TeamDepartmentVisibility view, as the processor writes it for
 * its two setters (departmentVisibility, departmentVisibilityListener).
 */
public class TeamDepartmentVisibilityModel_ extends EpoxyModel<TeamDepartmentVisibility> implements GeneratedModel<TeamDepartmentVisibility>, TeamDepartmentVisibilityModelBuilder {
  /**
   * These are optional lifecycle and visibility callbacks, set through onBind, onUnbind and the
   * two visibility-listener setters. Each one is invoked with this model as its first argument,
   * and reset sets all four back to null.
   */
  private OnModelBoundListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * These are the two values pushed into the view on bind. false and null are the defaults that
   * reset restores.
   */
  private boolean departmentVisibility = false;
  private View.OnClickListener departmentVisibilityListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state at add time, so that handlePreBind and
    // handlePostBind can detect later changes against it.
    addWithDebugValidation(controller);
  }

  @Override
  public TeamDepartmentVisibility buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, at full width and as tall as its
    // content. This is why layout and getDefaultLayout below throw.
    TeamDepartmentVisibility v = new TeamDepartmentVisibility(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, TeamDepartmentVisibility object, final int position) {
    // Throws if the model was changed after it was added to the controller, comparing against the
    // state recorded by addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(TeamDepartmentVisibility object) {
    super.bind(object);
    // A full bind sets both values on every call, so a recycled view never keeps the previous
    // row's listener or flag.
    object.setDepartmentVisibilityListener(departmentVisibilityListener);
    object.setDepartmentVisibility(departmentVisibility);
  }

  @Override
  public void bind(TeamDepartmentVisibility object, EpoxyModel previousModel) {
    // Without a previous model of this type there is nothing to diff against, so the full bind is
    // used instead.
    if (!(previousModel instanceof TeamDepartmentVisibilityModel_)) {
      bind(object);
      return;
    }
    TeamDepartmentVisibilityModel_ that = (TeamDepartmentVisibilityModel_) previousModel;
    super.bind(object);
    // The listener is reapplied only when it changes between null and non-null. Two different
    // non-null listeners count as the same here, which matches how equals treats them.
    if (((departmentVisibilityListener == null) != (that.departmentVisibilityListener == null))) {
      object.setDepartmentVisibilityListener(departmentVisibilityListener);
    }
    // For example, a previous value of false and a new value of true sets the view to true, while
    // false followed by false makes no call.
    if (departmentVisibility != that.departmentVisibility) {
      object.setDepartmentVisibility(departmentVisibility);
    }
  }

  @Override
  public void handlePostBind(TeamDepartmentVisibility object, int position) {
    // The bound callback runs before the second validation, so that check also covers any change
    // made while the callback ran.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TeamDepartmentVisibilityModel_ onBind(OnModelBoundListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> listener) {
    // onMutation lets Epoxy reject the change once the model may no longer be modified. The
    // listener and property setters below all begin with this call.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TeamDepartmentVisibility object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The click listener is cleared after the unbound callback runs, so the recycled view keeps no
    // reference to this row's handler.
    object.setDepartmentVisibilityListener(null);
  }

  @Override
  public TeamDepartmentVisibilityModel_ onUnbind(OnModelUnboundListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TeamDepartmentVisibility object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The registered callback sees the new visibility state before the base class handles it.
      // The same order applies to the percentage callback below.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TeamDepartmentVisibilityModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TeamDepartmentVisibility object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TeamDepartmentVisibilityModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ departmentVisibility(boolean departmentVisibility) {
    onMutation();
    this.departmentVisibility = departmentVisibility;
    return this;
  }

  public boolean departmentVisibility() {
    return departmentVisibility;
  }

  @Override
  public TeamDepartmentVisibilityModel_ departmentVisibilityListener(OnModelClickListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> departmentVisibilityListener) {
    onMutation();
    // A model-aware listener is wrapped in WrappedEpoxyModelClickListener so that the field can
    // hold a plain View.OnClickListener. A null argument clears the field without wrapping.
    if (departmentVisibilityListener == null) {
      this.departmentVisibilityListener = null;
    } else {
      this.departmentVisibilityListener = new WrappedEpoxyModelClickListener<>(departmentVisibilityListener);
    }
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ departmentVisibilityListener(View.OnClickListener departmentVisibilityListener) {
    onMutation();
    // This overload stores the platform listener as it is given. Both overloads write the same
    // field, so whichever is called last wins.
    this.departmentVisibilityListener = departmentVisibilityListener;
    return this;
  }

  public View.OnClickListener departmentVisibilityListener() {
    return departmentVisibilityListener;
  }

  @Override
  public TeamDepartmentVisibilityModel_ id(long id) {
    // The id overloads only narrow the return type to this class, so that chained calls keep
    // access to this model's setters.
    super.id(id);
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ layout(int layoutRes) {
    // A layout resource cannot apply to a view that buildView creates in code, so this setter
    // always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TeamDepartmentVisibilityModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TeamDepartmentVisibilityModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row fill a whole grid row. With 3 spans, for
    // example, it takes all 3 whatever its position.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public TeamDepartmentVisibilityModel_ reset() {
    // Every field is set back to its declared default before the base reset runs, so a reused
    // model carries nothing from its earlier values.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    departmentVisibility = false;
    departmentVisibilityListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TeamDepartmentVisibilityModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TeamDepartmentVisibilityModel_ that = (TeamDepartmentVisibilityModel_) o;
    // Each callback and the click listener count only by whether they are set. Two models that
    // differ only in which listener object they hold therefore compare equal, and Epoxy does not
    // treat that as a change.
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
    if (departmentVisibility != that.departmentVisibility) {
      return false;
    }
    if ((departmentVisibilityListener == null) != (that.departmentVisibilityListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term mirrors a check in equals. For example, with departmentVisibility true and no
    // click listener, the last two steps give 31 × r + 1, then 31 times that plus 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (departmentVisibility ? 1 : 0);
    result = 31 * result + (departmentVisibilityListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the two view properties are printed, followed by the base model's string.
    return "TeamDepartmentVisibilityModel_{" +
        "departmentVisibility_Boolean=" + departmentVisibility +
        ", departmentVisibilityListener_OnClickListener=" + departmentVisibilityListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // 0 stands for no layout resource, in line with layout and getDefaultLayout both throwing for
    // this model.
    return 0;
  }
}
