/*
 * Describes one full-width CheckItem row for an Epoxy list. It builds the CheckItem view in code,
 * stores a title, a checked flag and a click callback, and pushes them onto the view on bind. A
 * model is configured through the chained setters, added with addTo, which demands a title, and
 * then bound. Binding against a previous model only touches the properties that differ. Each
 * setter calls onMutation first so the base model can detect changes made after adding, and equals
 * and hashCode cover the same fields, treating listeners only as set or unset.
 */
package com.renvitro.ime.res.common.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CheckItemModel_ extends EpoxyModel<CheckItem> implements GeneratedModel<CheckItem>, CheckItemModelBuilder {
  private OnModelBoundListener<CheckItemModel_, CheckItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CheckItemModel_, CheckItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CheckItemModel_, CheckItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CheckItemModel_, CheckItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records whether title has been called; addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private String title_String;

  /**
   * Defaults: unchecked and no click callback until the setters say otherwise.
   */
  private boolean isChecked_Boolean = false;

  private Function1<? super View, Unit> checkListener_Function1 = null;

  // A title must have been set before the model is added
  @Override
  public void addTo(EpoxyController controller) {
    // Registration and debug validation happen first. The title check then throws
    // IllegalStateException if title was never called since creation or the last reset.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for title");
    }
  }

  @Override
  public CheckItem buildView(ViewGroup parent) {
    // The view is built in code; its width fills the parent and its height wraps its content.
    CheckItem v = new CheckItem(parent.getContext());
    ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    v.setLayoutParams(p);
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    // No layout resource exists for this model, because buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, CheckItem data,
      final int position) {
    // Throws when the model's state differs from the state recorded when it was added, catching
    // changes made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CheckItem object) {
    // A plain bind applies all three properties, whatever the view currently shows.
    super.bind(object);
    object.setCheckListener(checkListener_Function1);
    object.title(title_String);
    object.isChecked(isChecked_Boolean);
  }

  @Override
  public void bind(CheckItem object, EpoxyModel previousModel) {
    // A previous model of another type says nothing about the view's current state, so a full bind
    // is done.
    if (!(previousModel instanceof CheckItemModel_)) {
      bind(object);
      return;
    }
    CheckItemModel_ that = (CheckItemModel_) previousModel;
    super.bind(object);
    // The listener is re-applied only when it changes between set and unset; two different
    // non-null callbacks count as the same here, matching equals.
    if ((checkListener_Function1 == null) != (that.checkListener_Function1 ==null)) {
      object.setCheckListener(checkListener_Function1);
    }
    // Null-safe comparison: previous "A" and new "A" skip the setter, while "A" to "B" or null to
    // "A" call it.
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      object.title(title_String);
    }
    if (isChecked_Boolean != that.isChecked_Boolean) {
      object.isChecked(isChecked_Boolean);
    }
  }

  @Override
  public void handlePostBind(final CheckItem object, int position) {
    // The user's bound listener runs after bind, and the second validation then throws if bind or
    // that listener changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CheckItemModel_ onBind(
      OnModelBoundListener<CheckItemModel_, CheckItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CheckItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The view's callback is cleared on unbind, so a recycled view cannot invoke this model's
    // function.
    object.setCheckListener(null);
  }

  @Override
  public CheckItemModel_ onUnbind(
      OnModelUnboundListener<CheckItemModel_, CheckItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CheckItem object) {
    // The user's listener is notified before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CheckItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckItemModel_, CheckItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CheckItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CheckItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckItemModel_, CheckItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CheckItemModel_ title(String title) {
    // title is mandatory and non-null; the assigned bit is set before the value is stored.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.title_String = title;
    return this;
  }

  public String title() {
    return title_String;
  }

  @Override
  public CheckItemModel_ isChecked(boolean isChecked) {
    onMutation();
    this.isChecked_Boolean = isChecked;
    return this;
  }

  public boolean isChecked() {
    return isChecked_Boolean;
  }

  @Override
  public CheckItemModel_ checkListener(Function1<? super View, Unit> checkListener) {
    onMutation();
    this.checkListener_Function1 = checkListener;
    return this;
  }

  public Function1<? super View, Unit> checkListener() {
    return checkListener_Function1;
  }

  @Override
  public CheckItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckItemModel_ id(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  @Override
  public CheckItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CheckItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CheckItemModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CheckItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CheckItemModel_ layout(int layoutRes) {
    // Like getDefaultLayout, this rejects layout resources because the view is built in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CheckItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public CheckItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CheckItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CheckItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CheckItemModel_ reset() {
    // Returns every field to its default, including the listeners and the title bit, so the model
    // must be configured again from scratch. super.reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    title_String = null;
    isChecked_Boolean = false;
    checkListener_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CheckItemModel_)) return false;
    // Base model state, such as the id, is compared before any field declared here.
    if (!super.equals(o)) return false;
    CheckItemModel_ that = (CheckItemModel_) o;
    // Listeners count only by whether they are set, not by which object they are.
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
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      return false;
    }
    if (isChecked_Boolean != that.isChecked_Boolean) {
      return false;
    }
    if ((checkListener_Function1 == null) != (that.checkListener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, so each listener adds 1 if set and 0 if not. With base hash h, no listeners,
    // a null title and isChecked true, the result is h·31^7 + 31, with int overflow wrapping
    // silently.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
    result = 31 * result + (isChecked_Boolean ? 1 : 0);
    result = 31 * result + (checkListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only title and the checked flag are printed; the listeners are left out.
    return "CheckItemModel_{"
        + "title_String=" + title_String
        + ", isChecked_Boolean=" + isChecked_Boolean
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row fill an entire row in a grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
