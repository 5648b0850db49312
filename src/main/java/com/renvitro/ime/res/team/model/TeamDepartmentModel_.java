/*
 * Supplies a list item model that builds a TeamDepartment view in code, stores its display
 * attributes, and pushes them onto the view when it is bound. Each setter calls onMutation before
 * changing a field, and a BitSet records which attributes were set explicitly. A title is required
 * before the model can be added to a controller. When a previous model of the same type is given,
 * binding calls only the view setters whose values differ. After every bind the bound listener
 * runs, the model is checked for changes made during the bind, and the view's updateUI is called.
 */
package com.renvitro.ime.res.team.model;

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
 * The view is built programmatically, so layout and default-layout requests throw, and the item
 * always takes a full row.
 */
public class TeamDepartmentModel_ extends EpoxyModel<TeamDepartment> implements GeneratedModel<TeamDepartment>, TeamDepartmentModelBuilder {
  private OnModelBoundListener<TeamDepartmentModel_, TeamDepartment> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TeamDepartmentModel_, TeamDepartment> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TeamDepartmentModel_, TeamDepartment> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TeamDepartmentModel_, TeamDepartment> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit indices follow the attribute order (0 title, 1 count, 2 isShowDesc, 3 showDivider, 4
   * arrowMarginEnd, 5 disabled, 6 clickListener), but only bits 0, 2 and 4 are ever set, in title,
   * isShowDesc and arrowMarginEnd.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);
  private String title;

  private int count = 0;

  /**
   * This has no declared default, so if bit 2 is unset the view's no-argument setIsShowDesc is
   * used instead of this field.
   */
  private boolean isShowDesc;

  private boolean showDivider = false;

  /**
   * Used only when bit 4 is set; otherwise binding calls the view's no-argument setArrowMarginEnd.
   */
  private int arrowMarginEnd;

  private boolean disabled = false;

  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The title check runs after the model is handed to the controller; a model given only
    // count(3), for example, fails here with IllegalStateException.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public TeamDepartment buildView(ViewGroup parent) {
    TeamDepartment v = new TeamDepartment(parent.getContext());
    // The item fills the parent's width and sizes its height to its content; MarginLayoutParams
    // lets margins be applied later.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TeamDepartment object, int position) {
    // Checks that the model was not changed after it was added, so a bind never shows state that
    // diffing did not see.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(TeamDepartment object) {
    super.bind(object);
    // A full bind pushes every attribute, even ones left at defaults, so a recycled view keeps no
    // values from its last item.
    object.showDivider(showDivider);
    // An explicitly set margin is passed on; otherwise the view's own default margin is restored.
    if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      object.setArrowMarginEnd(arrowMarginEnd);
    } else {
      object.setArrowMarginEnd();
    }
    object.setClickListener(clickListener);
    object.setDisabled(disabled);
    object.setTitle(title);
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.setIsShowDesc(isShowDesc);
    } else {
      object.setIsShowDesc();
    }
    object.setCount(count);
  }

  @Override
  public void bind(final TeamDepartment object, EpoxyModel previousModel) {
    // A previous model of another type gives no basis for comparison, so the view gets a full
    // bind.
    if (!(previousModel instanceof TeamDepartmentModel_)) {
      bind(object);
      return;
    }
    TeamDepartmentModel_ that = (TeamDepartmentModel_) previousModel;
    super.bind(object);
    if (showDivider != that.showDivider) {
      object.showDivider(showDivider);
    }
    if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      if (arrowMarginEnd != that.arrowMarginEnd) {
        object.setArrowMarginEnd(arrowMarginEnd);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(4)) {
      object.setArrowMarginEnd();
    }
    // Listeners are compared only by whether they are null, as in equals and hashCode, so a
    // non-null listener replaced by another non-null one is not pushed here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (disabled != that.disabled) {
      object.setDisabled(disabled);
    }
    // Null-safe comparison of titles; title is never null once set, but the previous model may
    // have been reset.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title);
    }
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      if (isShowDesc != that.isShowDesc) {
        object.setIsShowDesc(isShowDesc);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(2)) {
      // Same rule as the margin: the view's default is restored only when the previous model had
      // an explicit value.
      object.setIsShowDesc();
    }
    if (count != that.count) {
      object.setCount(count);
    }
  }

  @Override
  public void handlePostBind(final TeamDepartment object, int position) {
    // The bound listener runs before the check, so a listener that changes this model makes the
    // check throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called once after all setters, so the view can apply them together.
    object.updateUI();
  }

  public TeamDepartmentModel_ onBind(OnModelBoundListener<TeamDepartmentModel_, TeamDepartment> listener) {
    // onMutation runs before the field is stored, so a change to a model that is already added is
    // caught before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TeamDepartment object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's click listener after the unbound listener is notified, so a recycled view
    // does not keep this item's callback.
    object.setClickListener(null);
  }

  public TeamDepartmentModel_ onUnbind(OnModelUnboundListener<TeamDepartmentModel_, TeamDepartment> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final TeamDepartment object) {
    // The custom listener is notified before the superclass handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public TeamDepartmentModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TeamDepartmentModel_, TeamDepartment> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TeamDepartment object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public TeamDepartmentModel_ onVisibilityChanged(OnModelVisibilityChangedListener<TeamDepartmentModel_, TeamDepartment> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public TeamDepartmentModel_ title(String title) {
    if (title == null) {
      // A null title is rejected before bit 0 is set, so the bit means a non-null title exists.
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  /**
   * No bit is set; count is pushed on every full bind and defaults to 0.
   */
  public TeamDepartmentModel_ count(int count) {
    onMutation();
    this.count = count;
    return this;
  }

  public int count() {
    return count;
  }

  public TeamDepartmentModel_ isShowDesc(boolean isShowDesc) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.isShowDesc = isShowDesc;
    return this;
  }

  public boolean isShowDesc() {
    return isShowDesc;
  }

  public TeamDepartmentModel_ showDivider(boolean showDivider) {
    onMutation();
    this.showDivider = showDivider;
    return this;
  }

  public boolean showDivider() {
    return showDivider;
  }

  public TeamDepartmentModel_ arrowMarginEnd(int arrowMarginEnd) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.arrowMarginEnd = arrowMarginEnd;
    return this;
  }

  public int arrowMarginEnd() {
    return arrowMarginEnd;
  }

  public TeamDepartmentModel_ disabled(boolean disabled) {
    onMutation();
    this.disabled = disabled;
    return this;
  }

  public boolean disabled() {
    return disabled;
  }

  public TeamDepartmentModel_ clickListener(
      OnModelClickListener<TeamDepartmentModel_, TeamDepartment> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // Wraps the model-aware listener as a plain View.OnClickListener; a null argument clears the
      // listener instead.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public TeamDepartmentModel_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    // A plain listener is stored as given, replacing any wrapped one.
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public TeamDepartmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TeamDepartmentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TeamDepartmentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TeamDepartmentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamDepartmentModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TeamDepartmentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TeamDepartmentModel_ layout(int layoutRes) {
    // Views come from buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TeamDepartmentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TeamDepartmentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TeamDepartmentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TeamDepartmentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column: with a grid of 3 columns this returns 3, so the item fills a row.
    return totalSpanCount;
  }

  @Override
  public TeamDepartmentModel_ reset() {
    // Returns every field to its declared default and clears the bits, so a title must be set
    // again before the model is added.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    title = null;
    count = 0;
    isShowDesc = false;
    showDivider = false;
    arrowMarginEnd = 0;
    disabled = false;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TeamDepartmentModel_)) return false;
    if (!super.equals(o)) return false;
    TeamDepartmentModel_ that = (TeamDepartmentModel_) o;
    // Callbacks count only by presence, so two models with different non-null listeners of the
    // same kind compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (count != that.count) return false;
    if (isShowDesc != that.isShowDesc) return false;
    if (showDivider != that.showDivider) return false;
    if (arrowMarginEnd != that.arrowMarginEnd) return false;
    if (disabled != that.disabled) return false;
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term is folded in with the factor 31 over the same fields that equals checks, with
    // listeners adding 1 or 0, so equal models hash equally.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + count;
    result = 31 * result + (isShowDesc ? 1 : 0);
    result = 31 * result + (showDivider ? 1 : 0);
    result = 31 * result + arrowMarginEnd;
    result = 31 * result + (disabled ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the attributes and then the superclass text; the four callbacks are left out.
    return "TeamDepartmentModel_{"
        + "title_String=" + title
        + ", count_Int=" + count
        + ", isShowDesc_Boolean=" + isShowDesc
        + ", showDivider_Boolean=" + showDivider
        + ", arrowMarginEnd_Int=" + arrowMarginEnd
        + ", disabled_Boolean=" + disabled
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  // Programmatic views have no layout resource, so a fixed view type is used.
  @Override
  protected int getViewType() {
    return 0;
  }
}
