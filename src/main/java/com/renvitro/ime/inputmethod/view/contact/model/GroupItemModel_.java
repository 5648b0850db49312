/*
 * An Epoxy model that creates a GroupItem view in code, fills it with a required Group and an
 * optional click listener on bind, and passes bind, unbind and visibility events on to optional
 * listeners. Each setter calls onMutation before storing its value, so the base class can detect
 * changes made after the model was added to a controller. group(...) also sets a bit that addTo
 * checks, and reset clears it. equals and hashCode compare the group by value but listeners only
 * by whether they are set, and bind with a previous model reapplies only what differs under those
 * same rules.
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
import com.renvitro.ime.data.group.entity.Group;

import java.util.BitSet;

public class GroupItemModel_ extends EpoxyModel<GroupItem>
    implements GeneratedModel<GroupItem>, GroupItemModelBuilder {
  private OnModelBoundListener<GroupItemModel_, GroupItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupItemModel_, GroupItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupItemModel_, GroupItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupItemModel_, GroupItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that group(...) was called; addTo checks it and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private Group group_Group;

  private View.OnClickListener clickListener_OnClickListener;

  public GroupItemModel_() {
    super();
    this.clickListener_OnClickListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This runs after the model has been handed to the controller, so a model built without
    // calling group(...) fails as it is added rather than when it is later bound.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setGroup");
    }
  }

  @Override
  public GroupItem buildView(ViewGroup parent) {
    GroupItem v = new GroupItem(parent.getContext());
    // The view spans the full width of its parent and is only as tall as its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupItem object,
      final int position) {
    // Throws if any setter changed the model between addTo and this bind, for example a group set
    // again after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupItem object) {
    super.bind(object);
    object.setGroup(group_Group);
    object.setClickListener(clickListener_OnClickListener);
  }

  /**
   * Used when the view last showed another model; only the properties that differ from that model
   * are pushed to the view, and any other model type gets a full bind.
   */
  @Override
  public void bind(GroupItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof GroupItemModel_)) {
      bind(object);
      return;
    }
    GroupItemModel_ that = (GroupItemModel_) previousModel;
    super.bind(object);
    // Null-safe equals: the group is reapplied only when the two groups differ by equals,
    // including one null and one not.
    if ((group_Group != null ? !group_Group.equals(that.group_Group) : that.group_Group != null)) {
      object.setGroup(group_Group);
    }
    // Listeners are compared only by whether they are set, so going from one non-null listener to
    // another does not call setClickListener here.
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      object.setClickListener(clickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final GroupItem object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This runs after the bound listener, so a listener that changes the model during its callback
    // triggers this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GroupItemModel_ onBind(
      OnModelBoundListener<GroupItemModel_, GroupItem> listener) {
    // onMutation comes before the assignment, so a change made after adding is reported before the
    // field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removes the click listener from the view being unbound so it stops calling back into this
    // model.
    object.setClickListener(null);
  }

  @Override
  public GroupItemModel_ onUnbind(
      OnModelUnboundListener<GroupItemModel_, GroupItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupItem object) {
    // The registered listener runs before the base class handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupItemModel_, GroupItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupItemModel_, GroupItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupItemModel_ group(Group group) {
    // Rejecting null means that once bit 0 is set, bind always has a non-null group.
    if (group == null) {
      throw new IllegalArgumentException("group cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.group_Group = group;
    return this;
  }

  public Group group() {
    return group_Group;
  }

  /**
   * A model-aware listener is wrapped in WrappedEpoxyModelClickListener so the callback receives
   * the model, the view and the position; passing null clears any listener.
   */
  @Override
  public GroupItemModel_ clickListener(
      OnModelClickListener<GroupItemModel_, GroupItem> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public GroupItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public GroupItemModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  /**
   * Views come from buildView, so a layout resource can never be used.
   */
  @Override
  public GroupItemModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GroupItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returning the total span count makes every item fill a whole row in a grid; with 3 spans it
   * takes all 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Listeners, group and the assignment bit are all cleared, so group(...) must be called again
   * before addTo accepts this model.
   */
  @Override
  public GroupItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.group_Group = null;
    this.clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Listeners count only by whether they are set, which matches hashCode and the bind with a
   * previous model.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupItemModel_)) return false;
    if (!super.equals(o)) return false;
    GroupItemModel_ that = (GroupItemModel_) o;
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
    if (group_Group != null ? !group_Group.equals(that.group_Group) : that.group_Group != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each listener adds 1 or 0 and the group adds its own hashCode, so two models that differ only
   * in which non-null listener they hold hash the same.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (group_Group != null ? group_Group.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The Group appears through its own toString, followed by the base class fields.
    return "GroupItemModel_{" +
        "group_Group=" + group_Group +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }
}
