/*
 * Describes one CompactTeamDepartment row, a view built in code, for an Epoxy list. It holds the
 * title, count, divider flag, arrow end margin, disabled flag and click listener until the row is
 * bound. Each setter calls onMutation before it writes, then returns the model so calls can be
 * chained. A full bind pushes every value onto the view, while a bind against a previous model of
 * this type pushes only the values that differ; handlePostBind then calls updateUI once the values
 * are in place. equals and hashCode compare the values, but compare the listeners only by whether
 * they are null.
 */
package com.renvitro.ime.inputmethod.view.contact.model;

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

public class CompactTeamDepartmentModel_ extends EpoxyModel<CompactTeamDepartment>
    implements GeneratedModel<CompactTeamDepartment>, CompactTeamDepartmentModelBuilder {
  private OnModelBoundListener<CompactTeamDepartmentModel_, CompactTeamDepartment> onModelBoundListener;

  private OnModelUnboundListener<CompactTeamDepartmentModel_, CompactTeamDepartment> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<CompactTeamDepartmentModel_, CompactTeamDepartment> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<CompactTeamDepartmentModel_, CompactTeamDepartment> onModelVisibilityChangedListener;

  /**
   * Bit 0 is set only by title() and bit 3 only by arrowMarginEnd(); no other bit is set here.
   * reset clears them all, so title becomes required again.
   */
  private final BitSet assignedAttributes = new BitSet(6);

  private String title;

  private int count = 0;

  private boolean showDivider = false;

  /**
   * Read only when bit 3 is set. Otherwise the view's no-argument setter is used, so 0 here cannot
   * be told apart from "never assigned" without the bit.
   */
  private int arrowMarginEnd;

  private boolean disabled = false;

  /**
   * Holds either the raw listener or the wrapper built from an OnModelClickListener; null means no
   * listener.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // title() rejects null and sets bit 0 only after that check, so passing here means the title
    // bound later is non-null.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public CompactTeamDepartment buildView(ViewGroup parent) {
    CompactTeamDepartment v = new CompactTeamDepartment(parent.getContext());
    // MarginLayoutParams give the row the full parent width and its own content height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CompactTeamDepartment object,
      final int position) {
    // Checks that the model's state still matches what it was when the model was added, since a
    // later change would make the diff that chose this bind stale.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CompactTeamDepartment object) {
    super.bind(object);
    object.showDivider(showDivider);
    // A recycled view may still carry a margin from an earlier model, so an unassigned margin is
    // reset through the no-argument setter rather than skipped.
    if (assignedAttributes.get(3)) {
      object.setArrowMarginEnd(arrowMarginEnd);
    } else {
      object.setArrowMarginEnd();
    }
    object.setClickListener(clickListener);
    object.setDisabled(disabled);
    object.setTitle(title);
    object.setCount(count);
  }

  @Override
  public void bind(CompactTeamDepartment object, EpoxyModel previousModel) {
    // A previous model of another type gives no fields to compare, so every value is pushed.
    if (!(previousModel instanceof CompactTeamDepartmentModel_)) {
      bind(object);
      return;
    }
    CompactTeamDepartmentModel_ that = (CompactTeamDepartmentModel_) previousModel;
    super.bind(object);
    if (showDivider != that.showDivider) {
      object.showDivider(showDivider);
    }
    // Three cases: assigned here and different (for example 8 then 12) pushes 12; unassigned here
    // but assigned before restores the default; neither assigned does nothing.
    if (assignedAttributes.get(3)) {
      if (arrowMarginEnd != that.arrowMarginEnd) {
        object.setArrowMarginEnd(arrowMarginEnd);
      }
    } else if (that.assignedAttributes.get(3)) {
      object.setArrowMarginEnd();
    }
    // Only a change between null and non-null reaches the view here. Swapping one non-null
    // listener for another leaves the view's current listener in place, which matches equals.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (disabled != that.disabled) {
      object.setDisabled(disabled);
    }
    // The first test covers a change between null and a value. The second compares text, so an
    // equal string such as "Sales" to "Sales" makes no call.
    if ((title == null) != (that.title == null)) {
      object.setTitle(title);
    } else if (title != null && !title.equals(that.title)) {
      object.setTitle(title);
    }
    if (count != that.count) {
      object.setCount(count);
    }
  }

  @Override
  public void handlePostBind(final CompactTeamDepartment object, int position) {
    // The listener runs before validation, so a change it makes to the model is also caught.
    // updateUI comes last, after all setters have run.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.updateUI();
  }

  @Override
  public CompactTeamDepartmentModel_ onBind(
      OnModelBoundListener<CompactTeamDepartmentModel_, CompactTeamDepartment> listener) {
    // Each listener setter follows the same order: onMutation, assign, return this.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(CompactTeamDepartment object) {
    // The unbound listener still sees the view with its click listener attached, because the
    // listener is cleared only afterwards.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clearing the listener keeps a recycled view from calling back into this model's listener.
    object.setClickListener(null);
  }

  @Override
  public CompactTeamDepartmentModel_ onUnbind(
      OnModelUnboundListener<CompactTeamDepartmentModel_, CompactTeamDepartment> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CompactTeamDepartment object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The model's own listener is told first, then the base class handles the state.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CompactTeamDepartmentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CompactTeamDepartmentModel_, CompactTeamDepartment> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CompactTeamDepartment object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CompactTeamDepartmentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CompactTeamDepartmentModel_, CompactTeamDepartment> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * 标题
   *
   * @param title 标题
   */
  @Override
  public CompactTeamDepartmentModel_ title(String title) {
    // Rejecting null keeps bit 0 honest, since addTo trusts that bit as proof of a non-null title.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * 标题
   */
  public String title() {
    return title;
  }

  /**
   * 数字
   *
   * @param count 数字
   */
  @Override
  public CompactTeamDepartmentModel_ count(int count) {
    // count has no assigned bit, so the default 0 is bound like any other value.
    onMutation();
    this.count = count;
    return this;
  }

  /**
   * 数字
   */
  public int count() {
    return count;
  }

  /**
   * 显示分割线
   *
   * @param show 是否显示分割线
   */
  @Override
  public CompactTeamDepartmentModel_ showDivider(boolean show) {
    onMutation();
    this.showDivider = show;
    return this;
  }

  /**
   * 显示分割线
   */
  public boolean showDivider() {
    return showDivider;
  }

  /**
   * 箭头的EndMargin
   *
   * @param endMargin 箭头的EndMargin
   */
  @Override
  public CompactTeamDepartmentModel_ arrowMarginEnd(int endMargin) {
    // Setting bit 3 even for 0 matters: arrowMarginEnd(0) sends 0 to the view, while never calling
    // it uses the view's default.
    assignedAttributes.set(3);
    onMutation();
    this.arrowMarginEnd = endMargin;
    return this;
  }

  /**
   * 箭头的EndMargin
   */
  public int arrowMarginEnd() {
    return arrowMarginEnd;
  }

  /**
   * 是否不可点击
   *
   * @param disabled 是否不可点击
   */
  @Override
  public CompactTeamDepartmentModel_ disabled(boolean disabled) {
    onMutation();
    this.disabled = disabled;
    return this;
  }

  /**
   * 是否不可点击
   */
  public boolean disabled() {
    return disabled;
  }

  /**
   * 点击事件
   *
   * @param clickListener 点击事件
   */
  @Override
  public CompactTeamDepartmentModel_ clickListener(
      OnModelClickListener<CompactTeamDepartmentModel_, CompactTeamDepartment> clickListener) {
    onMutation();
    // A null listener stays null rather than being wrapped, so the nullness checks in bind and
    // equals still reflect what the caller passed.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper is what the view receives, so a click reaches the OnModelClickListener through
      // it.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * 点击事件
   *
   * @param clickListener 点击事件
   */
  @Override
  public CompactTeamDepartmentModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * 点击事件
   */
  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public CompactTeamDepartmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ layout(int layoutRes) {
    // The view comes from buildView, so layout resources have no meaning for this model.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CompactTeamDepartmentModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CompactTeamDepartmentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public CompactTeamDepartmentModel_ reset() {
    // Every field returns to its declared default and the listeners are dropped before the base
    // class resets, leaving the model as if newly built.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    title = null;
    count = 0;
    showDivider = false;
    arrowMarginEnd = 0;
    disabled = false;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CompactTeamDepartmentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CompactTeamDepartmentModel_ that = (CompactTeamDepartmentModel_) o;
    // Listeners count only by presence, so replacing one non-null listener with another keeps two
    // models equal and triggers no rebind.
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
    if ((title == null) != (that.title == null)) {
      return false;
    }
    // The earlier check has already settled the null cases, so this compares the title text when
    // both are non-null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (count != that.count) {
      return false;
    }
    if (showDivider != that.showDivider) {
      return false;
    }
    if (arrowMarginEnd != that.arrowMarginEnd) {
      return false;
    }
    if (disabled != that.disabled) {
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
    // Each term mirrors a test in equals, so listeners add 1 or 0 and never their own hash, which
    // keeps equal models hashing alike.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    // Primitive values go in directly; for example count 5 adds 5 after the running total is
    // multiplied by 31.
    result = 31 * result + count;
    result = 31 * result + (showDivider ? 1 : 0);
    result = 31 * result + arrowMarginEnd;
    result = 31 * result + (disabled ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CompactTeamDepartmentModel_{" +
        "title_String=" + title +
        ", count_Int=" + count +
        ", showDivider_Boolean=" + showDivider +
        ", arrowMarginEnd_Int=" + arrowMarginEnd +
        ", disabled_Boolean=" + disabled +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes the row fill every column of a grid; for example, with 3 spans it
    // takes all 3.
    return spanCount;
  }
}
