/*
 * Holds the values for one department row, builds its CheckTeamDepartment view in code and pushes
 * those values into the view when the row is bound. Setters call onMutation, store the value and
 * return this; title and arrowMarginEnd also set bits in a BitSet, so addTo can demand a title and
 * binding can tell an explicit arrow margin from none. On rebind, the two-argument bind pushes
 * only the values that differ from the previous model, and equals and hashCode cover the same
 * fields. Bound, unbound and visibility callbacks run from the matching lifecycle hooks, and
 * unbind strips both click handlers from the view.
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
import com.renvitro.ime.res.team.SwitcherCheckState;

import java.util.BitSet;

public class CheckTeamDepartmentModel_ extends EpoxyModel<CheckTeamDepartment>
    implements GeneratedModel<CheckTeamDepartment>, CheckTeamDepartmentModelBuilder {
  /**
   * Optional lifecycle callbacks, each null until set and invoked only when non-null; equals and
   * hashCode look only at whether each one is set.
   */
  private OnModelBoundListener<CheckTeamDepartmentModel_, CheckTeamDepartment> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CheckTeamDepartmentModel_, CheckTeamDepartment> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CheckTeamDepartmentModel_, CheckTeamDepartment> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CheckTeamDepartmentModel_, CheckTeamDepartment> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which attributes were set explicitly; the code here uses bit 0 for title and bit 5 for
   * arrowMarginEnd, and reset clears all bits.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);

  private String title;

  private int count;

  private int checkCount;

  private SwitcherCheckState checkState;

  private boolean showDivider;

  /**
   * Read by bind only when bit 5 is set; otherwise the stored number is ignored there, though
   * equals and hashCode still include it.
   */
  private int arrowMarginEnd;

  /**
   * Both handlers are kept as plain View.OnClickListener, either as passed in or wrapped from a
   * model-aware listener.
   */
  private View.OnClickListener checkListener_epoxyGeneratedModel;

  private View.OnClickListener clickListener_epoxyGeneratedModel;

  /**
   * Sets the same defaults that reset restores; title starts null, and arrowMarginEnd starts at 0
   * with its bit clear.
   */
  public CheckTeamDepartmentModel_() {
    super();
    this.count = 0;
    this.checkCount = 0;
    this.checkState = null;
    this.showDivider = false;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The row is added and its state recorded for later validation before the title check, so a
    // model without a title fails with IllegalStateException during the add.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public CheckTeamDepartment buildView(ViewGroup parent) {
    // The view is built in code and sized to full width with wrap-content height; no layout
    // resource is involved, which is why layout and getDefaultLayout throw.
    CheckTeamDepartment v = new CheckTeamDepartment(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CheckTeamDepartment object,
      final int position) {
    // Fails with this message if the model's state no longer matches what was recorded when it was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CheckTeamDepartment object) {
    super.bind(object);
    // A full bind pushes every value, defaults included, because a recycled view may still show
    // another row's values.
    object.showDivider(showDivider);
    // Bit 5 set means the margin was given explicitly; otherwise the view's no-argument setter is
    // used, so arrowMarginEnd(0) and never calling it can bind differently.
    if (assignedAttributes_epoxyGeneratedModel.get(5)) {
      object.setArrowMarginEnd(arrowMarginEnd);
    } else {
      object.setArrowMarginEnd();
    }
    object.setClickListener(clickListener_epoxyGeneratedModel);
    object.setCheckListener(checkListener_epoxyGeneratedModel);
    object.setTitle(title);
    object.setCheckCount(checkCount);
    object.setCheckState(checkState);
    object.setCount(count);
  }

  @Override
  public void bind(CheckTeamDepartment object, EpoxyModel previousModel) {
    // A previous model of another type offers nothing to compare, so the full bind is used
    // instead.
    if (!(previousModel instanceof CheckTeamDepartmentModel_)) {
      bind(object);
      return;
    }
    CheckTeamDepartmentModel_ that = (CheckTeamDepartmentModel_) previousModel;
    super.bind(object);
    // Each value below is pushed only when it differs from the previous model, so an unchanged row
    // costs no view updates.
    if (showDivider != that.showDivider) {
      object.showDivider(showDivider);
    }
    // Three cases: this model has a margin that differs from the old one, so it is set; this one
    // has none but the old one had, so the view's default is restored; neither has one, so the
    // view is left alone. For example, old 16 and new unset calls the no-argument setter.
    if (assignedAttributes_epoxyGeneratedModel.get(5)) {
      if (arrowMarginEnd != that.arrowMarginEnd) {
        object.setArrowMarginEnd(arrowMarginEnd);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(5)) {
      object.setArrowMarginEnd();
    }
    // Handlers are compared only by being null or not, as in equals, so going from one non-null
    // listener to another makes no call here.
    if ((clickListener_epoxyGeneratedModel == null) != (that.clickListener_epoxyGeneratedModel == null)) {
      object.setClickListener(clickListener_epoxyGeneratedModel);
    }
    if ((checkListener_epoxyGeneratedModel == null) != (that.checkListener_epoxyGeneratedModel == null)) {
      object.setCheckListener(checkListener_epoxyGeneratedModel);
    }
    // Null-safe comparison, which also covers a title that was never set.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title);
    }
    if (checkCount != that.checkCount) {
      object.setCheckCount(checkCount);
    }
    // checkState may be null, which the constructor and reset use as its default.
    if (checkState != null ? !checkState.equals(that.checkState) : that.checkState != null) {
      object.setCheckState(checkState);
    }
    if (count != that.count) {
      object.setCount(count);
    }
  }

  @Override
  public void handlePostBind(final CheckTeamDepartment object, int position) {
    // The bound callback runs before the second validation, so a callback that changes this model
    // makes that validation fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CheckTeamDepartmentModel_ onBind(
      OnModelBoundListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener) {
    // Each setter calls onMutation before storing, so the base model sees every change made after
    // the model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CheckTeamDepartment object) {
    // The unbound callback still sees the view with its handlers attached; they are cleared
    // afterward so a recycled view no longer calls this row's handlers.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setCheckListener(null);
    object.setClickListener(null);
  }

  @Override
  public CheckTeamDepartmentModel_ onUnbind(
      OnModelUnboundListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CheckTeamDepartment object) {
    // The caller's callback runs before the superclass handling of the same state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CheckTeamDepartmentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CheckTeamDepartment object) {
    // Same order as above: the caller's callback runs first, then the superclass receives the
    // visible sizes and percentages.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CheckTeamDepartmentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ title(String title) {
    // Null is rejected before the bit is set, so a failed call leaves the title unset and addTo
    // will still throw.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    // Bit 0 is the one that addTo checks.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public CheckTeamDepartmentModel_ count(int count) {
    onMutation();
    this.count = count;
    return this;
  }

  public int count() {
    return count;
  }

  @Override
  public CheckTeamDepartmentModel_ checkCount(int checkCount) {
    onMutation();
    this.checkCount = checkCount;
    return this;
  }

  public int checkCount() {
    return checkCount;
  }

  @Override
  public CheckTeamDepartmentModel_ checkState(SwitcherCheckState checkState) {
    onMutation();
    this.checkState = checkState;
    return this;
  }

  public SwitcherCheckState checkState() {
    return checkState;
  }

  @Override
  public CheckTeamDepartmentModel_ showDivider(boolean showDivider) {
    onMutation();
    this.showDivider = showDivider;
    return this;
  }

  public boolean showDivider() {
    return showDivider;
  }

  @Override
  public CheckTeamDepartmentModel_ arrowMarginEnd(int arrowMarginEnd) {
    // Marks the margin as explicit even for 0, which makes bind use this number instead of the
    // view's default.
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.arrowMarginEnd = arrowMarginEnd;
    return this;
  }

  public int arrowMarginEnd() {
    return arrowMarginEnd;
  }

  @Override
  public CheckTeamDepartmentModel_ checkListener(
      OnModelClickListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener) {
    // A null listener clears the handler; otherwise it is wrapped so the callback receives this
    // model and its view along with the click.
    onMutation();
    if (listener == null) {
      this.checkListener_epoxyGeneratedModel = null;
    } else {
      this.checkListener_epoxyGeneratedModel = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ checkListener(View.OnClickListener checkListener) {
    // Stored as given, with no wrapping.
    onMutation();
    this.checkListener_epoxyGeneratedModel = checkListener;
    return this;
  }

  public View.OnClickListener checkListener() {
    return checkListener_epoxyGeneratedModel;
  }

  @Override
  public CheckTeamDepartmentModel_ clickListener(
      OnModelClickListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener_epoxyGeneratedModel = null;
    } else {
      this.clickListener_epoxyGeneratedModel = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_epoxyGeneratedModel = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_epoxyGeneratedModel;
  }

  /**
   * Each id overload defers to EpoxyModel and only narrows the return type so chaining stays on
   * this class.
   */
  @Override
  public CheckTeamDepartmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Rows are built only through buildView, so any layout resource is refused.
   */
  @Override
  public CheckTeamDepartmentModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CheckTeamDepartmentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * show, show(boolean) and hide keep the superclass behavior and only narrow the return type.
   */
  @Override
  public CheckTeamDepartmentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CheckTeamDepartmentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  public CheckTeamDepartmentModel_ reset() {
    // Clears every callback, value and attribute bit before the superclass reset, leaving title
    // unset, so addTo throws until title is called again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    title = null;
    this.count = 0;
    this.checkCount = 0;
    this.checkState = null;
    this.showDivider = false;
    arrowMarginEnd = 0;
    checkListener_epoxyGeneratedModel = null;
    clickListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any other type is unequal; super.equals then compares the base model state before the fields
    // here.
    if (!(o instanceof CheckTeamDepartmentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CheckTeamDepartmentModel_ that = (CheckTeamDepartmentModel_) o;
    // Callbacks and click handlers count only by presence, so two models with equal values but
    // different non-null handlers compare equal.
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
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (count != that.count) {
      return false;
    }
    if (checkCount != that.checkCount) {
      return false;
    }
    if (checkState != null ? !checkState.equals(that.checkState) : that.checkState != null) {
      return false;
    }
    if (showDivider != that.showDivider) {
      return false;
    }
    if (arrowMarginEnd != that.arrowMarginEnd) {
      return false;
    }
    if ((checkListener_epoxyGeneratedModel == null) != (that.checkListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((clickListener_epoxyGeneratedModel == null) != (that.clickListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Mirrors equals: each callback adds 1 when set and 0 when not, and the values are folded in
    // with a factor of 31 in int arithmetic, which wraps on overflow. For example, flipping only
    // showDivider from false to true adds 1 at that step, and the three later steps each multiply
    // by 31, so the result rises by 29791.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + count;
    _result = 31 * _result + checkCount;
    _result = 31 * _result + (checkState != null ? checkState.hashCode() : 0);
    _result = 31 * _result + (showDivider ? 1 : 0);
    _result = 31 * _result + arrowMarginEnd;
    _result = 31 * _result + (checkListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (clickListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the values and both handlers but leaves out the lifecycle callbacks, then appends the
    // base model text.
    return "CheckTeamDepartmentModel_{" +
        "title_String=" + title +
        ", count_Int=" + count +
        ", checkCount_Int=" + checkCount +
        ", checkState_SwitcherCheckState=" + checkState +
        ", showDivider_Boolean=" + showDivider +
        ", arrowMarginEnd_Int=" + arrowMarginEnd +
        ", checkListener_OnClickListener=" + checkListener_epoxyGeneratedModel +
        ", clickListener_OnClickListener=" + clickListener_epoxyGeneratedModel +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always fills the whole row: in a grid of 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // No layout resource backs this view, so 0 is returned here rather than a layout id.
    return 0;
  }
}
